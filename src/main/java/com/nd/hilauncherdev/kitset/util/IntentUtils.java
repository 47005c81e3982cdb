/*
 * Wraps startActivity so that any exception, for example when no activity matches, is printed and
 * reported as false instead of being thrown.
 */
package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.Intent;

/**
 * Starts activities that may not exist on the device.
 */
public class IntentUtils {

    /** False when nothing answers the intent. */
    public static boolean startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
