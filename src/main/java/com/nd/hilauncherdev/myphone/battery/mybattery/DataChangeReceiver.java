/*
 * A receiver that sends each broadcast to the matching reload on MyBatteryActivity.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads what changed: the saving modes (one added or applied), the timed switches, or the
 * battery's figures.
 */
class DataChangeReceiver extends BroadcastReceiver {

    private final MyBatteryActivity activity;

    DataChangeReceiver(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Timed switches were added, so the switch list is reloaded.
        if (MyBatteryActivity.ACTION_TIME_SWITCH_DATA_CHANGE.equals(action)) {
            activity.loadItPatternData();
        } else if (Intent.ACTION_BATTERY_CHANGED.equals(action) || "Filter_Battery_Change".equals(action)) {
            activity.loadDataAsync();
        } else {
            // Any other action ends up here, such as ACTION_SD_DATA_CHANGE after a mode is added.
            activity.loadSdPatternData();
        }
    }
}
