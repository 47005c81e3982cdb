package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for Google Mobile Ads' native ad base (see {@link com.google.android.gms.ads.AdLoader}).
 */
public abstract class NativeAd {

    /** An ad's image; the stand-in's is a plain colour. */
    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(Color.rgb(0xFF, 0xB3, 0x00));
        }
    }
}
