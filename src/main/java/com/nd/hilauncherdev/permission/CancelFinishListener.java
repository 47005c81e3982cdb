/*
 * Dialog button handler for the cancel action: it dismisses the dialog, then finishes the stored
 * Activity so that screen closes as well.
 */
package com.nd.hilauncherdev.permission;

import android.app.Activity;
import android.content.DialogInterface;

class CancelFinishListener implements DialogInterface.OnClickListener {

    final Activity activity;

    CancelFinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
