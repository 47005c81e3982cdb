/*
 * Callback interface for the outcome of one ad, with one method per outcome.
 */
package com.soltato.ads;

/**
 * Told how an ad a strategy shows fares: it failed (with a code or message), was shown, or was
 * closed.
 */
public interface AdListener2 {
    /**
     * The failure reason arrives as a single string.
     */
    void onAdFailed(String code);

    void onAdShown();

    void onAdClosed();
}
