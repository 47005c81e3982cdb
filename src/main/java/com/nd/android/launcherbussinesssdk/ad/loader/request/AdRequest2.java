/*
 * Holds the parameters of one native ad request, copied from an AdRequestBuilder after validation,
 * together with the NativeAdCallback that providers report loaded ads, clicks and failures to. The
 * same request object is passed along the provider chain.
 */
package com.nd.android.launcherbussinesssdk.ad.loader.request;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.loader.callback.NativeAdCallback;
import com.nd.android.launcherbussinesssdk.ad.loader.provider.AdOptions;

public class AdRequest2 extends BaseAdRequest {

    private int priority;
    private int type;
    private String offset;
    private String placement;
    private int count;
    private int limit;
    private String key;
    private String sourceKey;
    private int timeout;
    private AdOptions options;
    private Context context;
    private NativeAdCallback adSource;

    public AdRequest2(AdRequestBuilder builder) {
        this.type = builder.type;
        this.priority = builder.priority;
        // offset receives the value passed to withAdmobId, placement the value of withMediaKey,
        // and key the value of withPlacementId.
        this.offset = builder.placementId;
        this.placement = builder.admobId;
        this.limit = builder.limit;
        this.count = builder.count;
        this.key = builder.mediaKey;
        this.sourceKey = builder.sourceKey;
        this.timeout = builder.timeout;
        this.options = builder.options;
        this.context = builder.context;
        this.adSource = builder.adSource;
        cacheEnabled = builder.cacheEnabled;
    }

    public NativeAdCallback getAdSource() {
        return this.adSource;
    }

    public Context getContext() {
        return this.context;
    }

    public int getLimit() {
        return this.limit;
    }

    public int getPriority() {
        return priority;
    }

    public int getType() {
        return this.type;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Returns the value given to AdRequestBuilder.withPlacementId.
     */
    public String getKey() {
        return this.key;
    }

    /**
     * Returns the withAdmobId value. AdmobProvider uses it as the ad unit, and the AdMob listeners
     * log it.
     */
    public String getPlacement() {
        return offset;
    }

    /**
     * Returns the value given to AdRequestBuilder.withMediaKey.
     */
    public String getPlacementId() {
        return this.placement;
    }

    /**
     * AdtimingProvider uses it as the native ad key; "0", or a value StringUtil.isEmpty accepts,
     * sends the request to the next provider.
     */
    public String getSourceKey() {
        return this.sourceKey;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public AdOptions getOptions() {
        return this.options;
    }

    /**
     * 释放资源
     */
    public void release() {
        // adSource is null when no listener was set, which validation permits only for sdkType
        // values outside 1, 2 and 4.
        if (null != this.adSource) {
            this.adSource.release();
        }
    }
}
