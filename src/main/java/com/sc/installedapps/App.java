package com.sc.installedapps;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has no context of its own at hand.
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
