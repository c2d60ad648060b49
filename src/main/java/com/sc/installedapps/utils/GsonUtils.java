package com.sc.installedapps.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GsonUtils {

    /**
     * Only fields marked @Expose are written and read, so AppInfo's icon is never serialized.
     */
    private static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static Gson getGson() {
        return gson;
    }

    /**
     * Returns null for a null or empty json string, else the value parsed as the given type.
     */
    public static <T> T parseIfNull(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, type);
    }
}
