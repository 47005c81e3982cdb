/*
 * Positive button of the write-settings prompt: it opens the system screen that lets this app
 * modify system settings, but only if that access is still missing.
 */
package com.nd.hilauncherdev.permission;

import android.app.Activity;
import android.content.DialogInterface;

class WriteSettingsClickListener implements DialogInterface.OnClickListener {

    final Activity activity;

    WriteSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //请求系统写权限
        PermissionUtils.requestWriteSettings(activity);
    }
}
