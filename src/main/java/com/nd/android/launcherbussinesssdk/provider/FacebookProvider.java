/*
 * Wraps one Facebook interstitial behind AdProvider. init builds it on the application context
 * with the config's placement id and a FacebookListener. load, isReady and show throw
 * IllegalArgumentException until then. show displays only an ad that has finished loading.
 */
package com.nd.android.launcherbussinesssdk.provider;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.nd.android.launcherbussinesssdk.config.AdConfig;

public class FacebookProvider implements AdProvider {
    private static FacebookProvider instance;
    /**
     * Replaced by each init of the single shared instance.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;

    private FacebookProvider(){

    }

    public static synchronized FacebookProvider getInstance() {
        if (instance == null) {
            instance = new FacebookProvider();
        }
        return instance;
    }

    @Override
    public void init(@NonNull Activity activity, @NonNull AdConfig config) {
        interstitialAd = new com.facebook.ads.InterstitialAd(activity.getApplicationContext(),config.getPlacementId());
        interstitialAd.setAdListener(new FacebookListener(this,config));
    }

    @Override
    public void load() {
        if(interstitialAd == null){
            throw new IllegalArgumentException("Check if you init properly before you load facebook interstitial.");
        }

        interstitialAd.loadAd();
    }

    @Override
    public boolean isReady() {
        if(interstitialAd == null){
            throw new IllegalArgumentException("Check if you init properly before you check facebook interstitial available.");
        }

        return interstitialAd.isAdLoaded();
    }

    @Override
    public void show() {
        if(interstitialAd == null){
            throw new IllegalArgumentException("Check if you init properly before you show facebook interstitial.");
        }

        if(isReady()){
            interstitialAd.show();
        }
    }

    @Override
    public void destroy(@NonNull Activity activity) {
        // Skipped when init never ran; the reference itself is kept.
        if(interstitialAd != null){
            interstitialAd.destroy();
        }
    }
}
