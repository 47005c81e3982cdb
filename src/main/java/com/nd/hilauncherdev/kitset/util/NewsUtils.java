/*
 * Reads the ad flag from the news_settings preference file, false until set, and formats times in
 * the device locale.
 */
package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the news page.
 */
public class NewsUtils {

    /** Stored with the news settings: true hides the news page's ad cards. */
    public static final String KEY_AD_HIDDEN = "news_ad_hidden";

    public static boolean isAdHidden(Context context) {
        return context.getSharedPreferences("news_settings", Context.MODE_PRIVATE).getBoolean(KEY_AD_HIDDEN, false);
    }

    /** A publish time as "MM-dd HH:mm". */
    public static String formatTime(long ms) {
        // Uses the default time zone; a new formatter on each call avoids sharing a
        // SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(ms));
    }
}
