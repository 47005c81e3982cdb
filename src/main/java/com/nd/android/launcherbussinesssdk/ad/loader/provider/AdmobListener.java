/*
 * Handles failure and open/close events for one AdMob loader. A failure moves the same request to
 * the next provider, or ends it with the SDK's error code when no provider is left. An open counts
 * as a click: it goes to the request's callback and, when the stored ad carries statistics, also
 * to business analytics.
 */
package com.nd.android.launcherbussinesssdk.ad.loader.provider;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.nd.android.launcherbussinesssdk.ad.loader.request.AdRequest2;
import com.nd.android.launcherbussinesssdk.ad.model.AdClickEvent;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.util.LogUtil;

import java.util.Map;

class AdmobListener extends AdListener {
    final AdmobProvider provider;
    final Map params;
    final Handler handler;
    final AdRequest2 request2;

    AdmobListener(AdmobProvider provider, Map params, Handler handler, AdRequest2 request2) {
        this.provider = provider;
        this.params = params;
        this.handler = handler;
        this.request2 = request2;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // For example, in a chain admob → adtiming, error 3 here calls the adtiming provider's
        // load. With no next provider, the callback gets onLoadFailed with code 3.
        if (provider.getNext() != null) {
            provider.getNext().load(params, handler, request2);
        } else {
            request2.getAdSource().onLoadFailed(request2, errorCode);
        }

        Log.e("pdw", "load admob ad failed:" + errorCode);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        request2.getAdSource().onAdClicked(
                new AdClickEvent(3, 6));
        Log.e("pdw", "onAdOpened");

        // If no ad has been stored yet, or the ad has no statistics info, analytics is skipped;
        // the callback has already been told of the click.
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
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.e("pdw", "onAdClosed");
    }
}
