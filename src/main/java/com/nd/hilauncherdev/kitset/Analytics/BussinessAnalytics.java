package com.nd.hilauncherdev.kitset.Analytics;

import android.content.Context;
import android.util.Log;

/**
 * Click statistics of the launcher's business content (news, ads).
 */
public class BussinessAnalytics {

    public static final String TAG = "BussinessAnalytics";

    public static void submitClickEvent(Context context, int pageId, int positionId, int type, int resType) {
        Log.i(TAG, pageId + " " + positionId + " " + type + " " + resType);
    }
}
