package com.norlanex.mdt.sdk.ad.nativead;

import com.norlanex.mdt.sdk.bean.AdInfo;

/**
 * Stand-in for the Adtiming SDK's native ad listener (see {@link NativeAd}).
 */
public interface NativeAdListener {
    void onADReady(AdInfo ad);

    void onADClick(AdInfo ad);

    void onADFail(String error);
}
