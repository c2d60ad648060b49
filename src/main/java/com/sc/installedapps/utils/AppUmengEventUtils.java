/*
 * Sends analytics events through MobclickAgent with the application context, naming each event by
 * its enum constant name and optionally a label; a null event is dropped silently.
 */
package com.sc.installedapps.utils;

import com.sc.installedapps.App;
import com.sc.installedapps.bean.UmengEvent;
import com.umeng.analytics.MobclickAgent;

public class AppUmengEventUtils {

    public static void onEvent(UmengEvent event){
        if(event == null){
            return;
        }

        MobclickAgent.onEvent(App.getContext(), event.name());
    }

    public static void onEvent(UmengEvent event, String label){
        if(event == null){
            return;
        }

        MobclickAgent.onEvent(App.getContext(), event.name(), label);
    }

}
