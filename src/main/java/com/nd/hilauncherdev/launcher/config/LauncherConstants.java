package com.nd.hilauncherdev.launcher.config;

import android.content.Context;

/**
 * The launcher's constants and the context it runs in.
 */
public class LauncherConstants {

    public static final String PKG_NAME = "com.apps.magiclauncher";

    public static Context getApplicationContext() {
        return ApplicationHolder.getContext();
    }
}
