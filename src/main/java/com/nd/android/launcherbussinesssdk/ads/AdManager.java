/*
 * Routes interstitial ads to one of four ad network providers through a single shared manager.
 * init picks a provider singleton by numeric id and initializes it with the activity and config;
 * load, isReady, show and destroy then forward to that provider. Until init has run, those four
 * calls do nothing and isReady returns false, so init must come first. A later init call replaces
 * the current provider, and destroy reaches only the provider that is current at that time.
 */
package com.nd.android.launcherbussinesssdk.ads;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.nd.android.launcherbussinesssdk.config.AdConfig;
import com.nd.android.launcherbussinesssdk.provider.AdMobProvider;
import com.nd.android.launcherbussinesssdk.provider.AdTimingProvider;
import com.nd.android.launcherbussinesssdk.provider.FacebookProvider;
import com.nd.android.launcherbussinesssdk.provider.MoPubProvider;
import com.nd.android.launcherbussinesssdk.provider.AdProvider;

public class AdManager {
    private static AdManager instance;
    /**
     * Null until init; each forwarding method checks it before use.
     */
    private AdProvider provider;

    private AdManager() {

    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(int providerId,Activity activity, AdConfig config){
        // 5 AdMob, 6 Facebook, 7 AdTiming, 8 MoPub; any other id falls back to AdMob
        switch (providerId) {
            case 5:
                provider = AdMobProvider.getInstance();
                break;
            case 6:
                provider = FacebookProvider.getInstance();
                break;
            case 7:
                provider = AdTimingProvider.getInstance();
                break;
            case 8:
                provider = MoPubProvider.getInstance();
                break;
            default:
                provider = AdMobProvider.getInstance();
                break;
        }

        // Runs after the switch, so the chosen provider's interstitial is rebuilt with this
        // activity and config; repeating init with the same id recreates it.
        provider.init(activity,config);
    }

    public void load(){
        if(provider != null){
            provider.load();
        }
    }

    public boolean isReady(){
        return provider != null && provider.isReady();
    }

    public void show(){
        if(provider != null){
            provider.show();
        }
    }

    public void destroy(@NonNull final Activity activity){
        if(provider != null){
            provider.destroy(activity);
        }
    }


}
