/*
 * Timeout check for an interstitial load. If the ad is still loading with its listener attached,
 * it reports failure to the caller and detaches the listener so that InterstitialListener will not
 * show a late result.
 */
package com.soltato.ads.strategy;

import com.google.android.gms.ads.InterstitialAd;
import com.soltato.ads.AdListener2;

final class LoadTimeoutTask implements Runnable {

    private AdStrategyHost manager;
    private InterstitialAd ad;
    private AdListener2 callback;

    LoadTimeoutTask(AdStrategyHost manager, InterstitialAd ad2, AdListener2 callback2) {
        this.manager = manager;
        this.ad = ad2;
        this.callback = callback2;
    }

    @Override
    public final void run() {
        // Acts only while this load is still pending; a load that already ended or was already
        // cleaned up is left alone.
        if (this.ad.getAdListener() != null && this.ad.isLoading()) {
            if (this.callback != null) {
                this.callback.onAdFailed("on fail load time out");
            }
            this.ad.setAdListener(null);
            this.manager.log("onAd time out", "");
        }
    }
}
