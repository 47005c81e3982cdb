/*
 * Re-reads both lists by calling the screen's saving-mode loader first and its timed-switch loader
 * second, holding only the screen it was built with and no state of its own.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

/**
 * After the screen comes back: the saving modes and timed switches read again, as they may have
 * changed meanwhile.
 */
class ResumeRefreshTask implements Runnable {

    private final MyBatteryActivity activity;

    ResumeRefreshTask(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadSdPatternData();
        activity.loadItPatternData();
    }
}
