package com.norlanex.mdt.sdk.ad.interstitialAd;

/**
 * Stand-in for the Adtiming SDK's interstitial listener (see {@link InterstitialAd}).
 */
public interface InterstitialAdListener {
    void onADReady();

    void onADClick();

    void onADFail(String error);

    void onADClose();
}
