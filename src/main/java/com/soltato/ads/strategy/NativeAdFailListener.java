/*
 * AdMob native listener that handles only load failures, reporting the numeric error code as a
 * string to the caller and logging it. All other events keep the default empty behaviour.
 */
package com.soltato.ads.strategy;

import com.google.android.gms.ads.AdListener;
import com.soltato.ads.AdListener2;

final class NativeAdFailListener extends AdListener {

    private AdStrategyHost manager;
    private AdListener2 callback;

    NativeAdFailListener(AdStrategyHost manager2, AdListener2 callback2) {
        this.manager = manager2;
        this.callback = callback2;
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        AdStrategy.reportFailure(this.callback, i + "");
        this.manager.log("showNative onAdFailedToLoad", i + "");
    }
}
