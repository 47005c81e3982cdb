/*
 * Positive button of the overlay prompt: it opens the system screen for drawing over other apps,
 * then the one for writing system settings. Each screen opens only if that access is still
 * missing, so a grant already held is skipped.
 */
package com.nd.hilauncherdev.permission;

import android.app.Activity;
import android.content.DialogInterface;

class OverlayPermissionListener implements DialogInterface.OnClickListener {

    final Activity activity;

    OverlayPermissionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //请求系统弹窗权限
        PermissionUtils.requestOverlayPermission(activity);
        //请求系统写权限
        PermissionUtils.requestWriteSettings(activity);
    }
}
