/*
 * Positive button of the repeat write-settings explanation: it closes the dialog, then opens the
 * system write-settings screen if access is still missing. It needs only a Context.
 */
package com.nd.hilauncherdev.permission;

import android.content.Context;
import android.content.DialogInterface;

class WriteSettingsRetryListener implements DialogInterface.OnClickListener {

    final Context context;

    WriteSettingsRetryListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PermissionUtils.requestWriteSettings(context);
    }
}
