package com.nd.hilauncherdev.launcher.config;

import android.content.Context;

/**
 * Holds the application context for code that has none of its own.
 */
public class ApplicationHolder {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
