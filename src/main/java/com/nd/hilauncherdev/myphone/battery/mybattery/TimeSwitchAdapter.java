/*
 * Adds nothing to its parent and only passes the context on, so both names build the same list.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;

/**
 * The timed switches' list under its other name; see {@link TimeSwitchPatternAdapter}.
 */
class TimeSwitchAdapter extends TimeSwitchPatternAdapter {

    TimeSwitchAdapter(Context context) {
        super(context);
    }
}
