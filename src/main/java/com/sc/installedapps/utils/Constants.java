/*
 * Preference keys used by AppUtils for the saved column layout, the sort order and the cached app
 * list.
 */
package com.sc.installedapps.utils;

public class Constants {

    public static final String KEY_COLUMN_TYPE = "KEY_COLUMN_TYPE";

    public static final String KEY_SORT_TYPE_OF_ALL_APPS = "KEY_SORT_TYPE_OF_ALL_APPS";

    public static final String KEY_ALL_APPINFOS = "KEY_ALL_APPINFOS";
}
