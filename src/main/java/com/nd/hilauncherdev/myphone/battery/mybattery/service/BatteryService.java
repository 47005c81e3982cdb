/*
 * A started service that listens for the sticky battery broadcast for as long as it lives. On each
 * change it stores the level in BatteryPrefs, updates the notification when that setting is on,
 * and sends its own broadcast. The static charge-time helper reads the battery by itself and needs
 * no running service.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;

import com.nd.hilauncherdev.myphone.battery.mybattery.BatterySettings;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryPrefs;
import com.nd.hilauncherdev.myphone.battery.util.SystemControls;

/**
 * Follows the battery: each change is stored as the current level, shown in the ongoing battery
 * notification while that setting is on, and told to the battery screens ("Filter_Battery_Change").
 */
public class BatteryService extends Service {

    public static final String ACTION_BATTERY_DATA_CHANGED = "Filter_Battery_Change";

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBatteryChanged(intent);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        SystemControls.saveScreenLevel(this);
        // The receiver stays registered from here until onDestroy; since the battery broadcast is
        // sticky, the first change can arrive right after registering.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent, which this method ignores.
        return START_STICKY;
    }

    void onBatteryChanged(Intent intent) {
        int level = SystemControls.getBatteryLevel(this, intent);
        // The level is stored before the broadcast goes out, so screens that react to the
        // broadcast can read current_capacity.
        BatteryPrefs.getInstance(this).putInt("current_capacity", level);
        if (BatterySettings.getInstance(this).getBoolean(BatterySettings.KEY_NOTIFICATION, true)) {
            SystemControls.updateBatteryNotification(this, level, SystemControls.isCharging(intent), false);
        }
        // Sent on every change, whether or not the notification is on.
        sendBroadcast(new Intent(ACTION_BATTERY_DATA_CHANGED));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    /**
     * What charging from the current source adds to the charge time, which is reckoned for a
     * wall charger: half as much again from USB or a wireless pad, nothing otherwise.
     */
    public static long getChargeTimeOffset(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            // With no battery intent there is no offset.
            return 0;
        }
        int plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        if (plugged == BatteryManager.BATTERY_PLUGGED_USB || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
            // For example, a level at which getChargeTimeMs gives 60 minutes adds 30 over USB or
            // wireless; a wall charger or no charger adds 0.
            return SystemControls.getChargeTimeMs(SystemControls.getLevelFromIntent(battery)) / 2;
        }
        return 0;
    }
}
