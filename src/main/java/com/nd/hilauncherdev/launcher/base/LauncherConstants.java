/*
 * Thin aliases for config.LauncherConstants, so that code importing this package sees the same
 * package name, context, launcher activity and data path.
 */
package com.nd.hilauncherdev.launcher.base;

import android.app.Activity;
import android.content.Context;

/**
 * The same constants as {@link com.nd.hilauncherdev.launcher.config.LauncherConstants}, under the
 * package the home helpers import.
 */
public class LauncherConstants {

    public static final String PKG_NAME = com.nd.hilauncherdev.launcher.config.LauncherConstants.PKG_NAME;

    public static Context getApplicationContext() {
        return com.nd.hilauncherdev.launcher.config.LauncherConstants.getApplicationContext();
    }

    public static Activity getBaseLauncher() {
        return com.nd.hilauncherdev.launcher.config.LauncherConstants.getBaseLauncher();
    }

    public static String getApplicationDataPath() {
        // Throws NullPointerException if called before LauncherApplication has stored the context,
        // because getApplicationInfo is then called on null.
        return com.nd.hilauncherdev.launcher.config.LauncherConstants.getApplicationDataPath();
    }
}
