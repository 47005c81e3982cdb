/*
 * Like ApkLoadedReceiver, serves one of two pages, chosen by the constructor that ran. It reads
 * the scene id and state name from the broadcast. The shop reacts only to COMPLETED, by refreshing
 * its list. The detail page ignores broadcasts for other scenes and maps each state to one update.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A scene download's progress: on the shop page a completed one lists on the local page; on the
 * detail page of its scene each step shows.
 */
class DownloadStateReceiver extends BroadcastReceiver {

    private final SceneShopMainActivity shop;
    private final SceneShopDetailActivity detail;

    DownloadStateReceiver(SceneShopMainActivity shop) {
        this.shop = shop;
        this.detail = null;
    }

    DownloadStateReceiver(SceneShopDetailActivity detail) {
        this.shop = null;
        this.detail = detail;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String sceneId = intent.getStringExtra(OnlineSceneDownloader.EXTRA_SCENE_ID);
        // valueOf needs an exact constant name, so every broadcast has to carry a valid state
        // string or the receiver throws.
        OnlineSceneDownloader.SceneDownloadTaskState state =
                OnlineSceneDownloader.SceneDownloadTaskState.valueOf(intent.getStringExtra(OnlineSceneDownloader.EXTRA_STATE));
        if (shop != null) {
            if (state == OnlineSceneDownloader.SceneDownloadTaskState.COMPLETED) {
                shop.onSceneListUpdated(null, null, sceneId);
            }
            return;
        }
        // The detail page needs a scene id in every broadcast, since equals is called on it.
        if (!sceneId.equals(detail.scene.sceneId)) {
            return;
        }
        switch (state) {
            case DOWNLOADING:
                // A broadcast without a progress value passes -1.
                detail.onDownloadProgress(intent.getIntExtra(OnlineSceneDownloader.EXTRA_PROGRESS, -1));
                break;
            case PAUSE:
                detail.markPaused();
                break;
            case READY:
                detail.resetDownloadState();
                break;
            case COMPLETED:
                // The activity resolves the resource id text first, then gets the file path, with
                // the last two arguments null.
                detail.onSceneInstalled(detail.resolveResId(intent.getStringExtra(OnlineSceneDownloader.EXTRA_RES_ID)),
                        intent.getStringExtra(OnlineSceneDownloader.EXTRA_RES_PATH), null, null);
                break;
            default:
                break;
        }
    }
}
