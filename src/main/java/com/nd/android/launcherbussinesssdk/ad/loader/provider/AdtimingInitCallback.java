/*
 * Stores the outcome of Adtiming SDK initialisation in AdtimingProvider.cacheReady, which isReady
 * returns. It also logs the time since init started, or the error message.
 */
package com.nd.android.launcherbussinesssdk.ad.loader.provider;

import android.util.Log;

import com.norlanex.mdt.sdk.Callback;

final class AdtimingInitCallback implements Callback {
    final long startTime;

    AdtimingInitCallback(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void onSuccess() {
        AdtimingProvider.cacheReady = true;
        Log.e("pdw", "---init--success:" + (System.currentTimeMillis() - startTime));
    }

    @Override
    public void onError(String msg) {
        AdtimingProvider.cacheReady = false;
        Log.e("pdw", String.format("---init--fail:%s", msg));
    }
}
