/*
 * Serves offer requests through the Mobovee SDK and passes every native request on to the next
 * provider in the chain. loadOffers builds an NVvk from the config's context, key and count, and
 * starts it with a MoboveeOfferListener. loadBackup takes exactly the same path.
 */
package com.nd.android.launcherbussinesssdk.ad.loader.provider;

import android.os.Handler;

import com.felinkcp.lvo.NVvk;
import com.nd.android.launcherbussinesssdk.ad.loader.request.AdConfig;
import com.nd.android.launcherbussinesssdk.ad.loader.request.AdRequest2;

import java.util.Map;
import java.util.Set;

/**
 * Offer ads from Mobovee: the config's key and count ask for offers, which MoboveeOfferListener
 * collects. It has no native ads, so native requests pass on.
 */
public class MoboveeProvider extends AdProvider {

    public MoboveeProvider(int type) {
        super(type);
    }

    @Override
    public void load(Map params, Handler handler, AdRequest2 request2) {
        // A native request moves down the chain. When no provider follows, the request fails
        // through its own ad source with code 1000.
        if (getNext() != null) {
            getNext().load(params, handler, request2);
        } else {
            request2.getAdSource().onLoadFailed(request2, 1000);
        }
    }

    @Override
    public void loadOffers(Set offers, Handler handler, AdConfig config) {
        NVvk response = new NVvk(config.getContext(), config.getKey(), config.getCount());
        // The NVvk that does the loading is also handed to the listener, together with the config,
        // the offer set to fill and the handler.
        response.load(new MoboveeOfferListener(this, response, config, offers, handler));
    }

    /** The backup offers come the same way. */
    @Override
    public void loadBackup(Set offers, Handler handler, AdConfig config) {
        loadOffers(offers, handler, config);
    }
}
