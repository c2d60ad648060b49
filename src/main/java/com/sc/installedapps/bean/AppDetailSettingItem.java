/*
 * Data for one clickable row in the app detail list: a title, a summary, a drawable resource id
 * and the listener that runs when the row is clicked.
 */
package com.sc.installedapps.bean;

import android.view.View;

public class AppDetailSettingItem {
    public String title;
    public String summary;
    public int iconResId;
    public View.OnClickListener onClickListener;

    public AppDetailSettingItem(String title, String summary, int iconResId, View.OnClickListener onClickListener) {
        this.title = title;
        this.summary = summary;
        this.iconResId = iconResId;
        this.onClickListener = onClickListener;
    }
}
