/*
 * Holds the parameters of one offer request, copied from an AdConfigBuilder after validation,
 * along with the OfferAdCallback that receives results. Providers read it through getters, and
 * release passes cleanup to that callback. Numbers that were never set stay -1, and unset sizes or
 * key keep the builder's sentinels.
 */
package com.nd.android.launcherbussinesssdk.ad.loader.request;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.loader.callback.OfferAdCallback;

public class AdConfig extends BaseAdRequest {

    private int type;
    private int[] sizes;
    private int offset;
    private int limit;
    private int count;
    private int timeout;
    private String key;
    private int width;
    private int height;
    private Context context;
    /**
     * Callback built by AdConfigBuilder.withListener. It is null when no listener was set, which
     * validation allows only for sdkType values other than 1, 2 and 4.
     */
    private OfferAdCallback adSource;

    public AdConfig(AdConfigBuilder builder) {
        this.type = builder.type;
        this.sizes = builder.sizes;
        this.offset = builder.offset;
        this.limit = builder.limit;
        this.count = builder.count;
        this.timeout = builder.timeout;
        this.key = builder.key;
        this.width = builder.width;
        this.height = builder.height;
        this.context = builder.context;
        this.adSource = builder.adSource;
        // Inherited BaseAdRequest flag, taken from withCache and true by default.
        cacheEnabled = builder.cacheEnabled;
    }

    public OfferAdCallback getAdSource() {
        return this.adSource;
    }

    public Context getContext() {
        return this.context;
    }

    public int getOffset() {
        return this.offset;
    }

    public int getLimit() {
        return this.limit;
    }

    public int getCount() {
        return this.count;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public int getType() {
        return this.type;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int[] getSizes() {
        return this.sizes;
    }

    public String getKey() {
        return this.key;
    }

    /**
     * 释放资源
     */
    public void release() {
        if (null != this.adSource) {
            this.adSource.release();
        }
    }

}
