/*
 * Broadcast receiver that records the applied scene id in the shared data model, then asks the
 * shop activity to refresh its lists for that id.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A scene was applied elsewhere: the local list shows the new current scene.
 */
class SceneRequestedReceiver extends BroadcastReceiver {

    private final SceneShopMainActivity activity;

    SceneRequestedReceiver(SceneShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The id is stored first, so the refresh and later getCurrentSceneId calls already see the
        // new scene.
        SimpleSceneDataModel.getInstance().setCurrentSceneId(intent.getStringExtra(SceneOperator.EXTRA_SCENE_ID));
        activity.onSceneListUpdated(null, null, intent.getStringExtra(SceneOperator.EXTRA_SCENE_ID));
    }
}
