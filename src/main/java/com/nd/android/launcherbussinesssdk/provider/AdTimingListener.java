/*
 * Translates AdTiming interstitial events into AdCallback calls on the config's listener, logging
 * each event under the "pdw" tag first. This listener has no shown event, so onAdShown never comes
 * from it. Each event is dropped when no listener is set.
 */
package com.nd.android.launcherbussinesssdk.provider;

import android.util.Log;

import com.norlanex.mdt.sdk.ad.interstitialAd.InterstitialAdListener;
import com.nd.android.launcherbussinesssdk.config.AdConfig;

class AdTimingListener implements InterstitialAdListener {
    final AdTimingProvider provider;
    final AdConfig config;
    AdTimingListener(AdTimingProvider provider, AdConfig config){
        this.provider = provider;
        this.config = config;
    }
    @Override
    public void onADReady() {
        Log.e("pdw","adtiming interstitialAd ready");
        if(config.getListener()!=null){
            config.getListener().onAdLoaded();
        }
    }

    @Override
    public void onADClick() {
        Log.e("pdw","adtiming interstitialAd click");
        if(config.getListener()!=null){
            config.getListener().onAdClicked();
        }
    }

    @Override
    public void onADFail(String error) {
        // The SDK reports failure as text, so the text is only logged and the callback gets the
        // fixed code -1.
        Log.e("pdw",String.format("adtiming interstitialAd fail : %s--",error));
        if(config.getListener()!=null){
            config.getListener().onAdFailed(-1);
        }
    }

    @Override
    public void onADClose() {
        Log.e("pdw","adtiming interstitialAd close");
        if(config.getListener()!=null){
            config.getListener().onAdClosed();
        }
    }
}
