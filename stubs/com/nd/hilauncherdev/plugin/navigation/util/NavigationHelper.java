package com.nd.hilauncherdev.plugin.navigation.util;

import android.content.Context;

/**
 * Stand-in for the site-navigation plugin's helper: it counts the pages the navigation view has
 * opened.
 */
public class NavigationHelper {

    private static int openPageCount;

    public static void pageOpened() {
        openPageCount++;
    }

    public static int getNavigationOpenPageCount(Context context) {
        return openPageCount;
    }
}
