/*
 * Wraps one AdMob interstitial behind the AdProvider calls. init builds the interstitial on the
 * application context with the config's ad unit id and an AdMobListener. load, isReady and show
 * throw IllegalArgumentException if init has not run. A new init replaces the interstitial on the
 * single shared instance.
 */
package com.nd.android.launcherbussinesssdk.provider;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nd.android.launcherbussinesssdk.config.AdConfig;

public class AdMobProvider implements AdProvider {
    private static AdMobProvider instance;
    private InterstitialAd interstitialAd;

    private AdMobProvider(){

    }

    public static synchronized AdMobProvider getInstance() {
        if (instance == null) {
            instance = new AdMobProvider();
        }
        return instance;
    }

    @Override
    public void init(@NonNull Activity activity,@NonNull AdConfig config) {
        interstitialAd = new InterstitialAd(activity.getApplicationContext());
        interstitialAd.setAdUnitId(config.getAdUnitId());
        interstitialAd.setAdListener(new AdMobListener(this,config));
    }

    @Override
    public void load(){
        if(interstitialAd == null){
            throw new IllegalArgumentException("Check if you init properly before you load admob interstitial.");
        }

        // A plain request with no targeting extras.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean isReady(){
        if(interstitialAd == null){
            throw new IllegalArgumentException("Check if you init properly before you check admob interstitial available.");
        }

        return interstitialAd.isLoaded();
    }

    @Override
    public void show() {
        if(interstitialAd == null){
            throw new IllegalArgumentException("Check if you init properly before you show admob interstitial.");
        }

        // Shows only after the ad has loaded; otherwise the call returns without effect and no
        // event reaches the caller.
        if(isReady()){
            interstitialAd.show();
        }
    }

    @Override
    public void destroy(@NonNull final Activity activity) {
    }
}
