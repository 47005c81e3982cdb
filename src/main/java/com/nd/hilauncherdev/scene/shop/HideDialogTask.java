/*
 * Dismisses the detail page's progress dialog if one exists, so it can be posted without first
 * checking whether a dialog was shown.
 */
package com.nd.hilauncherdev.scene.shop;

/**
 * Closes the detail page's progress dialog.
 */
class HideDialogTask implements Runnable {

    private final SceneShopDetailActivity activity;

    HideDialogTask(SceneShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
