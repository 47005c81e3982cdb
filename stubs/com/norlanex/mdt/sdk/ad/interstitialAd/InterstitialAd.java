package com.norlanex.mdt.sdk.ad.interstitialAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the Adtiming SDK's interstitial. It makes no network call: a load with an app id
 * is ready, on the main thread; one without fails. Showing reports the ad closed, as there is no
 * screen to leave.
 */
public class InterstitialAd {

    private final String appId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String appId) {
        this.appId = appId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = !TextUtils.isEmpty(appId);
                if (ready) {
                    listener.onADReady();
                } else {
                    listener.onADFail("no app id");
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Context context) {
        if (ready) {
            ready = false;
            listener.onADClose();
        }
    }

    public void destroy(Context context) {
        ready = false;
    }
}
