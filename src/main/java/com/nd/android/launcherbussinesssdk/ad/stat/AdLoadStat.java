/*
 * Records how long an ad request took by writing one log line with the request's priority and the
 * time in milliseconds.
 */
package com.nd.android.launcherbussinesssdk.ad.stat;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.LogUtil;

/**
 * How long ads took to load, by request priority.
 */
public class AdLoadStat {

    public static void reportLoadTime(Context context, int priority, long costMs) {
        LogUtil.log("AdLoadStat", "priority " + priority + " loaded in " + costMs + " ms");
    }
}
