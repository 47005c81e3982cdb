/*
 * Callback contract for a native ad request, reporting a loaded AdBean, a numeric failure code, or
 * a click event.
 */
package com.nd.android.launcherbussinesssdk.ad;

import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.model.AdClickEvent;

/**
 * Receives a native ad request's ad, its failure, and clicks on its ad.
 */
public interface NativeAdLoadListener {
    void onAdLoaded(AdBean ad);

    void onLoadFailed(int errorCode);

    void onAdClicked(AdClickEvent event);
}
