/*
 * Serves exactly one of two pages: the shop constructor leaves detail null, the detail constructor
 * leaves shop null, and onReceive branches on which one is set. It passes the loaded package to
 * the shop's list update, or refreshes the detail page when that package matches its scene.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * An app scene was loaded into the launcher: the shop's local list follows, and the detail page
 * of that scene shows its state anew.
 */
class ApkLoadedReceiver extends BroadcastReceiver {

    private final SceneShopMainActivity shop;
    private final SceneShopDetailActivity detail;

    ApkLoadedReceiver(SceneShopMainActivity shop) {
        this.shop = shop;
        this.detail = null;
    }

    ApkLoadedReceiver(SceneShopDetailActivity detail) {
        this.shop = null;
        this.detail = detail;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String pkg = intent.getStringExtra(SceneOperator.EXTRA_PACKAGE);
        if (shop != null) {
            shop.onSceneListUpdated(pkg, null, pkg);
        } else if (pkg != null && pkg.equals(detail.scene.packageName)) {
            detail.refreshDownloadState();
        }
    }
}
