/*
 * Shows a string resource as a long toast; call it from the main thread.
 */
package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short hints for the user.
 */
public class HintUtils {

    public static void showHint(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}
