/*
 * Whatever broadcast it gets, it calls the screen's loadDataAsync to read the battery's figures
 * again.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A saving mode was applied: its switches change the battery's figures, read again.
 */
class PatternChangeReceiver extends BroadcastReceiver {

    private final MyBatteryActivity activity;

    PatternChangeReceiver(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action and extras are not read.
        activity.loadDataAsync();
    }
}
