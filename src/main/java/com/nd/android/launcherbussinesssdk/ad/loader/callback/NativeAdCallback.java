/*
 * Forwards a native ad request's outcome to one NativeAdLoadListener: a loaded ad, a failure code
 * or a click. Once release has cleared the listener, every later report is dropped by the null
 * checks.
 */
package com.nd.android.launcherbussinesssdk.ad.loader.callback;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.NativeAdLoadListener;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.loader.request.AdRequest2;
import com.nd.android.launcherbussinesssdk.ad.model.AdClickEvent;

/**
 * What the providers report a native ad request's outcome to; hands it on to the request's
 * listener until released.
 */
public class NativeAdCallback {

    private NativeAdLoadListener listener;

    public NativeAdCallback(Context context, NativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void onAdLoaded(AdBean ad) {
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    /**
     * The request is not passed on, so the listener learns only the error code.
     */
    public void onLoadFailed(AdRequest2 request, int errorCode) {
        if (listener != null) {
            listener.onLoadFailed(errorCode);
        }
    }

    public void onAdClicked(AdClickEvent event) {
        if (listener != null) {
            listener.onAdClicked(event);
        }
    }

    /**
     * Reports that a provider delivers after this point reach no one, and this object no longer
     * holds the listener.
     */
    public void release() {
        listener = null;
    }
}
