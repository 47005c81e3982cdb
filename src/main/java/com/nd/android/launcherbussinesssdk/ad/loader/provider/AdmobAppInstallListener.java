/*
 * Receives an app-install native ad from the AdMob AdLoader built in AdmobProvider.load and wraps
 * it as an AdBean with its end time and the request priority. It delivers the bean to the
 * request's callback, keeps it on the provider for later click reporting, and reports how long the
 * load took.
 */
package com.nd.android.launcherbussinesssdk.ad.loader.provider;

import android.util.Log;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.loader.request.AdRequest2;
import com.nd.android.launcherbussinesssdk.ad.model.AdmobNativeAd;
import com.nd.android.launcherbussinesssdk.ad.stat.AdLoadStat;

class AdmobAppInstallListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final AdmobProvider provider;
    final long startTime;
    final AdRequest2 request2;

    AdmobAppInstallListener(AdmobProvider provider, long startTime, AdRequest2 request2) {
        this.provider = provider;
        this.startTime = startTime;
        this.request2 = request2;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd installAd) {
        long endTime = System.currentTimeMillis();
        // Elapsed time since load began. A start of 1000 ms and an end of 1350 ms give 350 ms for
        // AdLoadStat.
        long costTime = endTime - startTime;
        Log.e("pdw", String.format("appInstallA:(%s)", request2.getPlacement())
                + installAd.getHeadline());

        AdBean adResult = new AdBean(
                new AdmobNativeAd(request2.getContext(), installAd));
        adResult.setLoadTime(endTime);
        adResult.setPriority(request2.getPriority());
        request2.getAdSource().onAdLoaded(adResult);
        // Kept on the provider so that AdmobListener.onAdOpened can attach click statistics to
        // this ad.
        provider.adResult = adResult;
        AdLoadStat.reportLoadTime(request2.getContext(), request2.getPriority(), costTime);
    }
}
