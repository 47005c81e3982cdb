/*
 * Dialog button handler that only dismisses the dialog, leaving the screen and all permission
 * state untouched.
 */
package com.nd.hilauncherdev.permission;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
