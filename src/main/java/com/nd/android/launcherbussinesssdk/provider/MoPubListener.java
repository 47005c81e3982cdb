/*
 * Relays MoPub interstitial events to the AdCallback in the config, mapping each one to the
 * matching callback. Each event is dropped when no listener is set. A failed load is also written
 * to the debug log with the error name.
 */
package com.nd.android.launcherbussinesssdk.provider;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.nd.android.launcherbussinesssdk.config.AdConfig;

class MoPubListener implements MoPubInterstitial.InterstitialAdListener {
    final MoPubProvider provider;
    final AdConfig config;

    MoPubListener(MoPubProvider provider, AdConfig config){
        this.provider = provider;
        this.config = config;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        if(config.getListener()!=null){
            config.getListener().onAdLoaded();
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode code) {
        if(config.getListener()!=null){
            // The error is passed as the enum's ordinal, its position in MoPubErrorCode, so the
            // number depends on that enum's declaration order.
            config.getListener().onAdFailed(code.ordinal());
        }

        Log.d("test2","onRewardedVideoLoadFailure moPubErrorCode=" + code.toString());
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        if(config.getListener()!=null){
            config.getListener().onAdShown();
        }
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        if(config.getListener()!=null){
            config.getListener().onAdClicked();
        }
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        if(config.getListener()!=null){
            config.getListener().onAdClosed();
        }
    }
}
