package com.nd.hilauncherdev.launcher.config;

/**
 * The features of this launcher edition.
 */
public class LauncherConfig {

    private static final LauncherConfig INSTANCE = new LauncherConfig();

    public static LauncherConfig getInstance() {
        return INSTANCE;
    }

    /** This is not the zero edition (the one built around a zero screen). */
    public boolean isZeroEdition() {
        return false;
    }

    /** The page indicator stays in sight while the screens are previewed. */
    public boolean isLightBarHiddenInPreview() {
        return false;
    }
}
