/*
 * Runnable posted by MoboveeOfferListener that hands the collected offer AdBeans to the config's
 * callback through onOffersLoaded, on the handler's thread.
 */
package com.nd.android.launcherbussinesssdk.ad.loader.provider;

class MoboveeOffersRunnable implements Runnable {

    final MoboveeOfferListener listener;

    MoboveeOffersRunnable(MoboveeOfferListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.config.getAdSource().onOffersLoaded(listener.results);
    }
}
