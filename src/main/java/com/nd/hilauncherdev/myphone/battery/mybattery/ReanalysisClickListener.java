/*
 * A tap handler that only forwards to the battery screen, calling loadPatternData with the
 * argument 1 on every click, whichever view was tapped.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

/**
 * Ranks the power use again.
 */
class ReanalysisClickListener implements View.OnClickListener {

    private final MyBatteryActivity activity;

    ReanalysisClickListener(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPatternData(1);
    }
}
