/*
 * Builds a two-item check dialog from BatterySettings and writes each tick straight back. It then
 * brings the ongoing notification in line with the new values, either cancelling it or redrawing
 * it from the current battery intent.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.myphone.battery.util.SystemControls;

/**
 * The battery settings: the ongoing battery notification, and the level as its status-bar icon.
 * A change shows or cancels the notification at once.
 */
class SettingsMenuClickListener implements View.OnClickListener {

    /**
     * KEYS and DEFAULTS are parallel arrays, and their order must match the entries of
     * mybattery_settings_items, since the dialog's item index picks the key.
     */
    private static final String[] KEYS = {BatterySettings.KEY_NOTIFICATION, BatterySettings.KEY_STATEBAR_ICON};
    private static final boolean[] DEFAULTS = {true, false};

    private final MyBatteryActivity activity;

    SettingsMenuClickListener(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final BatterySettings settings = BatterySettings.getInstance(activity);
        boolean[] checked = new boolean[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) {
            // Each box starts from its stored value, or from its default when never set:
            // notification on, status-bar icon off.
            checked[i] = settings.getBoolean(KEYS[i], DEFAULTS[i]);
        }
        new AlertDialog.Builder(activity).setTitle(R.string.mybattery_settings)
                .setMultiChoiceItems(R.array.mybattery_settings_items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        settings.putBoolean(KEYS[which], isChecked);
                        // Checked after every tick, not only a notification tick: while the
                        // notification is off, toggling the icon just cancels it again.
                        if (!settings.getBoolean(BatterySettings.KEY_NOTIFICATION, true)) {
                            SystemControls.cancelNotification(activity);
                            return;
                        }
                        // Registering a null receiver for the sticky battery broadcast returns the
                        // last battery intent without registering anything. The result may be
                        // null, and then charging is reported as false.
                        Intent battery = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                        SystemControls.updateBatteryNotification(activity, SystemControls.getBatteryLevel(activity, battery),
                                battery != null && SystemControls.isCharging(battery), true);
                    }
                }).show();
    }
}
