/*
 * Ad strategy built on AdMob, using the adId held by the AdStrategy base class. Banners replace
 * whatever the container held and start loading at once. Native ads come through AdLoader: a
 * loaded listener that fills the layout via populateNativeAd, and a separate listener for
 * failures. Interstitials are tracked by the interstitialLoading flag and the last InterstitialAd;
 * the interstitial's listener, its reset object and a delayed timeout task are each handed this
 * strategy. The timeout task runs on the main looper.
 */
package com.soltato.ads.strategy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.magiclauncher.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.soltato.ads.AdListener2;

/**
 * The AdMob strategy: banners in a container, interstitials shown once loaded (given up after a
 * timeout), and unified native ads in a container or an overlay.
 */
public final class AdStrategyHost extends AdStrategy {

    /**
     * Eight seconds after loadAd, the LoadTimeoutTask posted for that same interstitial runs.
     */
    static final long INTERSTITIAL_TIMEOUT_MS = 8000;

    /**
     * Bound to the main looper, so timeout tasks run on the UI thread whatever thread
     * showInterstitial is called from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean interstitialLoading;
    private InterstitialAd interstitial;

    /**
     * The only setter for the flag that showInterstitial reads before refusing a second load.
     */
    public void setInterstitialLoading(boolean loading) {
        interstitialLoading = loading;
    }

    @Override
    public void showBanner(Context context, ViewGroup adContainer, AdListener2 adListener) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adId);
        adView.setAdListener(new BannerAdListener(this, adContainer));
        // Old views are removed first, so the container holds only the new banner.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** One interstitial at a time; one whose load timed out no longer counts. */
    @Override
    public void showInterstitial(Context context, AdListener2 adListener) {
        // A load is refused only while the flag is set and the current interstitial still has a
        // listener; clearing either one lets the next call start a new load.
        if (interstitialLoading && interstitial.getAdListener() != null) {
            reportFailure(adListener, "interstitial loading");
            return;
        }
        // Replacing the reference means objects still holding the older interstitial no longer
        // match this.interstitial.
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(adId);
        interstitial.setAdListener(new InterstitialListener(this, adListener, new AdListenerReset(this, interstitial), interstitial));
        // The flag is set before loadAd, so a second call during the load is refused.
        setInterstitialLoading(true);
        interstitial.loadAd(new AdRequest.Builder().build());
        // A timeout is posted for every load, and each task gets the interstitial and listener of
        // its own call.
        handler.postDelayed(new LoadTimeoutTask(this, interstitial, adListener), INTERSTITIAL_TIMEOUT_MS);
    }

    /** Needs an Activity's context; without a container the ad shows in an overlay. */
    @Override
    public void showNative(Context context, ViewGroup adContainer, AdListener2 adListener) {
        // Nothing is shown by this call itself: the ad appears only when the loaded listener
        // receives it, and load failures go to NativeAdFailListener.
        new AdLoader.Builder(context, adId)
                .forUnifiedNativeAd(new UnifiedNativeLoadedListener(this, context, R.layout.ad_unified_native, adListener, adContainer))
                .withAdListener(new NativeAdFailListener(this, adListener))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** Fills the ad view with the ad's parts; the end of its video closes it. */
    void populateNativeAd(UnifiedNativeAd ad, UnifiedNativeAdView adView, AdListener2 adListener) {
        TextView headline = (TextView) adView.findViewById(R.id.ad_headline);
        headline.setText(ad.getHeadline());
        adView.setHeadlineView(headline);
        TextView body = (TextView) adView.findViewById(R.id.ad_body);
        body.setText(ad.getBody());
        adView.setBodyView(body);
        TextView callToAction = (TextView) adView.findViewById(R.id.ad_call_to_action);
        callToAction.setText(ad.getCallToAction());
        adView.setCallToActionView(callToAction);
        ImageView icon = (ImageView) adView.findViewById(R.id.ad_icon);
        icon.setImageDrawable(ad.getIcon().getDrawable());
        adView.setIconView(icon);
        // Called only after every asset view is set, so the ad is bound with all its parts.
        adView.setNativeAd(ad);
        VideoController video = ad.getVideoController();
        // Only video ads get the end callback; ads without video are never closed this way.
        if (video.hasVideoContent()) {
            video.setVideoLifecycleCallbacks(new VideoEndListener(this, adListener));
        }
    }
}
