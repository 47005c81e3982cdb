/*
 * Turns message codes posted to it into calls on the scene shop activity, running them on the
 * thread of the looper the handler was created with. Several codes share one action: both local
 * codes refresh the local list, and both install codes show the same progress text. Codes for the
 * online state go through online(), which sets the activity's requestState before redrawing the
 * online view. Unknown codes are ignored.
 */
package com.nd.hilauncherdev.scene.shop;

import android.os.Handler;
import android.os.Message;

import com.apps.magiclauncher.R;

/**
 * Carries out the scene shop's view changes on the main thread, by message.
 */
class SceneShopHandler extends Handler {

    private final SceneShopMainActivity activity;

    SceneShopHandler(SceneShopMainActivity activity) {
        this.activity = activity;
    }

    /**
     * The order matters because updateOnlineView reads requestState, so the state must be set
     * first.
     */
    private void online(SceneShopMainActivity.OnlineRequestState state) {
        activity.requestState = state;
        activity.updateOnlineView();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SceneShopMainActivity.MSG_ADD_LOCAL_SCENE:
            case SceneShopMainActivity.MSG_REFRESH_LOCAL:
                activity.refreshLocalScenes();
                break;
            case SceneShopMainActivity.MSG_REFRESH_ONLINE:
                // Posted when an online page has arrived.
                activity.onlineRequesting = false;
                activity.refreshOnlineScenes();
                break;
            case SceneShopMainActivity.MSG_SHOW_APPLYING:
                activity.showProgress(activity.getString(R.string.scene_applying));
                break;
            case SceneShopMainActivity.MSG_SHOW_INSTALLING:
            case SceneShopMainActivity.MSG_SHOW_FILE_INSTALLING:
                activity.showProgress(activity.getString(R.string.scene_shop_installing));
                break;
            case SceneShopMainActivity.MSG_HIDE_LOADING:
                activity.dismissProgress();
                break;
            case SceneShopMainActivity.MSG_ONLINE_READY:
                online(SceneShopMainActivity.OnlineRequestState.READY);
                break;
            case SceneShopMainActivity.MSG_ONLINE_REQUESTING:
                online(SceneShopMainActivity.OnlineRequestState.REQUESTING);
                break;
            case SceneShopMainActivity.MSG_NO_NETWORK:
                // A network failure also ends the pending request. READY, REQUESTING and EMPTY
                // leave onlineRequesting as it is.
                activity.onlineRequesting = false;
                online(SceneShopMainActivity.OnlineRequestState.FAILURE);
                break;
            case SceneShopMainActivity.MSG_ONLINE_EMPTY:
                online(SceneShopMainActivity.OnlineRequestState.EMPTY);
                break;
            // The remaining codes only show a short message and change no state.
            case SceneShopMainActivity.MSG_SHOW_DOWNLOAD_FAILED:
                activity.showToast(R.string.scene_msg_failed);
                break;
            case SceneShopMainActivity.MSG_SHOW_ERROR_NOT_SUPPORTED:
                activity.showToast(R.string.scene_msg_not_supported);
                break;
            case SceneShopMainActivity.MSG_SHOW_SCENE_DAMAGED:
                activity.showToast(R.string.scene_msg_damaged);
                break;
            case SceneShopMainActivity.MSG_TOAST_NO_NETWORK:
                activity.showToast(R.string.scene_network_failure);
                break;
            case SceneShopMainActivity.MSG_SHOW_NO_SDCARD:
                activity.showToast(R.string.scene_msg_no_sdcard);
                break;
            case SceneShopMainActivity.MSG_SHOW_STORAGE_ERROR:
                activity.showToast(R.string.scene_msg_storage_error);
                break;
            case SceneShopMainActivity.MSG_SHOW_SCENE_NOT_EXIST:
                activity.showToast(R.string.scene_msg_not_exist);
                break;
            case SceneShopMainActivity.MSG_SHOW_PACKAGE_ERROR:
                activity.showToast(R.string.scene_msg_package_error);
                break;
            default:
                break;
        }
    }
}
