/*
 * A handler bound to the main looper that treats every message alike: whatever its what or
 * arguments, it asks the battery screen to reload its data asynchronously.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A watched system setting changed (brightness, its mode, screen-off time, mobile data): the
 * battery's figures are read again.
 */
class SettingsChangeHandler extends Handler {

    private final MyBatteryActivity activity;

    SettingsChangeHandler(MyBatteryActivity activity) {
        // The main looper keeps loadDataAsync on the UI thread, whichever thread sends the
        // message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadDataAsync();
    }
}
