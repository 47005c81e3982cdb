package com.google.android.gms.ads.formats;

import android.os.Bundle;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for Google Mobile Ads' app-install native ad (see {@link com.google.android.gms.ads.AdLoader}).
 * A click on it is reported to its loader's listener as the ad opened.
 */
public class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    private final CharSequence headline;
    private final AdListener adListener;

    public NativeAppInstallAd(CharSequence headline, AdListener adListener) {
        this.headline = headline;
        this.adListener = adListener;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    public Image getIcon() {
        return new Image();
    }

    /**
     * No click is recorded with the network, unlike Google Mobile Ads; only onAdOpened fires.
     */
    public void performClick(Bundle clickData) {
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }
}
