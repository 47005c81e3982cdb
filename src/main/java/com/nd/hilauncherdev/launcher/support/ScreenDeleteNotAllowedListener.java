/*
 * A dialog button handler whose whole answer to any button is to close the notice.
 */
package com.nd.hilauncherdev.launcher.support;

import android.content.DialogInterface;

/**
 * Closes the notice that the current screen holds an item that may not be deleted.
 */
class ScreenDeleteNotAllowedListener implements DialogInterface.OnClickListener {

    final ScreenSpringController owner;

    ScreenDeleteNotAllowedListener(ScreenSpringController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button, whatever its index, just closes the dialog, with no further action.
        dialog.dismiss();
    }
}
