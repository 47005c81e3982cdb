/*
 * Reads the battery's figures on whatever thread runs this task, then posts them to the main
 * handler.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.hilauncherdev.myphone.battery.mybattery.bean.BatteryInfo;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.MyBatteryManager;

/**
 * Reads the battery's figures, then shows them on the manager tab.
 */
class BatteryDataLoadTask implements Runnable {

    private final MyBatteryActivity activity;

    BatteryDataLoadTask(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The load runs on the calling thread.
        final BatteryInfo info = MyBatteryManager.getInstance().loadBatteryInfo(activity);
        // The views are updated through mainHandler, so updateViews always runs on the main
        // thread.
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.manageLayout.updateViews(info);
            }
        });
    }
}
