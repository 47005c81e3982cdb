/*
 * Runs on any dismissal of the write-settings prompt and finishes the Activity if writing system
 * settings is still not allowed. As a result, the screen stays open only once that access is
 * granted.
 */
package com.nd.hilauncherdev.permission;

import android.app.Activity;
import android.content.DialogInterface;

class WriteSettingsDismissListener implements DialogInterface.OnDismissListener {

    final Activity activity;

    WriteSettingsDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!PermissionUtils.canWriteSettings(activity)) {
            //没有写设置权限，关闭当前界面
            activity.finish();
        }
    }
}
