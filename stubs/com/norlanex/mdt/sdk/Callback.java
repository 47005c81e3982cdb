package com.norlanex.mdt.sdk;

/**
 * Stand-in for the Adtiming SDK's init callback (see {@link AdtAds}).
 */
public interface Callback {
    void onSuccess();

    void onError(String message);
}
