/*
 * Receives the Mobovee offer response for one AdConfig. Method a() turns each offer in the NVvk
 * response into an AdBean, adds it to the shared results set, and posts delivery to the handler.
 * Method a(int) reports an SDK error straight away.
 */
package com.nd.android.launcherbussinesssdk.ad.loader.provider;

import android.os.Handler;
import android.util.Log;

import com.felinkcp.lvo.NVvk;
import com.felinkcp.op.vn.NatWp;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.loader.request.AdConfig;
import com.nd.android.launcherbussinesssdk.ad.model.MoboveeAd;

import java.util.Set;

class MoboveeOfferListener implements NatWp {
    final MoboveeProvider owner;
    final NVvk response;
    final AdConfig config;
    final Set results;
    final Handler handler;

    MoboveeOfferListener(MoboveeProvider owner, NVvk response, AdConfig config, Set results, Handler handler) {
        this.owner = owner;
        this.response = response;
        this.config = config;
        this.results = results;
        this.handler = handler;
    }

    public void a() {
        int offerSize = response.getOfferSize();
        // Zero offers end with onLoadFailed(config, 1000). Three offers produce AdBeans for
        // indices 0, 1 and 2.
        if (offerSize < 1) {
            config.getAdSource().onLoadFailed(config, 1000);
        } else {
            for (int i = 0; i < response.getOfferSize(); i++) {
                AdBean adResult = new AdBean(
                        new MoboveeAd(response, i, config.getAdSource(), config.getContext()));
                results.add(adResult);
            }
            // Only the success path goes through the handler; both failure callbacks run on the
            // thread that calls into this listener.
            handler.post(new MoboveeOffersRunnable(this));
        }
        Log.e("pdw", String.format("Mobovee position(%d) Offer Size : %d",
                config.getCount(), offerSize));
    }

    /**
     * Errors are logged and reported to the config's callback with the SDK's code.
     */
    public void a(int errorCode) {
        Log.e("pdw", "Mobovee error code:" + errorCode);
        config.getAdSource().onLoadFailed(config, errorCode);
    }
}
