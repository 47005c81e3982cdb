/*
 * Callback contract for an offer request: a raw Set of offers on success, an error code on
 * failure.
 */
package com.nd.android.launcherbussinesssdk.ad;

import java.util.Set;

/**
 * Receives an offer request's offers (AdBeans), or its failure.
 */
public interface OfferAdListener {
    void onOffersLoaded(Set offers);

    void onLoadFailed(int errorCode);
}
