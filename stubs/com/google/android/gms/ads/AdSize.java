package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' banner sizes (see {@link AdView}).
 */
public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
