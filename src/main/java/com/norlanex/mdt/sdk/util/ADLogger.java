/*
 * Static debug-level logging under one fixed tag, with or without a throwable, and with no switch
 * to turn it off.
 */
package com.norlanex.mdt.sdk.util;

import android.util.Log;

/**
 * The ad shell's debug log.
 */
public class ADLogger {

    private static final String TAG = "ADLogger";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg, Throwable t) {
        Log.d(TAG, msg, t);
    }
}
