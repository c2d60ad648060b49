/*
 * Holds what the UI knows about one installed app. Gson writes only the @Expose fields when
 * @Expose is honoured, so iconDrawable is left out.
 */
package com.sc.installedapps.bean;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;

public class AppInfo {
    @Expose
    public String appName;
    @Expose
    public String packageName;
    @Expose
    public String versionName;
    @Expose
    public int versionCode;
    @Expose
    public String apkFile;

    @Expose
    public long firstInstallTime;


    public Drawable iconDrawable;


    @Expose
    public int targetSdkVersion;
}
