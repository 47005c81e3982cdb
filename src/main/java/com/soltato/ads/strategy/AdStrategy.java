/*
 * Base for ad-network strategies that show banner, interstitial and native ads and report results
 * through AdListener2. It holds the placement id that subclasses pass to their SDK, and tags each
 * log line with the concrete class name and that id.
 */
package com.soltato.ads.strategy;

import android.content.Context;
import android.view.ViewGroup;

import com.soltato.ads.AdListener2;
import com.soltato.ads.core.AdLog;

public abstract class AdStrategy {

    public String adId = "";

    /**
     * Null-safe failure report shared by listeners that may have no caller callback.
     */
    public static void reportFailure(AdListener2 callback, String code) {
        if (callback != null) {
            callback.onAdFailed(code);
        }
    }

    public final void log(String key, String msg) {
        AdLog.logDebug("AdStrategyMgr " + this.getClass().getSimpleName() + ":" + key + " " + msg + " id=" + this.adId);
    }

    public abstract void showBanner(Context context, ViewGroup adContainer, AdListener2 adListener);

    public abstract void showInterstitial(Context context, AdListener2 adListener);

    public abstract void showNative(Context context, ViewGroup adContainer, AdListener2 adListener);
}
