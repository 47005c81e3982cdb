/*
 * Reads the saving modes and the mode in use on whatever thread runs it, then posts one step to
 * the screen's main handler. That step stores the list, hands it to the adapter and updates the
 * views, so the views are only touched on that handler's thread.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.nd.hilauncherdev.myphone.battery.BatteryPatternManager;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;

import java.util.List;

/**
 * Reads the saving modes and the one in use, then shows them, hides the list's loading view and
 * enables its add button.
 */
class SdPatternLoadTask implements Runnable {

    private final MyBatteryActivity activity;

    SdPatternLoadTask(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BatteryPatternManager manager = new BatteryPatternManager(activity);
        final List<Pattern> patterns = manager.getPatterns();
        Pattern current = manager.getCurrentPattern(false);
        // When no mode is in use, -1 is passed, so the adapter gets a plain int rather than a null
        // Pattern.
        final int currentId = current == null ? -1 : current.id;
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.sdPatternList = patterns;
                activity.sdPatternAdapter.setPatterns(patterns, currentId);
                // The saving-mode list's loading view is kept in timeSwitchView.
                activity.timeSwitchView.setVisibility(View.GONE);
                // The add button (footer button 0) is enabled only here, once the list has been
                // shown.
                activity.sdFooter.setBottomEnabled(0, true);
            }
        });
    }
}
