/*
 * Listens to one Adtiming native ad load started by AdtimingProvider.load. On success it wraps the
 * native ad and its AdInfo in an AdBean with end time and priority, hands it to the request's
 * callback, stores it on the provider and reports the load time. On failure it passes the same
 * params, handler and request to the next provider, or reports failure when none is left. On click
 * it notifies the callback and, when the stored ad has statistics, sends a click event to
 * analytics.
 */
package com.nd.android.launcherbussinesssdk.ad.loader.provider;

import android.os.Handler;
import android.util.Log;

import com.norlanex.mdt.sdk.ad.nativead.NativeAd;
import com.norlanex.mdt.sdk.ad.nativead.NativeAdListener;
import com.norlanex.mdt.sdk.bean.AdInfo;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.loader.request.AdRequest2;
import com.nd.android.launcherbussinesssdk.ad.model.AdClickEvent;
import com.nd.android.launcherbussinesssdk.ad.model.AdtimingAd;
import com.nd.android.launcherbussinesssdk.ad.stat.AdLoadStat;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.util.LogUtil;

import java.util.Map;

class AdtimingNativeListener implements NativeAdListener {
    final AdtimingProvider provider;
    final long startTime;
    final AdRequest2 request2;
    /**
     * The NativeAd this listener was attached to, kept so the loaded AdtimingAd can wrap it
     * together with the AdInfo.
     */
    final NativeAd nativeAd;
    final Map params;
    final Handler handler;

    AdtimingNativeListener(AdtimingProvider provider, long startTime, AdRequest2 request2, NativeAd nativeAd, Map params, Handler handler) {
        this.provider = provider;
        this.startTime = startTime;
        this.request2 = request2;
        this.nativeAd = nativeAd;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void onADReady(AdInfo ad) {
        long endTime = System.currentTimeMillis();
        // A load started at 2000 ms and ready at 2600 ms gives 600 ms for AdLoadStat.
        long costTime = endTime - startTime;
        Log.e("pdw", "adtiming-native onAdLoaded,type=" + ad.getType());

        AdBean adResult = new AdBean(
                new AdtimingAd(request2.getContext(), nativeAd, ad));
        adResult.setLoadTime(endTime);
        adResult.setPriority(request2.getPriority());
        request2.getAdSource().onAdLoaded(adResult);
        // Set after delivery, so onADClick finds the ad this provider loaded most recently.
        provider.adResult = adResult;
        AdLoadStat.reportLoadTime(request2.getContext(), request2.getPriority(), costTime);
    }

    @Override
    public void onADClick(AdInfo ad) {
        request2.getAdSource().onAdClicked(
                new AdClickEvent(7, 2001));

        // Reads the provider-wide adResult, which is the ad most recently stored by any listener
        // of this provider.
        if (provider.adResult != null && provider.adResult.getStatInfo() != null) {
            BussinessAnalytics.submitClickEvent(request2.getContext(), provider
                    .adResult.getStatInfo().pageId, provider
                    .adResult.getStatInfo().positionId, provider
                    .adResult.getResource().resId, 1, provider
                    .adResult.getResource().resType
            );
            LogUtil.log("pdw-cv", "cv-click(" + provider.adResult.getResource().resId
                    + ","
                    + provider.adResult.getResource().resType + ")-"
                    + provider.adResult.getTitle());
        }
        Log.e("pdw", "onAdClicked-adtiming");
    }

    @Override
    public void onADFail(String error) {
        Log.e("pdw", String.format("---nativeAD fail : %s--", error));
        // The SDK's error text is only logged. When the chain ends, the callback gets -1 rather
        // than a code taken from that text.
        if (provider.getNext() != null) {
            // request2 ad from next provider
            provider.getNext().load(params, this.handler, request2);
        } else {
            // no more ads to show
            request2.getAdSource().onLoadFailed(request2, -1);
        }
        Log.e("pdw", "load adtiming-native ad failed:" + error);
    }
}
