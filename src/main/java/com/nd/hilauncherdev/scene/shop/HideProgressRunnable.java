/*
 * Only calls the shop page's dismissProgress, so the dismissal can be posted to a handler and run
 * later.
 */
package com.nd.hilauncherdev.scene.shop;

/**
 * Closes the scene shop's progress dialog.
 */
class HideProgressRunnable implements Runnable {

    private final SceneShopMainActivity activity;

    HideProgressRunnable(SceneShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgress();
    }
}
