package com.dalneno.sdk.apm;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the APM (performance monitoring) SDK: it only logs what it is given.
 */
public class ApmManager {

    private static final String TAG = "ApmManager";

    public static void init(Context context, int appId, String channelId) {
        Log.d(TAG, "init app " + appId + " channel " + channelId);
    }

    public static void submit(String url, int code, int costMs) {
        Log.d(TAG, url + " -> " + code + " in " + costMs + " ms");
    }
}
