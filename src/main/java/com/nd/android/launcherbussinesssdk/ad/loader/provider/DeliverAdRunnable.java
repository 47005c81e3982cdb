/*
 * Runnable that, when run, passes one loaded AdBean to the owning dispatcher's request callback on
 * whichever thread executes it.
 */
package com.nd.android.launcherbussinesssdk.ad.loader.provider;

import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;

class DeliverAdRunnable implements Runnable {

    final AdResultDispatcher owner;
    final AdBean adResult;

    DeliverAdRunnable(AdResultDispatcher owner, AdBean adResult) {
        this.owner = owner;
        this.adResult = adResult;
    }

    @Override
    public void run() {
        owner.request.getAdSource().onAdLoaded(adResult);
    }
}
