/*
 * A Handler tied to the main looper, so whatever is posted to it runs on the main thread whichever
 * thread posts it.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.os.Handler;
import android.os.Looper;

/**
 * The battery screen's main-thread handler, where its loads show their results.
 */
class MyBatteryHandler extends Handler {

    MyBatteryHandler(MyBatteryActivity activity) {
        super(Looper.getMainLooper());
    }
}
