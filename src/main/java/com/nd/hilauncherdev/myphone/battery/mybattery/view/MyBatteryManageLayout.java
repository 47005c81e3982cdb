/*
 * The saving tab's view, wired up once its XML is inflated. It reads battery figures through
 * MyBatteryManager, which also stores them in the screen's sharedData, and draws the battery
 * image, the time left and the gainable minutes from them. The optimize button works out the gain
 * first, then switches Bluetooth, sync, vibration and touch feedback off and cleans memory. It
 * reports both results in a toast and reads the figures again. dataLoaded lets the screen tell
 * whether the first read has happened.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryAvailableTimeActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.BatteryInfo;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.MyBatteryManager;
import com.nd.hilauncherdev.myphone.battery.util.SystemControls;

/**
 * Smart saving: the battery and the time it lasts, the minutes that switching off the
 * dispensable switches (Bluetooth, sync, vibration, touch feedback) gains, the button that does
 * it and closes background apps, and the way to the time by use.
 */
public class MyBatteryManageLayout extends LinearLayout {

    private boolean dataLoaded;

    public MyBatteryManageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The ids looked up here must exist in the inflated layout.
        findViewById(R.id.mybattery_manage_optimize).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                optimize();
            }
        });
        findViewById(R.id.mybattery_manage_available_time).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level 0 is sent when no figures have been read yet.
                BatteryInfo info = MyBatteryActivity.sharedData;
                getContext().startActivity(new Intent(getContext(), MyBatteryAvailableTimeActivity.class)
                        .putExtra("intLevel", info == null ? 0 : info.level));
            }
        });
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public void loadData() {
        updateViews(MyBatteryManager.getInstance().loadBatteryInfo(getContext()));
        // Set after the views are filled, so isDataLoaded turns true only once a read has
        // completed.
        dataLoaded = true;
    }

    /** Minutes that switching off the dispensable switches now on would gain. */
    private long gainableMinutes() {
        Context context = getContext();
        long minutes = 0;
        // Each switch counts only while it is on; for example, with Bluetooth and sync on and the
        // others off, the result is those two costs summed.
        if (SystemControls.getBluetoothState(context) == 1) {
            minutes += SystemControls.getSwitchCost(SystemControls.KEY_BLUETOOTH);
        }
        if (SystemControls.isMasterSyncOn()) {
            minutes += SystemControls.getSwitchCost(SystemControls.KEY_SYNC);
        }
        // Vibration counts only when the ringer vibrate setting is VIBRATE_SETTING_ON.
        if (SystemControls.getRingerVibrateSetting(context) == AudioManager.VIBRATE_SETTING_ON) {
            minutes += SystemControls.getSwitchCost(SystemControls.KEY_VIBRATE);
        }
        if (SystemControls.getHapticFeedback(context) == 1) {
            minutes += SystemControls.getSwitchCost(SystemControls.KEY_TOUCH_VIBRATE);
        }
        return minutes;
    }

    void optimize() {
        Context context = getContext();
        // Worked out before anything is switched off, since afterwards those switches would read
        // as off and add nothing.
        long gained = gainableMinutes();
        SystemControls.setBluetoothEnabled(context, false);
        SystemControls.setMasterSync(context, false);
        SystemControls.setVibrateEnabled(context, false);
        SystemControls.setHapticFeedback(context, false);
        // The first element of the result is shown in the toast beside the minutes gained.
        int[] cleaned = SystemControls.cleanMemory(context);
        Toast.makeText(context, context.getString(R.string.mybattery_manage_optimized, gained, cleaned[0]), Toast.LENGTH_SHORT).show();
        // Rereads and redraws, so the gain line now reflects the switches just turned off.
        loadData();
    }

    /** Shows the figures; null shows the last ones read, reading them when there are none. */
    public void updateViews(BatteryInfo info) {
        if (info == null) {
            info = MyBatteryActivity.sharedData;
        }
        if (info == null) {
            // loadData passes fresh, non-null figures back into this method, so this branch runs
            // once and does not loop.
            loadData();
            return;
        }
        Context context = getContext();
        ((ImageView) findViewById(R.id.bg)).setImageBitmap(SystemControls.createBatteryBitmap(context, info.level, info.charging));
        ((TextView) findViewById(R.id.mybattery_manage_remaining)).setText(
                context.getString(R.string.mybatter_notify_bar_discharging_time) + SystemControls.formatTime(context, info.remainingMs));
        ((TextView) findViewById(R.id.mybattery_manage_gain)).setText(
                context.getString(R.string.mybattery_manage_gain, gainableMinutes()));
    }
}
