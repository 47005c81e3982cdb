/*
 * A thin wrapper over one private SharedPreferences file named battery_prefs. Every getter and
 * setter reopens the file by name, so any number of instances read and write the same values. Keys
 * are free strings, such as current_capacity written by BatteryService.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The battery tools' own state: the last level seen, the screen factor, the applied saving mode,
 * whether the first-run tip is still wanted.
 */
public class BatteryPrefs {

    private final Context context;

    private BatteryPrefs(Context context) {
        // Holds the application context, so an instance that is kept a long time does not keep an
        // activity alive.
        this.context = context.getApplicationContext();
    }

    public static BatteryPrefs getInstance(Context context) {
        // Returns a new object on each call; no instance is shared, which does no harm because all
        // state lives in the preferences file.
        return new BatteryPrefs(context);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("battery_prefs", Context.MODE_PRIVATE);
    }

    public float getFloat(String key, float defaultValue) {
        return prefs().getFloat(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get sees the new value. Reading a key with a getter of a different type than
        // it was stored with throws ClassCastException.
        prefs().edit().putFloat(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
