/*
 * When an AdMob unified native ad loads, it inflates the given layout, lets the host fill it in,
 * and places it either in the container or in an overlay, then reports onAdShown. The host's
 * populateNativeAd must finish before the view is attached, and the overlay is used only when no
 * container was given.
 */
package com.soltato.ads.strategy;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.soltato.ads.AdListener2;
import com.soltato.ads.OverlayAdPlatform;

final class UnifiedNativeLoadedListener implements OnUnifiedNativeAdLoadedListener {

    private AdStrategyHost manager;
    private Context context;
    private int layoutId;
    private AdListener2 callback;
    private ViewGroup container;

    UnifiedNativeLoadedListener(AdStrategyHost manager2, Context context2, int resourceId, AdListener2 callback2, ViewGroup container2) {
        this.manager = manager2;
        this.context = context2;
        this.layoutId = resourceId;
        this.callback = callback2;
        this.container = container2;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        this.manager.log("showNative onAdLoaded", "");
        // Inflation needs an Activity; with any other context the loaded ad is dropped and the
        // caller gets no callback.
        if (this.context instanceof Activity) {
            // The layout's root must be a UnifiedNativeAdView, or this cast throws.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) this.context).getLayoutInflater().inflate(this.layoutId, null);
            this.manager.populateNativeAd(unifiedNativeAd, adView, this.callback);
            if (this.container == null) {
                OverlayAdPlatform.showOverlay(this.context, adView, this.callback);
            } else {
                // Clears old children so that repeated loads replace the ad instead of stacking
                // views.
                this.container.removeAllViews();
                this.container.addView(adView);
            }
            if (this.callback != null) {
                this.callback.onAdShown();
            }
        }
    }
}
