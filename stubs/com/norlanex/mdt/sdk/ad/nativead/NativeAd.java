package com.norlanex.mdt.sdk.ad.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norlanex.mdt.sdk.bean.AdInfo;

/**
 * Stand-in for the Adtiming SDK's native ad. It makes no network call: a load with a placement id
 * answers, on the main thread, with an ad built from that id; one without fails. A click on the
 * loaded ad is reported to the listener.
 */
public class NativeAd {

    /** The type the stand-in's native ads report. */
    public static final int TYPE_NATIVE = 1;

    private final String placementId;
    private NativeAdListener listener;
    private AdInfo info;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onADFail("no placement id");
                } else {
                    info = new AdInfo(TYPE_NATIVE, "Ad " + placementId);
                    listener.onADReady(info);
                }
            }
        });
    }

    public void performClick() {
        if (info != null) {
            listener.onADClick(info);
        }
    }
}
