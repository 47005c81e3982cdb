package com.nd.hilauncherdev.scene.shop;

/**
 * An online request that got no answer in time: the online page shows the failure.
 */
class OnlineTimeoutRunnable implements Runnable {

    private final SceneShopMainActivity activity;

    OnlineTimeoutRunnable(SceneShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestState = SceneShopMainActivity.OnlineRequestState.FAILURE;
        activity.onlineRequesting = false;
        activity.updateOnlineView();
    }
}
