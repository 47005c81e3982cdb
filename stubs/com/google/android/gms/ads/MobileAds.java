package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' entry point; with no network behind it there is nothing to set
 * up (see {@link AdLoader}).
 */
public class MobileAds {

    public static void initialize(Context context) {
    }
}
