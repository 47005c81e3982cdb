package com.nd.hilauncherdev.launcher.config;

import android.content.Context;

/**
 * The launcher's constants and the context it runs in.
 */
public class LauncherConstants {

    public static final String PKG_NAME = "com.apps.magiclauncher";

    /** The app's numeric id at its servers. */
    public static final int APPID = 100091;

    /** The distribution channel the app reports. */
    public static final String CHANNEL = "default";

    /** The launcher's folder on the shared storage. */
    public static final String BASE_DIR_SHORT = "MagicLauncher";

    public static Context getApplicationContext() {
        return ApplicationHolder.getContext();
    }

    /** Whether a scene is applied to the launcher. */
    public static boolean isOnScene() {
        return false;
    }
}
