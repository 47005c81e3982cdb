/*
 * Forwards an offer request's outcome, either the loaded set of offers or a failure code, to one
 * OfferAdListener. After release clears the listener, reports are dropped.
 */
package com.nd.android.launcherbussinesssdk.ad.loader.callback;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.OfferAdListener;
import com.nd.android.launcherbussinesssdk.ad.loader.request.AdConfig;

import java.util.Set;

/**
 * What the offer provider reports an offer request's outcome to; hands it on to the request's
 * listener until released.
 */
public class OfferAdCallback {

    private OfferAdListener listener;

    public OfferAdCallback(Context context, OfferAdListener listener) {
        this.listener = listener;
    }

    public void onOffersLoaded(Set offers) {
        if (listener != null) {
            listener.onOffersLoaded(offers);
        }
    }

    /**
     * Only the error code reaches the listener; the config is not passed on.
     */
    public void onLoadFailed(AdConfig config, int errorCode) {
        if (listener != null) {
            listener.onLoadFailed(errorCode);
        }
    }

    public void release() {
        listener = null;
    }
}
