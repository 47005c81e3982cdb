/*
 * Static helpers for the thread check, opening an article URL, passing magazine URLs through
 * unchanged, and formatting the screen size.
 */
package com.dalneno.android.launcher.newsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;

/**
 * Helpers of the news module.
 */
public class Utils {

    public static boolean isMainThread() {
        // A worker thread without a looper gets null here, so it counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Opens an article's page in the browser. */
    public static void exploreDetail(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context needs a new task, otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as no app handling the URL, is only printed; the caller is not
            // told.
            e.printStackTrace();
        }
    }

    /** The address a magazine page is opened at: magazine pages are served as they are. */
    public static String getLocalUrl(String url) {
        return url;
    }

    /** The screen's resolution, "widthxheight" in pixels. */
    public static String getSolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For example, 1080 by 1920 gives "1080x1920"; the order follows the current orientation.
        return dm.widthPixels + "x" + dm.heightPixels;
    }
}
