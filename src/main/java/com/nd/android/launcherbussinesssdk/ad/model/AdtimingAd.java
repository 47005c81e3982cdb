/*
 * Adapts an Adtiming native ad. The title comes from its AdInfo, clicks go to the NativeAd, and
 * getIcon always returns null, so a card shows the ad without an image.
 */
package com.nd.android.launcherbussinesssdk.ad.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.norlanex.mdt.sdk.ad.nativead.NativeAd;
import com.norlanex.mdt.sdk.bean.AdInfo;

/**
 * An Adtiming native ad; it has no image.
 */
public class AdtimingAd extends AdModel {

    /** The resource type Adtiming ads are counted under. */
    public static final int RES_TYPE = 2001;

    private final NativeAd nativeAd;
    private final AdInfo info;

    public AdtimingAd(Context context, NativeAd nativeAd, AdInfo info) {
        this.nativeAd = nativeAd;
        this.info = info;
    }

    @Override
    public String getTitle() {
        // info must be non-null; the constructor stores it without checking.
        return info.getTitle();
    }

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public int getResType() {
        return RES_TYPE;
    }

    @Override
    public void performClick() {
        nativeAd.performClick();
    }
}
