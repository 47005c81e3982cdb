/*
 * Collects the network ids, a listener and a context for provider setup, then build checks the
 * required ids and passes the builder to AdConfig. Each setter returns the builder for chaining,
 * and setters may be called in any order before build.
 */
package com.nd.android.launcherbussinesssdk.config;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ads.AdCallback;

/**
 * 广告provider初始化配置Builder
 */
public class AdConfigBuilder {
    String appId;
    String adUnitId;
    String placementId;
    String mopubId;

    Context context;
    AdCallback listener;

    public AdConfigBuilder(Context context){
        // Only the application context is kept, so the builder holds no Activity; a null context
        // fails here.
        this.context = context.getApplicationContext();
    }

    public AdConfigBuilder setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public AdConfigBuilder setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    public AdConfigBuilder setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public AdConfigBuilder setMopubId(String mopubId) {
        this.mopubId = mopubId;
        return this;
    }

    public AdConfigBuilder setListener(AdCallback listener) {
        this.listener = listener;
        return this;
    }

    public AdConfig build(){
        validate();

        return new AdConfig(this);
    }

    private void validate(){
        // Only null is rejected, so empty strings pass. mopubId and listener are optional, yet
        // these three are required even when only the MoPub provider will be used.
        if (appId == null || adUnitId == null || placementId == null){
            throw new IllegalArgumentException("IllegalArgument:GoogleAD,please check out again.");
        }
    }
}
