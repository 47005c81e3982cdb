/*
 * Wraps one MoPub interstitial behind AdProvider. Unlike the other providers, it builds the
 * interstitial with the Activity itself and with the config's MoPub id, which AdConfigBuilder does
 * not require to be set. load, isReady and show throw IllegalArgumentException whenever no
 * interstitial exists, and that includes the time after destroy.
 */
package com.nd.android.launcherbussinesssdk.provider;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.mopub.mobileads.MoPubInterstitial;
import com.nd.android.launcherbussinesssdk.config.AdConfig;

public class MoPubProvider implements AdProvider {
    private static MoPubProvider instance;
    private MoPubInterstitial interstitialAd;

    private MoPubProvider(){

    }

    public static synchronized MoPubProvider getInstance() {
        if (instance == null) {
            instance = new MoPubProvider();
        }
        return instance;
    }

    @Override
    public void init(@NonNull Activity activity, @NonNull AdConfig config) {
        // Each init builds a fresh interstitial on the single shared instance.
        interstitialAd = new MoPubInterstitial(activity,config.getMopubId());
        interstitialAd.setInterstitialAdListener(new MoPubListener(this,config));
    }

    @Override
    public void load() {
        if(interstitialAd == null){
            throw new IllegalArgumentException("Check if you init properly before you load mopub interstitial.");
        }
        interstitialAd.load();
    }

    @Override
    public boolean isReady() {
        if(interstitialAd == null){
            throw new IllegalArgumentException("Check if you init properly before you check mopub interstitial available.");
        }
        return interstitialAd.isReady();
    }

    @Override
    public void show() {
        if(interstitialAd == null){
            throw new IllegalArgumentException("Check if you init properly before you show mopub interstitial.");
        }

        // Shows only a loaded ad; otherwise the call returns quietly.
        if(isReady()){
            interstitialAd.show();
        }
    }

    @Override
    public void destroy(@NonNull Activity activity) {
        if(interstitialAd != null){
            // Does nothing if init never ran. The interstitial holds the Activity, so it is let go
            // and init must run again before the next load.
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
