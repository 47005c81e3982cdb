/*
 * Loads AdMob native ads for one request. When the request carries a usable ad unit, one AdLoader
 * is built with listeners for app-install ads, content ads and general load events. Those
 * listeners deliver the result, pass failures down the chain and report clicks through the shared
 * adResult field. Without a usable ad unit, the request goes straight to the next provider.
 */
package com.nd.android.launcherbussinesssdk.ad.loader.provider;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.loader.request.AdConfig;
import com.nd.android.launcherbussinesssdk.ad.loader.request.AdRequest2;
import com.nd.hilauncherdev.kitset.util.StringUtil;

import java.util.Map;
import java.util.Set;

/**
 * <公共组件.admob广告提供者>
 */
public class AdmobProvider extends AdProvider {
    /**
     * Last ad delivered by either native listener of this provider. AdmobListener reads it when an
     * ad is opened.
     */
    AdBean adResult;

    public AdmobProvider(int type) {
        super(type);
    }

    /**
     * Any Throwable from initialisation is caught and printed, so the caller carries on.
     */
    public static void init(Context context) {
        try {
            MobileAds.initialize(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void load(Map params, Handler handler, AdRequest2 request2) {
        Context context = request2.getContext();
        final long beginTime = System.currentTimeMillis();
        // The ad unit is the value given to AdRequestBuilder.withAdmobId. A value
        // StringUtil.isEmpty accepts, or "0", counts as no ad unit.
        if (!StringUtil.isEmpty((CharSequence) request2.getPlacement())
                && !"0".equals(request2.getPlacement())) {
            Log.e("pdw", "start load admob ad");
            // One loader serves both native formats, and whichever listener fires delivers the ad.
            // The options ask for a single image, returned as a URL instead of loaded image data,
            // in portrait orientation.
            AdLoader adLoader = new AdLoader.Builder(context, request2.getPlacement())
                    .forAppInstallAd(new AdmobAppInstallListener(this, beginTime, request2))
                    .forContentAd(new AdmobContentAdListener(this, beginTime, request2))
                    .withAdListener(new AdmobListener(this, params, handler, request2))
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setRequestMultipleImages(false)
                            .setReturnUrlsForImageAssets(true)
                            .setImageOrientation(NativeAdOptions.ORIENTATION_PORTRAIT).build())
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());

        } else if (getNext() != null) {
            getNext().load(params, handler, request2);
        } else {
            // With no provider left in the chain, the callback gets error 1000.
            request2.getAdSource().onLoadFailed(request2, 1000);
        }
    }

    @Override
    public void loadOffers(Set offers, Handler handler, AdConfig config) {
    }

    @Override
    public void loadBackup(Set offers, Handler handler, AdConfig config) {
    }
}
