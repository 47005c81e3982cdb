/*
 * Passes messages to the platform log at debug level.
 */
package com.nd.hilauncherdev.kitset.util;

import android.util.Log;

/**
 * The launcher's debug log.
 */
public class LogUtil {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
