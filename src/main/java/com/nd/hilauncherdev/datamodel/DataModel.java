/*
 * Static holder of launcher-wide state. It holds one IconCache created when the class loads, reads
 * the application context from ApplicationHolder on every call, and keeps the Launcher, which
 * stays null until setLauncher is called.
 */
package com.nd.hilauncherdev.datamodel;

import android.content.Context;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.ApplicationHolder;

/**
 * The launcher's shared state: the application context and the running launcher.
 */
public class DataModel {

    private static Launcher launcher;

    private static final IconCache ICON_CACHE = new IconCache();

    public static IconCache getIconCache() {
        return ICON_CACHE;
    }

    public static Context getApplicationContext() {
        return ApplicationHolder.getContext();
    }

    public static Launcher getLauncher() {
        return launcher;
    }

    public static void setLauncher(Launcher l) {
        launcher = l;
    }
}
