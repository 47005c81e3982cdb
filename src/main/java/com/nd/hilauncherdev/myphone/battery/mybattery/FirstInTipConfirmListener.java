/*
 * Closes the first-run tip, and if its box is ticked it stores "is_not_message" as true so the tip
 * is not shown again.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.app.Dialog;

import com.nd.hilauncherdev.framework.ViewHelper;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryPrefs;

/**
 * The first-run tip's button: closes it, for good when its box is ticked.
 */
class FirstInTipConfirmListener implements ViewHelper.CheckDialogListener {

    private final MyBatteryActivity activity;

    FirstInTipConfirmListener(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, boolean checked) {
        if (checked) {
            // The flag is only ever set to true here, so unticking the box later never clears it.
            BatteryPrefs.getInstance(activity).putBoolean("is_not_message", true);
        }
        dialog.dismiss();
    }
}
