/*
 * Listens for battery changes only while attached to a window, and redraws the battery image and
 * one status line from each change. Registering for the sticky battery broadcast delivers the last
 * state at once, so the view fills as soon as it is attached.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;
import com.nd.hilauncherdev.myphone.battery.util.SystemControls;

/**
 * Charge protection: while shown, the battery, whether it charges and how long until it is full.
 */
public class MyBatteryPortectLayout extends LinearLayout {

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            show(intent);
        }
    };

    public MyBatteryPortectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so each attach registers once.
        getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(batteryReceiver);
        super.onDetachedFromWindow();
    }

    void show(Intent battery) {
        Context context = getContext();
        // Everything below comes from the intent passed in, not from sharedData.
        int level = SystemControls.getBatteryLevel(context, battery);
        boolean charging = SystemControls.isCharging(battery);
        ((ImageView) findViewById(R.id.mybattery_protect_image)).setImageBitmap(SystemControls.createBatteryBitmap(context, level, charging));
        String state;
        // Checked before charging, so level 100 on power shows the full message even while
        // charging may still be reported.
        if (level >= 100 && SystemControls.isPowerConnected(battery)) {
            state = context.getString(R.string.mybattery_battery_isfull_notifi);
        } else if (charging) {
            // The time to full is the base time for the level plus the source offset, worked out
            // the same way as in MyBatteryManager.
            state = context.getString(R.string.mybatter_notify_bar_charging_time) + SystemControls.formatTime(context,
                    SystemControls.getChargeTimeMs(level) + BatteryService.getChargeTimeOffset(context));
        } else {
            // Neither full on power nor charging, for example unplugged at 60, gives the
            // not-charging text.
            state = context.getString(R.string.mybattery_protect_not_charging);
        }
        ((TextView) findViewById(R.id.mybattery_protect_state)).setText(state);
    }
}
