package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads' native ad options (see {@link com.google.android.gms.ads.AdLoader}).
 */
public class NativeAdOptions {

    public static final int ORIENTATION_PORTRAIT = 1;

    /**
     * Each setting is dropped, unlike Google Mobile Ads.
     */
    public static class Builder {
        public Builder setRequestMultipleImages(boolean multiple) {
            return this;
        }

        public Builder setReturnUrlsForImageAssets(boolean urls) {
            return this;
        }

        public Builder setImageOrientation(int orientation) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
