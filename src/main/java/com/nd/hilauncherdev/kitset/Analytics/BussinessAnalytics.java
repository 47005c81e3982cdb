/*
 * Records each click as one row in the events table, stamped with the current time in
 * milliseconds; the shorter overload stores a resId of 0.
 */
package com.nd.hilauncherdev.kitset.Analytics;

import android.content.ContentValues;
import android.content.Context;

import com.sdk.stats.events.storage.EventDatabase;

/**
 * Click statistics of the launcher's business content (news, ads), kept as rows of the statistics
 * database's events table.
 */
public class BussinessAnalytics {

    /** A click on content that has no resource id of its own. */
    public static void submitClickEvent(Context context, int pageId, int positionId, int type, int resType) {
        submitClickEvent(context, pageId, positionId, 0, type, resType);
    }

    public static void submitClickEvent(Context context, int pageId, int positionId, int resId, int type, int resType) {
        ContentValues values = new ContentValues();
        // These keys must match the columns of the events table.
        values.put("pageId", pageId);
        values.put("posId", positionId);
        values.put("resId", resId);
        values.put("type", type);
        values.put("resType", resType);
        values.put("startShowTime", System.currentTimeMillis());
        // The result of the insert is not checked.
        EventDatabase.getInstance(context).insert("events", values);
    }
}
