/*
 * Runs on every dismissal of the overlay prompt, whichever button caused it. If drawing overlays
 * or writing system settings is still not allowed, it finishes the Activity, so the screen stays
 * open only when both are granted.
 */
package com.nd.hilauncherdev.permission;

import android.app.Activity;
import android.content.DialogInterface;

class OverlayDismissListener implements DialogInterface.OnDismissListener {

    final Activity activity;

    OverlayDismissListener(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!PermissionUtils.canDrawOverlays(
                activity) || !PermissionUtils.canWriteSettings(
                activity)) {
            activity.finish();
        }
    }
}
