/*
 * Writes info-level log lines under one fixed tag, including the name and id of the caller's
 * thread.
 */
package com.sc.installedapps.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "installedapps";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void threadInfo() {
        Thread thread = Thread.currentThread();
        i("thread name=" + thread.getName() + ", id=" + thread.getId());
    }
}
