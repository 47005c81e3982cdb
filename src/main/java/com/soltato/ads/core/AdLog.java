/*
 * Static logging under one tag. Info and error lines are always written; debug lines are written
 * only when AdManager.debug is set at the moment of the call.
 */
package com.soltato.ads.core;

import android.util.Log;

import com.soltato.ads.config.AdManager;

/**
 * The ad module's log; debug lines only while AdManager.debug is on.
 */
public class AdLog {

    private static final String TAG = "AdLog";

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * Unlike logDebug, this ignores the debug flag.
     */
    public static void logErrorAlways(String msg) {
        Log.e(TAG, msg);
    }

    public static void logDebug(String msg) {
        if (AdManager.debug) {
            Log.d(TAG, msg);
        }
    }
}
