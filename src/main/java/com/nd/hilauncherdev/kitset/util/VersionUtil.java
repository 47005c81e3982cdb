package com.nd.hilauncherdev.kitset.util;

/**
 * Versions of the data the launcher hands its plugins.
 */
public class VersionUtil {

    /** The version of the navigation plugin's site data. */
    public static int navigationDataVersion = 1;
}
