/*
 * AdMob banner listener that only logs lifecycle events and makes the container visible once an ad
 * loads. On failure visibility is not changed, so a container that was hidden beforehand stays
 * hidden, and the caller is never notified of either outcome.
 */
package com.soltato.ads.strategy;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

final class BannerAdListener extends AdListener {

    private AdStrategyHost manager;
    private ViewGroup container;

    BannerAdListener(AdStrategyHost manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public final void onAdClosed() {
        this.manager.log("onAdClosed", "");
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        this.manager.log("banner", "load error");
    }

    @Override
    public final void onAdLeftApplication() {
        this.manager.log("onAdLeftApplication", "");
    }

    @Override
    public final void onAdLoaded() {
        this.manager.log("banner", "load success");
        this.container.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdOpened() {
        this.manager.log("onAdOpened", "");
    }

}
