package com.facebook.ads;

/**
 * Stand-in for Audience Network's ad type (see {@link InterstitialAd}).
 */
public interface Ad {
}
