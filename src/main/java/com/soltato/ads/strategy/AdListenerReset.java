/*
 * Cleanup task that detaches the interstitial's listener and clears the host's
 * interstitial-loading flag. Once the listener is gone, LoadTimeoutTask and
 * InterstitialListener.onAdLoaded both treat the load as abandoned.
 */
package com.soltato.ads.strategy;

import com.google.android.gms.ads.InterstitialAd;

final class AdListenerReset implements Runnable {

    private AdStrategyHost manager;
    private InterstitialAd ad;

    AdListenerReset(AdStrategyHost manager, InterstitialAd ad) {
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public final void run() {
        this.ad.setAdListener(null);
        this.manager.setInterstitialLoading(false);
    }
}
