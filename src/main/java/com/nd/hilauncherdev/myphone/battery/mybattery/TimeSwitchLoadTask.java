/*
 * Reads the timed switches on the running thread, then posts to the screen's main handler the
 * steps that store the list, fill the adapter and show or hide the no-data view.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.nd.hilauncherdev.myphone.battery.BatteryPatternManager;
import com.nd.hilauncherdev.myphone.battery.data.TimeSwitch;

import java.util.List;

/**
 * Reads the timed switches, then shows them, or the no-data view when there are none, and
 * enables the add button.
 */
class TimeSwitchLoadTask implements Runnable {

    private final MyBatteryActivity activity;

    TimeSwitchLoadTask(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final List<TimeSwitch> switches = new BatteryPatternManager(activity).getTimeSwitches();
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.timeSwitchList = switches;
                activity.timeSwitchAdapterView.setSwitches(switches);
                // Expects a non-null list: an empty one shows the no-data view, and any entry
                // hides it.
                activity.timeSwitchEmptyView.setVisibility(switches.isEmpty() ? View.VISIBLE : View.GONE);
                // Footer button 0 is enabled only after the list is in place.
                activity.timeSwitchFooter.setBottomEnabled(0, true);
            }
        });
    }
}
