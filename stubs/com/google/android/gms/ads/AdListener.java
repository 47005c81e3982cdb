package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad listener; no ad network is reached (see {@link AdLoader}).
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
