/*
 * Reads and writes booleans in the private "battery_settings" preference file. Every getInstance
 * call makes a new, lightweight object, and all state lives in that file.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's battery settings: the ongoing battery notification
 * ({@link #KEY_NOTIFICATION}) and the level as its status-bar icon ("settings_mybattery_statebar_icon").
 */
public class BatterySettings {

    /**
     * Turns the ongoing battery notification on or off.
     */
    public static final String KEY_NOTIFICATION = "settings_mybattery_notification";
    /**
     * Turns the battery level's status-bar icon on or off.
     */
    public static final String KEY_STATEBAR_ICON = "settings_mybattery_statebar_icon";

    private final Context context;

    private BatterySettings(Context context) {
        // Only the application context is kept, so a caller's activity is not held.
        this.context = context.getApplicationContext();
    }

    public static BatterySettings getInstance(Context context) {
        return new BatterySettings(context);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("battery_settings", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes in the background, so the call returns before the file is saved.
        prefs().edit().putBoolean(key, value).apply();
    }
}
