/*
 * Collects the parameters of an offer ad request, each starting from an unset sentinel. It builds
 * an AdConfig after checking that the fields the current AdSdkConfig.sdkType needs have been
 * given. withListener also wraps the listener in the OfferAdCallback the config will report to.
 */
package com.nd.android.launcherbussinesssdk.ad.loader.request;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.OfferAdListener;
import com.nd.android.launcherbussinesssdk.ad.loader.callback.OfferAdCallback;
import com.nd.hilauncherdev.kitset.util.AdSdkConfig;

public class AdConfigBuilder {

    int type = -1;
    int[] sizes = BaseAdRequest.UNSET_SIZES;
    int offset = -1;
    int limit = -1;
    int count = -1;
    int timeout = -1;
    String key = BaseAdRequest.UNSET_STRING;
    int width = -1;
    int height = -1;
    Context context;
    boolean cacheEnabled = true;
    OfferAdCallback adSource;
    private OfferAdListener adListener;

    public AdConfigBuilder(Context context) {
        // Only the application context is kept; a null context throws a NullPointerException here.
        this.context = context.getApplicationContext();
    }

    public AdConfigBuilder withCount(int count) {
        this.count = count;
        return this;
    }

    public AdConfigBuilder withType(int type) {
        this.type = type;
        return this;
    }

    public AdConfigBuilder withKey(String key) {
        this.key = key;
        return this;
    }

    public AdConfigBuilder withWidth(int width) {
        this.width = width;
        return this;
    }

    public AdConfigBuilder withOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public AdConfigBuilder withSizes(int[] sizes) {
        this.sizes = sizes;
        return this;
    }

    public AdConfigBuilder withLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public AdConfigBuilder withTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public AdConfigBuilder withHeight(int height) {
        this.height = height;
        return this;
    }

    public AdConfigBuilder withCache(boolean enabled) {
        this.cacheEnabled = enabled;
        return this;
    }

    public AdConfigBuilder withListener(OfferAdListener listener) {
        this.adListener = listener;
        // Each call builds a fresh OfferAdCallback, so the last listener given is the one used.
        this.adSource = new OfferAdCallback(context, this.adListener);
        return this;
    }

    public AdConfig build() {
        // Throws IllegalArgumentException before any AdConfig exists, so an invalid builder never
        // yields a config.
        validate();
        return new AdConfig(this);
    }

    private void validate() {
        // sdkType 4 and 1 share the stricter checks. sdkType 2 needs height, count, timeout and a
        // listener. Any other value builds with no checks at all.
        if (AdSdkConfig.sdkType == 4 || AdSdkConfig.sdkType == 1) {
            // && binds tighter than ||, so type-or-sizes is one either-or condition, and
            // offset-or-limit is another. For example, type 5 with default sizes passes, but width
            // left at -1 throws. sizes is compared to UNSET_SIZES by identity, so any other array
            // counts as given.
            if (adListener == null
                    || type == -1 && sizes == BaseAdRequest.UNSET_SIZES
                    || height == -1
                    || offset == -1 && limit == -1
                    || key == null
                    || width == -1) {
                throw new IllegalArgumentException("IllegalArgument:GoogleAD,please check out again.");
            }
        } else if (AdSdkConfig.sdkType == 2) {
            if (height == -1
                    || count == -1
                    || timeout == -1
                    || adListener == null) {
                throw new IllegalArgumentException("IllegalArgument:OutGoogleAD,please check out again.");
            }
        }
    }
}
