package com.nd.hilauncherdev.scene.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The detail page's scene app installed or removed: its download state is shown anew.
 */
class PackageChangedReceiver extends BroadcastReceiver {

    private final SceneShopDetailActivity activity;

    PackageChangedReceiver(SceneShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String pkg = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (pkg != null && pkg.equals(activity.scene.packageName)) {
            activity.refreshDownloadState();
        }
    }
}
