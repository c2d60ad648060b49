/*
 * Thin wrappers over one private SharedPreferences file named "default": every read and write
 * opens it through getMyDefaultSharedPreferences. Each save commits synchronously, so the value is
 * on disk when the call returns. Change listeners registered here observe only that same file.
 */
package com.sc.installedapps.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

	private static final String DEFAULT_SHARED_PREFERENCE_NAME = "default";

	public static void registerDefaultPreferenceChangeListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener changelistener){
        LogUtil.i("registerDefaultPreferenceChangeListener ");
        SharedPreferences sharedPreferences = getMyDefaultSharedPreferences(context);
        // Registration and unregistration must pass the same listener instance to be paired.
        sharedPreferences.registerOnSharedPreferenceChangeListener(changelistener);
	}

    public static void unregisterDefaultPreferenceChangeListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener changelistener){
        LogUtil.i("registerDefaultPreferenceChangeListener ");
        SharedPreferences sharedPreferences = getMyDefaultSharedPreferences(context);
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(changelistener);
    }

    public static void saveInt(Context context, String key, int value){
        SharedPreferences sharedPreferences = getMyDefaultSharedPreferences(context);
        SharedPreferences.Editor sharedata = sharedPreferences.edit();  
        sharedata.putInt(key, value);
        // commit blocks the calling thread until the write finishes and returns a success flag,
        // which is discarded here.
        sharedata.commit();  
    }

    public static int getInt(Context context, String key, int defaultValue){
        SharedPreferences sharedata = getMyDefaultSharedPreferences(context);
        // Returns defaultValue when the key is absent; a key stored with another type makes getInt
        // throw ClassCastException.
        return sharedata.getInt(key, defaultValue);
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences sharedata = getMyDefaultSharedPreferences(context);
        // defValue is returned only when the key is absent, which lets AppUtils pass null to
        // detect an empty cache.
        return sharedata.getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value){
        SharedPreferences sharedPreferences = getMyDefaultSharedPreferences(context);
        SharedPreferences.Editor sharedata = sharedPreferences.edit();  
        sharedata.putString(key, value);
        sharedata.commit();  
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sharedata = getMyDefaultSharedPreferences(context);
        return sharedata.getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value){
        SharedPreferences sharedPreferences = getMyDefaultSharedPreferences(context);
        SharedPreferences.Editor sharedata = sharedPreferences.edit();  
        sharedata.putBoolean(key, value);
        sharedata.commit();  
    }

    private static SharedPreferences getMyDefaultSharedPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app, and the same name is used by
        // every method so that reads see earlier writes.
        return context.getSharedPreferences(DEFAULT_SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

}
