package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of a string resource.
 */
public class ToastUtils {

    public static void show(Context context, int resId) {
        showShort(context, resId);
    }

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}
