/*
 * Listener for an interstitial's lifecycle; only onAdFailed carries data, an error code.
 */
package com.nd.android.launcherbussinesssdk.ads;

/**
 * Receives an interstitial's load, failure, show, click and close.
 */
public interface AdCallback {
    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}
