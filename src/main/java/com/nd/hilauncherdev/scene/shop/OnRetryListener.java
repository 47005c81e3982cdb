package com.nd.hilauncherdev.scene.shop;

/**
 * Told when the user asks to try again.
 */
public interface OnRetryListener {
    void onRetry();
}
