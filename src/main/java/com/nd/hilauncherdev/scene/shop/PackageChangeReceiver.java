package com.nd.hilauncherdev.scene.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * An app scene installed or removed: the local list follows.
 */
class PackageChangeReceiver extends BroadcastReceiver {

    private final SceneShopMainActivity activity;

    PackageChangeReceiver(SceneShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String pkg = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (pkg != null && pkg.startsWith(SimpleSceneDataModel.APK_SCENE_PREFIX)) {
            boolean added = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction());
            activity.onSceneListUpdated(added ? pkg : null, added ? null : pkg, pkg);
        }
    }
}
