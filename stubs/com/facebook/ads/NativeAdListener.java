package com.facebook.ads;

/**
 * Stand-in for Audience Network's native ad listener (see {@link NativeAd}).
 */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
