package com.nd.hilauncherdev.kitset.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.launcher.config.ApplicationHolder;

/**
 * The app's configuration flags that outlive a start.
 */
public class ConfigPreferences {

    private static final String PREFS = "config_preferences";
    private static final ConfigPreferences INSTANCE = new ConfigPreferences();

    public static ConfigPreferences getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getSharedPreferences() {
        return ApplicationHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
