/*
 * Answers screen questions from two sources: the density checks read the system-wide display
 * metrics, while the pixel conversions and the width read the given context's resources.
 */
package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Facts about the device's screen, and the icon look that suits it: low-density screens show
 * icon titles without a background and small icons, xhdpi ones normal icons, denser ones large
 * icons, and screens of 1440 pixels across or more always large icons.
 */
public class DeviceTypeUtils {

    private static int densityDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    /** Screens under 360dp across. */
    public static boolean isSmallScreen() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // Width in pixels divided by the density factor gives dp; e.g. 1080 px at density 3 is 360
        // dp, which is not small.
        return dm.widthPixels / dm.density < 360;
    }

    public static boolean hidesIconTitleBackground() {
        return densityDpi() < DisplayMetrics.DENSITY_HIGH;
    }

    public static boolean usesNormalIconSize() {
        return densityDpi() == DisplayMetrics.DENSITY_XHIGH;
    }

    public static boolean usesLargeIcon() {
        return densityDpi() > DisplayMetrics.DENSITY_XHIGH;
    }

    public static boolean forcesLargeIcon(Context context) {
        return getScreenWidth(context) >= 1440;
    }

    public static int dipToPx(Context context, float dip) {
        // Adds 0.5 before truncating to round to the nearest pixel; e.g. 3 dp at density 1.5 is
        // 4.5, plus 0.5 is 5.0, giving 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPixels(Context context, int dip) {
        return dipToPx(context, dip);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
