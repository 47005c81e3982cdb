/*
 * Maps each message code from SceneShopDetailActivity to one call on that activity: rebind the
 * scene, show or dismiss the progress dialog, reset the download state, or show a message string.
 * It is built without a looper argument, so it is bound to the thread that constructs it, which
 * must be the main thread for these view calls.
 */
package com.nd.hilauncherdev.scene.shop;

import android.os.Handler;
import android.os.Message;

import com.apps.magiclauncher.R;

/**
 * Carries out the detail page's view changes on the main thread, by message. Some messages are
 * named for the download but posted by apply and delete, as their senders show.
 */
class DetailHandler extends Handler {

    private final SceneShopDetailActivity activity;

    DetailHandler(SceneShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SceneShopDetailActivity.MSG_DATA_READY:
                // Binds the activity's current scene field; the message itself carries no data.
                activity.bindScene(activity.scene);
                break;
            case SceneShopDetailActivity.MSG_DOWNLOAD_STARTED:
                // Apply started.
                activity.showProgressDialog(activity.getString(R.string.scene_applying));
                break;
            case SceneShopDetailActivity.MSG_DOWNLOAD_PAUSED:
                // Delete started.
                activity.showProgressDialog(activity.getString(R.string.scene_deleting));
                break;
            case SceneShopDetailActivity.MSG_DOWNLOAD_DONE:
                // Apply or delete ended.
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
                break;
            case SceneShopDetailActivity.MSG_DOWNLOAD_FAILED:
                // Deleted: the scene can be downloaded again.
                activity.resetDownloadState();
                break;
            case SceneShopDetailActivity.MSG_APPLY_DONE:
                // From here down each code only picks a string resource; msg.obj and the arg
                // fields are never read.
                activity.showMessage(R.string.scene_msg_delete_current);
                break;
            case SceneShopDetailActivity.MSG_DELETE_DONE:
                activity.showMessage(R.string.scene_msg_deleting_files);
                break;
            case SceneShopDetailActivity.MSG_NO_NETWORK:
                activity.showMessage(R.string.scene_network_failure);
                break;
            case SceneShopDetailActivity.MSG_NO_SDCARD:
                activity.showMessage(R.string.scene_msg_no_sdcard);
                break;
            case SceneShopDetailActivity.MSG_LOAD_FAILED:
                activity.showMessage(R.string.scene_msg_failed);
                break;
            case SceneShopDetailActivity.MSG_SCENE_NOT_EXIST:
                activity.showMessage(R.string.scene_msg_not_exist);
                break;
            case SceneShopDetailActivity.MSG_SCENE_INVALID:
                activity.showMessage(R.string.scene_msg_package_error);
                break;
            // Codes that are not listed are ignored.
            default:
                break;
        }
    }
}
