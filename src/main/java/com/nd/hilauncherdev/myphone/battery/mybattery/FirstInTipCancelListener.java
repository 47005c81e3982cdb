/*
 * Cancelling only closes the tip. The checkbox is ignored and nothing is stored, so the tip shows
 * again.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.app.Dialog;

import com.nd.hilauncherdev.framework.ViewHelper;

/**
 * The first-run tip cancelled: it shows again next time.
 */
class FirstInTipCancelListener implements ViewHelper.CheckDialogListener {

    FirstInTipCancelListener(MyBatteryActivity activity) {
    }

    @Override
    public void onClick(Dialog dialog, boolean checked) {
        dialog.dismiss();
    }
}
