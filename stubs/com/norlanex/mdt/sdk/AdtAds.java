package com.norlanex.mdt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the Adtiming ad SDK's entry point. It makes no network call: initialising with an
 * app key succeeds, without one fails, on the main thread.
 */
public class AdtAds {

    public static void init(Context context, final String appKey, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appKey)) {
                    callback.onError("no app key");
                } else {
                    callback.onSuccess();
                }
            }
        });
    }
}
