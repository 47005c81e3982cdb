/*
 * Holds the single AdRequest2 whose results get delivered; the field is final, so a dispatcher
 * never switches requests.
 */
package com.nd.android.launcherbussinesssdk.ad.loader.provider;

import com.nd.android.launcherbussinesssdk.ad.loader.request.AdRequest2;

/**
 * The request whose results DeliverAdRunnable and DeliverErrorRunnable hand to its callback.
 */
class AdResultDispatcher {

    final AdRequest2 request;

    AdResultDispatcher(AdRequest2 request) {
        this.request = request;
    }
}
