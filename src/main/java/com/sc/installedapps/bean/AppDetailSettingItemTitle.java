/*
 * Heading row that starts a section of the app detail list, drawn by
 * DetailAppSettingItemTitleViewBinder.
 */
package com.sc.installedapps.bean;

public class AppDetailSettingItemTitle {
    public String title;

    public AppDetailSettingItemTitle(String title) {
        this.title = title;
    }
}
