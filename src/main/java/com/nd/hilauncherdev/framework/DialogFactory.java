/*
 * Builds AlertDialogs with the platform's OK and Cancel labels; neither method shows the dialog.
 */
package com.nd.hilauncherdev.framework;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The launcher's message dialogs.
 */
public class DialogFactory {

    /** A dialog with OK and, where a listener is given or not, Cancel. */
    public static Dialog createDialog(Context context, String title, String message,
                                      DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        // The Cancel button is always added; with a null listener, a tap only dismisses the
        // dialog.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, positive)
                .setNegativeButton(android.R.string.cancel, negative)
                .create();
    }

    /** A notice with one OK button. */
    public static Dialog createDialog(Context context, String title, String message,
                                      DialogInterface.OnClickListener positive, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, positive)
                .create();
        // Set on the created dialog: false stops the back key from dismissing it, so OK is the
        // only way out.
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
