package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' video controller. An ad whose unit id names a video has video
 * content of no length: it ends, on the main thread, as soon as callbacks are set.
 */
public class VideoController {

    /** Told of an ad video's end. */
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }

    private final boolean video;

    public VideoController(boolean video) {
        this.video = video;
    }

    public boolean hasVideoContent() {
        return video;
    }

    /**
     * The video ends at once, unlike Google Mobile Ads, where the end comes after playback.
     */
    public void setVideoLifecycleCallbacks(final VideoLifecycleCallbacks callbacks) {
        if (video) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onVideoEnd();
                }
            });
        }
    }
}
