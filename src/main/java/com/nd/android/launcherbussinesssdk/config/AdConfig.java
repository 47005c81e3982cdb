/*
 * Immutable set of an interstitial provider's ids, context and callback, copied field by field
 * from an AdConfigBuilder.
 */
package com.nd.android.launcherbussinesssdk.config;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ads.AdCallback;

/**
 * An interstitial provider's ids and the callback it reports to, from an AdConfigBuilder.
 */
public class AdConfig {

    private final String appId;
    private final String adUnitId;
    private final String placementId;
    private final String mopubId;
    private final Context context;
    private final AdCallback listener;

    /**
     * Package-private, so only code in this package, such as AdConfigBuilder, can create a config.
     * Each field is copied once and never reassigned.
     */
    AdConfig(AdConfigBuilder builder) {
        appId = builder.appId;
        adUnitId = builder.adUnitId;
        placementId = builder.placementId;
        mopubId = builder.mopubId;
        context = builder.context;
        listener = builder.listener;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getMopubId() {
        return mopubId;
    }

    public AdCallback getListener() {
        return listener;
    }
}
