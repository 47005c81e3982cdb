/*
 * Forwards AdMob interstitial events to the AdCallback held in the config, mapping each AdMob
 * event to the matching callback. The listener is read from the config on every event, so when
 * none is set the event is dropped.
 */
package com.nd.android.launcherbussinesssdk.provider;

import com.google.android.gms.ads.AdListener;
import com.nd.android.launcherbussinesssdk.config.AdConfig;

class AdMobListener extends AdListener{
    final AdMobProvider provider;
    final AdConfig config;
    AdMobListener(AdMobProvider provider,AdConfig config){
        super();
        this.provider = provider;
        this.config = config;

    }

    @Override
    public void onAdLoaded() {
        if(config.getListener()!=null){
            config.getListener().onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if(config.getListener()!=null){
            config.getListener().onAdFailed(errorCode);
        }
    }

    @Override
    public void onAdOpened() {
        if(config.getListener()!=null){
            config.getListener().onAdShown();
        }
    }


    @Override
    public void onAdLeftApplication() {
        if(config.getListener()!=null){
            config.getListener().onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if(config.getListener()!=null){
            config.getListener().onAdClosed();
        }
    }
}
