/*
 * Handles AdMob content ads the same way the app-install listener handles its format. It builds an
 * AdBean around the content ad, stamps it with the end time and the request priority, passes it to
 * the request's callback and reports the load duration.
 */
package com.nd.android.launcherbussinesssdk.ad.loader.provider;

import android.util.Log;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.loader.request.AdRequest2;
import com.nd.android.launcherbussinesssdk.ad.model.AdmobNativeAd;
import com.nd.android.launcherbussinesssdk.ad.stat.AdLoadStat;

class AdmobContentAdListener implements NativeContentAd.OnContentAdLoadedListener {
    final AdmobProvider provider;
    final long startTime;
    final AdRequest2 request2;

    AdmobContentAdListener(AdmobProvider provider, long startTime, AdRequest2 request2) {
        this.provider = provider;
        this.startTime = startTime;
        this.request2 = request2;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd contentAd) {
        long endTime = System.currentTimeMillis();
        // Measured from the beginTime captured in AdmobProvider.load, which the app-install
        // listener on the same loader also uses.
        long costTime = endTime - startTime;
        Log.e("pdw", String.format("appContentAd(%s):",
                request2.getPlacement()) + contentAd.getHeadline());

        AdBean adResult = new AdBean(
                new AdmobNativeAd(request2.getContext(), contentAd));
        adResult.setLoadTime(endTime);
        adResult.setPriority(request2.getPriority());
        request2.getAdSource().onAdLoaded(adResult);
        // Overwrites any earlier result on this provider, so a later click is reported against the
        // most recently loaded ad.
        provider.adResult = adResult;
        AdLoadStat.reportLoadTime(request2.getContext(), request2.getPriority(), costTime);
    }
}
