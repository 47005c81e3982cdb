/*
 * A button handler that stores the device's current settings as a new user mode.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.nd.hilauncherdev.myphone.battery.BatteryPatternManager;

/**
 * Adds a saving mode made of the device's current settings.
 */
class AddSdModeClickListener implements View.OnClickListener {

    private final MyBatteryActivity activity;

    AddSdModeClickListener(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The manager stores the mode and broadcasts ACTION_SD_DATA_CHANGE, and nothing is
        // refreshed here.
        new BatteryPatternManager(activity).addPatternFromSettings();
    }
}
