/*
 * Collects native ad request parameters, each starting at -1, null or the UNSET_STRING sentinel.
 * It builds an AdRequest2 after checking the fields that AdSdkConfig.sdkType requires.
 * withListener wraps the listener in the NativeAdCallback the request will report to.
 */
package com.nd.android.launcherbussinesssdk.ad.loader.request;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.NativeAdLoadListener;
import com.nd.android.launcherbussinesssdk.ad.loader.callback.NativeAdCallback;
import com.nd.android.launcherbussinesssdk.ad.loader.provider.AdOptions;
import com.nd.hilauncherdev.kitset.util.AdSdkConfig;

public class AdRequestBuilder {

    int type = -1;
    int limit = -1;
    String placementId = BaseAdRequest.UNSET_STRING;
    String admobId = BaseAdRequest.UNSET_STRING;
    int count = -1;
    String mediaKey = BaseAdRequest.UNSET_STRING;
    String sourceKey = BaseAdRequest.UNSET_STRING;
    int timeout = -1;
    AdOptions options = null;
    int priority = -1;
    boolean cacheEnabled = true;
    NativeAdCallback adSource;
    Context context;
    private NativeAdLoadListener adListener;

    public AdRequestBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public AdRequestBuilder withCount(int count) {
        this.count = count;
        return this;
    }

    public AdRequestBuilder withType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Stores into admobId, which AdRequest2.getPlacementId returns.
     */
    public AdRequestBuilder withMediaKey(String mediaKey) {
        this.admobId = mediaKey;
        return this;
    }

    /**
     * Stores into mediaKey, which AdRequest2.getKey returns.
     */
    public AdRequestBuilder withPlacementId(String admobId) {
        this.mediaKey = admobId;
        return this;
    }

    public AdRequestBuilder withLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public AdRequestBuilder withSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
        return this;
    }

    public AdRequestBuilder withTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public AdRequestBuilder withOptions(AdOptions options) {
        this.options = options;
        return this;
    }

    public AdRequestBuilder withPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Stores into placementId, which AdRequest2.getPlacement returns and AdmobProvider uses as its
     * ad unit.
     */
    public AdRequestBuilder withAdmobId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public AdRequestBuilder withCache(boolean enabled) {
        this.cacheEnabled = enabled;
        return this;
    }

    public AdRequestBuilder withListener(NativeAdLoadListener listener) {
        this.adListener = listener;
        // Makes a new callback on each call, so the last listener given is the one used.
        this.adSource = new NativeAdCallback(context, this.adListener);
        return this;
    }

    public AdRequest2 build() {
        validate();
        return new AdRequest2(this);
    }

    private void validate() {
        // For sdkType 4 or 1, the listener, priority, limit, type and all three string ids must be
        // set. The strings are compared to UNSET_STRING with ==, not equals, so an equal but
        // distinct string passes. sourceKey and options are not checked in any branch.
        if (AdSdkConfig.sdkType == 4 || AdSdkConfig.sdkType == 1) {
            if (adListener == null
                    || priority == -1
                    || limit == -1
                    || type == -1
                    || placementId == BaseAdRequest.UNSET_STRING
                    || admobId == BaseAdRequest.UNSET_STRING
                    || mediaKey == BaseAdRequest.UNSET_STRING) {
                throw new IllegalArgumentException("IllegalArgument:GoogleAD,please check out again.");
            }
        } else if (AdSdkConfig.sdkType == 2) {
            // sdkType 2 needs limit, count and a listener. Other sdkType values build with no
            // checks, leaving adSource null if no listener was given.
            if (limit == -1
                    || count == -1
                    || limit == -1
                    || adListener == null) {
                throw new IllegalArgumentException("IllegalArgument:OutGoogleAD,please check out again.");
            }
        }
    }
}
