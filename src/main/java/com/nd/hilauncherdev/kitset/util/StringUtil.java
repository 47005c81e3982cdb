package com.nd.hilauncherdev.kitset.util;

import android.text.TextUtils;

/**
 * Text helpers.
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
