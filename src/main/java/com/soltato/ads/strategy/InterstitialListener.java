/*
 * AdMob interstitial listener that shows the ad as soon as it loads, forwards close and load
 * failure to the caller, and runs the finish action after either one. It works with
 * LoadTimeoutTask: once the timeout detaches this listener, a late load is no longer shown.
 */
package com.soltato.ads.strategy;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.soltato.ads.AdListener2;

final class InterstitialListener extends AdListener {

    private AdListener2 callback;
    private AdStrategyHost manager;
    private Runnable finishAction;
    private InterstitialAd ad;

    InterstitialListener(AdStrategyHost manager, AdListener2 callback, Runnable finishAction, InterstitialAd ad2) {
        this.manager = manager;
        this.callback = callback;
        this.finishAction = finishAction;
        this.ad = ad2;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        this.manager.log("onAdClosed", "");
        if (this.callback != null) {
            this.callback.onAdClosed();
        }
        // Runs after the caller's callback on both close and failure, so finishAction must be
        // non-null.
        this.finishAction.run();
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        this.manager.log("onAdFailedToLoad", i + "");
        if (this.callback != null) {
            this.callback.onAdFailed("onAdFailedToLoad");
        }
        this.finishAction.run();
    }

    @Override
    public final void onAdLeftApplication() {
        super.onAdLeftApplication();
        this.manager.log("onAdLeftApplication", "");
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        this.manager.log("onAdLoaded", "");
        // the listener is cleared once loading timed out; only show while still attached
        if (this.ad.getAdListener() != null) {
            this.ad.show();
        }
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        this.manager.log("onAdOpened", "");
    }
}
