/*
 * Both values come from Resources.getSystem(), so neither needs an app context.
 */
package com.nd.hilauncherdev.launcher.config;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Sizes of the device's screen.
 */
public class ScreenMetrics {

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // An identifier of 0 means the platform defines no such dimension, and the height is then
        // taken as 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** 0 below hdpi, 1 up to xhdpi, 2 above. */
    public static int getResolutionLevel() {
        int dpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        // For example, 320 dpi gives 1, 480 dpi gives 2 and 160 dpi gives 0.
        return dpi < DisplayMetrics.DENSITY_HIGH ? 0 : dpi <= DisplayMetrics.DENSITY_XHIGH ? 1 : 2;
    }
}
