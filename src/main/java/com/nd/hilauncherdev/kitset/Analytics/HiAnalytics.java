/*
 * Builds the identifiers that reports carry: a CUID that AppUtil derives from the phone's IMEI,
 * and the fixed channel from LauncherConstants.
 */
package com.nd.hilauncherdev.kitset.Analytics;

import android.content.Context;
import android.util.Log;

import com.dalneno.http.util.AppUtil;
import com.dalneno.http.util.PhoneUtil;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

/**
 * Usage statistics and the ids they are reported under. No analytics service is behind it here:
 * events go to the log, tagged "HiAnalytics".
 */
public class HiAnalytics {

    public static final String TAG = "HiAnalytics";

    public static void submitEvent(Context context, int eventId, String label) {
        // The message is the id, a space, then the label, e.g. "12 open".
        Log.i(TAG, eventId + " " + label);
    }

    public static String getCUID(Context context) {
        return AppUtil.getCuid(context, PhoneUtil.getIMEI(context));
    }

    public static String getChannel(Context context) {
        return LauncherConstants.CHANNEL;
    }
}
