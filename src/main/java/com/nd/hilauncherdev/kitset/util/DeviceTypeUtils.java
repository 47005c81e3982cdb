package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

/**
 * Facts about the device's screen.
 */
public class DeviceTypeUtils {

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
