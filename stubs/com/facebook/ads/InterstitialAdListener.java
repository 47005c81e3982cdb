package com.facebook.ads;

/**
 * Stand-in for Audience Network's interstitial listener (see {@link InterstitialAd}).
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
