/*
 * Base of a chain of ad sources. Each provider tries to load an ad for a request. When it cannot,
 * it hands the same params, handler and request to the provider set with setNext. The last
 * provider in the chain reports the failure to the request's callback. Subclasses decide readiness
 * through isReady and supply load, loadOffers and loadBackup.
 */
package com.nd.android.launcherbussinesssdk.ad.loader.provider;

import android.os.Handler;

import com.nd.android.launcherbussinesssdk.ad.loader.request.AdConfig;
import com.nd.android.launcherbussinesssdk.ad.loader.request.AdRequest2;

import java.util.Map;
import java.util.Set;

/**
 * 广告提供者接口
 */
public abstract class AdProvider {
    /**
     * Sentinel for lastType meaning that no merged type has been recorded yet.
     */
    protected static final int NO_VALUE = -1;
    protected int type;
    /**
     * Written only by equals, which stores this provider's type here on the other provider when
     * their two types are merged.
     */
    protected int lastType = NO_VALUE;
    private AdProvider next;

    public AdProvider(int type) {
        this.type = type;
    }

    public AdProvider getNext() {
        return this.next;
    }

    /**
     * Returns the provider just attached, not this one, so a.setNext(b).setNext(c) builds the
     * chain a → b → c.
     */
    public AdProvider setNext(AdProvider next) {
        this.next = next;
        return this.next;
    }

    @Override
    public int hashCode() {
        // Every provider gets the same hash, so providers of merged types such as 1 and 7 also
        // hash alike.
        return AdProvider.class.getSimpleName().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || !(o instanceof AdProvider)) {
            return false;
        } else {
            // For example, a type 1 provider compared with a type 7 provider returns true and sets
            // that.lastType to 1. A type 7 compared with a type 7 falls through to the plain type
            // check and leaves lastType alone.
            AdProvider that = (AdProvider) o;
            // types 1/7 and 3/2 count as the same provider
            if ((type == 1 && that.type == 7)
                    || (type == 7 && that.type == 1)) {
                that.lastType = type;
                return true;
            } else if ((type == 3 && that.type == 2)
                    || (type == 2 && that.type == 3)) {
                that.lastType = type;
                return true;
            } else {
                return type == that.type;
            }
        }
    }

    /**
     * provider是否可以加载
     */
    public boolean isReady() {
        return true;
    }

    /**
     * 广告提供者加载广告
     */
    public abstract void load(Map params, Handler handler, AdRequest2 request2);

    /**
     * 加载广告
     */
    public abstract void loadOffers(Set offers, Handler handler, AdConfig config);

    /**
     * 加载广告备用
     */
    public abstract void loadBackup(Set offers, Handler handler, AdConfig config);

}
