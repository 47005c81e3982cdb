/*
 * Refers to one offer inside a shared NVvk response by its zero-based index. The title is read
 * from the response on every call rather than stored.
 */
package com.nd.android.launcherbussinesssdk.ad.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.felinkcp.lvo.NVvk;
import com.nd.android.launcherbussinesssdk.ad.loader.callback.OfferAdCallback;
import com.nd.hilauncherdev.kitset.util.LogUtil;

/**
 * One offer of a Mobovee offer response; its resource id is its place in the response, from 1.
 */
public class MoboveeAd extends AdModel {

    /** The resource type Mobovee offers are counted under. */
    public static final int RES_TYPE = 2002;

    private final NVvk response;
    private final int index;
    private final OfferAdCallback callback;

    public MoboveeAd(NVvk response, int index, OfferAdCallback callback, Context context) {
        this.response = response;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public String getTitle() {
        return response.getTitle(index);
    }

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public int getResId() {
        // The index is zero-based, so the first offer (index 0) reports resource id 1 and the
        // third (index 2) reports 3.
        return index + 1;
    }

    @Override
    public int getResType() {
        return RES_TYPE;
    }

    @Override
    public void performClick() {
        // A click here only writes one log line containing the offer's title.
        LogUtil.log("mobovee", "offer clicked: " + getTitle());
    }
}
