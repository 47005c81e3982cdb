package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

/**
 * Stand-in for Google Mobile Ads' unified native ad (see {@link com.google.android.gms.ads.AdLoader}):
 * its texts name its ad unit, and a unit id naming a video gives it video content.
 */
public class UnifiedNativeAd extends NativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    private final String adUnitId;

    public UnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return "Sponsored by " + adUnitId;
    }

    /**
     * A fixed text, unlike Google Mobile Ads, where the call to action comes with the served ad.
     */
    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return new Image();
    }

    public VideoController getVideoController() {
        return new VideoController(adUnitId.contains("video"));
    }
}
