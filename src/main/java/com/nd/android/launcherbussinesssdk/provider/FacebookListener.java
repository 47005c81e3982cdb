/*
 * Passes Facebook interstitial events on to the AdCallback in the config, mapping each one to the
 * matching callback. Any event is skipped when no listener is set.
 */
package com.nd.android.launcherbussinesssdk.provider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.nd.android.launcherbussinesssdk.config.AdConfig;

class FacebookListener implements InterstitialAdListener {
   final FacebookProvider provider;
   final AdConfig config;

    FacebookListener(FacebookProvider provider, AdConfig config){
        this.provider = provider;
        this.config = config;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if(config.getListener()!=null){
            // The Facebook error's numeric code becomes the failure code.
            config.getListener().onAdFailed(error.getErrorCode());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if(config.getListener()!=null){
            config.getListener().onAdLoaded();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if(config.getListener()!=null){
            config.getListener().onAdClicked();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if(config.getListener()!=null){
            config.getListener().onAdShown();
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if(config.getListener()!=null){
            config.getListener().onAdClosed();
        }
    }
}
