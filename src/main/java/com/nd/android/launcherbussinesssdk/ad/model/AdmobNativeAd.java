/*
 * Wraps exactly one AdMob ad, either an app-install ad or a content ad. Each constructor sets one
 * field and leaves the other null, and every method picks its branch by whether installAd is null.
 */
package com.nd.android.launcherbussinesssdk.ad.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * An AdMob native ad, of the app-install or the content format.
 */
public class AdmobNativeAd extends AdModel {

    /** The resource type AdMob ads are counted under. */
    public static final int RES_TYPE = 6;

    private final NativeAppInstallAd installAd;
    private final NativeContentAd contentAd;

    public AdmobNativeAd(Context context, NativeAppInstallAd installAd) {
        this.installAd = installAd;
        this.contentAd = null;
    }

    public AdmobNativeAd(Context context, NativeContentAd contentAd) {
        this.installAd = null;
        this.contentAd = contentAd;
    }

    @Override
    public String getTitle() {
        // String.valueOf turns the CharSequence headline into a String; a null headline becomes
        // the text "null".
        return String.valueOf(installAd != null ? installAd.getHeadline() : contentAd.getHeadline());
    }

    @Override
    public Drawable getIcon() {
        // Install ads supply their icon image and content ads their logo. Either image must be
        // present, or the getDrawable call fails on null.
        return installAd != null ? installAd.getIcon().getDrawable() : contentAd.getLogo().getDrawable();
    }

    @Override
    public int getResType() {
        return RES_TYPE;
    }

    @Override
    public void performClick() {
        if (installAd != null) {
            // Both branches pass null as the argument to performClick.
            installAd.performClick(null);
        } else {
            contentAd.performClick(null);
        }
    }
}
