package com.nd.hilauncherdev.launcher.config;

/**
 * The features of this launcher edition.
 */
public class LauncherConfig {

    private static final LauncherConfig INSTANCE = new LauncherConfig();

    public static LauncherConfig getInstance() {
        return INSTANCE;
    }

    /** The page indicator stays in sight while the screens are previewed. */
    public boolean isLightBarHiddenInPreview() {
        return false;
    }
}
