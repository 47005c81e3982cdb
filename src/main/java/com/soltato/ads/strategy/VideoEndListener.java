/*
 * Treats the end of a native ad's video as the ad closing, calling the caller's onAdClosed if one
 * was given.
 */
package com.soltato.ads.strategy;

import com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks;
import com.soltato.ads.AdListener2;

final class VideoEndListener extends VideoLifecycleCallbacks {

    private AdListener2 callback;

    VideoEndListener(AdStrategyHost manager2, AdListener2 callback2) {
        this.callback = callback2;
    }

    @Override
    public final void onVideoEnd() {
        if (this.callback != null) {
            this.callback.onAdClosed();
        }
        super.onVideoEnd();
    }
}
