/*
 * Singleton over one private SharedPreferences file, fetched from ApplicationHolder's context on
 * every call; the push count is its only typed key.
 */
package com.nd.hilauncherdev.kitset.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.launcher.config.ApplicationHolder;

/**
 * The app's configuration flags that outlive a start.
 */
public class ConfigPreferences {

    private static final String PREFS = "config_preferences";
    private static final String KEY_PUSH_COUNT = "push_count";
    private static final ConfigPreferences INSTANCE = new ConfigPreferences();

    public static ConfigPreferences getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getSharedPreferences() {
        return ApplicationHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** How many push notifications have been shown. */
    public int getPushCount() {
        // 0 before the first write.
        return getSharedPreferences().getInt(KEY_PUSH_COUNT, 0);
    }

    public void setPushCount(int count) {
        // apply returns at once: readers in this process see the new value immediately, while the
        // disk write may come later.
        getSharedPreferences().edit().putInt(KEY_PUSH_COUNT, count).apply();
    }
}
