/*
 * Builds the manager tab on whatever thread runs it: the loading view is hidden, the two titled
 * pages are installed, and the tab is refreshed with the battery's figures.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.apps.magiclauncher.R;

/**
 * Builds the manager tab: its smart-saving and charge-protection pages in place of the loading
 * view, with the battery's figures.
 */
class FrameViewLoadTask implements Runnable {

    private final MyBatteryActivity activity;
    private final View loadingView;

    FrameViewLoadTask(MyBatteryActivity activity, View loadingView) {
        this.activity = activity;
        this.loadingView = loadingView;
    }

    @Override
    public void run() {
        loadingView.setVisibility(View.GONE);
        // Titles and pages are matched by index, so smart saving shows sdPageView and charge
        // protection shows protectView.
        activity.frameView.setPages(new String[]{
                activity.getString(R.string.mybattery_manage_smart_saving),
                activity.getString(R.string.mybattery_manage_charge_protect)
        }, new View[]{activity.sdPageView, activity.protectView});
        // This runs after the pages are set, so the refresh reaches the views just installed.
        activity.refreshManageLayout();
    }
}
