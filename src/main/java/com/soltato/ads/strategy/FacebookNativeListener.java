/*
 * Passes Facebook native ad events to the strategy's logger and the caller's AdListener2. On load
 * it renders the SDK's template view at HEIGHT_300 into the container and replaces whatever the
 * container held. On error it passes the SDK's message as the failure code. Unlike the AdMob
 * native path, a successful load never calls onAdShown.
 */
package com.soltato.ads.strategy;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdView.Type;
import com.soltato.ads.AdListener2;

final class FacebookNativeListener implements NativeAdListener {

    private FacebookStrategy strategy;
    private AdListener2 callback;
    private ViewGroup container;

    FacebookNativeListener(FacebookStrategy fs, AdListener2 al, ViewGroup vg) {
        this.strategy = fs;
        this.callback = al;
        this.container = vg;
    }

    public final void onMediaDownloaded(Ad ad) {
        this.strategy.log("onMediaDownloaded", "");
    }

    public final void onError(Ad ad, AdError adError) {
        this.strategy.log("onError", adError.getErrorMessage());
        if (this.callback != null) {
            this.callback.onAdFailed(adError.getErrorMessage());
        }
    }

    public final void onAdLoaded(Ad ad) {
        this.strategy.log("onAdLoaded", "");
        // With a null container the ad still loads, but nothing is shown and the caller hears
        // nothing.
        if (this.container != null) {
            // The cast relies on this listener being attached to a NativeAd, as
            // FacebookStrategy.showNative does.
            View adView = NativeAdView.render(this.container.getContext(), (NativeAd) ad, Type.HEIGHT_300);
            this.container.removeAllViews();
            this.container.addView(adView);
        }
    }

    public final void onAdClicked(Ad ad) {
        this.strategy.log("onAdClicked", "");
    }

    public final void onLoggingImpression(Ad ad) {
        this.strategy.log("onLoggingImpression", "");
    }
}
