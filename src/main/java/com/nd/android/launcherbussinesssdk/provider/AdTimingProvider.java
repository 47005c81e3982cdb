/*
 * Wraps one AdTiming interstitial together with the application context that it needs for loading
 * and showing. init stores that context and builds the interstitial from the config's app id,
 * wired to an AdTimingListener. load, isReady and show throw IllegalArgumentException until init
 * has run.
 */
package com.nd.android.launcherbussinesssdk.provider;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.norlanex.mdt.sdk.ad.interstitialAd.InterstitialAd;
import com.nd.android.launcherbussinesssdk.config.AdConfig;

public class AdTimingProvider implements AdProvider {
    private static AdTimingProvider instance;
    private InterstitialAd interstitialAd = null;
    /**
     * Kept from init because loadAd and show both take a context argument.
     */
    private Context context = null;

    private AdTimingProvider(){

    }

    /**
     * Locks on the class object, which gives the same effect as the synchronized static getters of
     * the other providers.
     */
    public static AdTimingProvider getInstance(){
        synchronized (AdTimingProvider.class) {
            if(instance == null){
                instance = new AdTimingProvider();
            }
            return instance;
        }
    }

    @Override
    public void init(@NonNull Activity activity, @NonNull AdConfig config) {
        context = activity.getApplicationContext();
        interstitialAd = new InterstitialAd(context, config.getAppId());
        interstitialAd.setListener(new AdTimingListener(this,config));
    }

    @Override
    public void load() {
        // Both fields are checked because loadAd needs the stored context as well as the
        // interstitial.
        if(interstitialAd == null || context == null){
            throw new IllegalArgumentException("Check if you init properly before you load adtiming interstitial.");
        }
        interstitialAd.loadAd(context);
    }

    @Override
    public boolean isReady() {
        // Unlike load and show, only the interstitial is checked, since no context is needed here.
        if(interstitialAd == null){
            throw new IllegalArgumentException("Check if you init properly before you check adtiming interstitial available.");
        }

        return interstitialAd.isReady();
    }

    @Override
    public void show() {
        if(interstitialAd == null || context == null){
            throw new IllegalArgumentException("Check if you init properly before you show adtiming interstitial.");
        }

        // Checks readiness on the interstitial directly; the init check that isReady would repeat
        // has already passed above.
        if(interstitialAd.isReady()){
            interstitialAd.show(context);
        }
    }

    @Override
    public void destroy(@NonNull Activity activity) {
        if(interstitialAd!=null){
            interstitialAd.destroy(activity.getApplicationContext());
        }
    }
}
