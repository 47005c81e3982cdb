/*
 * Facebook strategy in which only native ads do anything; banner and interstitial requests report
 * failure at once with a placeholder message.
 */
package com.soltato.ads.strategy;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;
import com.soltato.ads.AdListener2;

public final class FacebookStrategy extends AdStrategy {


    @Override
    public final void showBanner(Context context, ViewGroup adContainer, AdListener2 adListener) {
        if (adListener != null) {
            adListener.onAdFailed("todo show banner");
        }
    }

    @Override
    public final void showInterstitial(Context context, AdListener2 adListener) {
        if (adListener != null) {
            adListener.onAdFailed("todo showInterstitial");
        }
    }

    @Override
    public final void showNative(Context context, ViewGroup adContainer2, AdListener2 adListener) {
        // Each call creates a new NativeAd from adId, which must be set before this runs. The
        // result arrives asynchronously through FacebookNativeListener.
        NativeAd nativeAd = new NativeAd(context, this.adId);
        nativeAd.setAdListener(new FacebookNativeListener(this, adListener, adContainer2));
        nativeAd.loadAd();
    }

}
