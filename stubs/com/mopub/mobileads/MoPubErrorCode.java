package com.mopub.mobileads;

/**
 * Stand-in for MoPub's load errors (see {@link MoPubInterstitial}).
 */
public enum MoPubErrorCode {
    NO_FILL,
    NETWORK_INVALID_STATE
}
