package com.nd.hilauncherdev.launcher.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.launcher.config.ApplicationHolder;

/**
 * The launcher's own state and choices that outlive a start.
 */
public class LauncherPreferences {

    private static final String PREFS = "launcher_preferences";
    private static final String KEY_ADDING_SCREEN_ON_SPRING = "adding_screen_on_spring";
    public static final String KEY_AUTO_DELETE_EMPTY_SCREEN = "auto_delete_empty_screen";
    private static final String KEY_SCREEN_NUMBER = "screen_number";
    private static final String KEY_DEFAULT_SCREEN = "default_screen";
    private static final LauncherPreferences INSTANCE = new LauncherPreferences();

    public static LauncherPreferences getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ApplicationHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return prefs();
    }

    /** True while spring mode has a blank screen of its own at the end. */
    public boolean isAddingScreenOnSpring() {
        return prefs().getBoolean(KEY_ADDING_SCREEN_ON_SPRING, false);
    }

    public void setAddingScreenOnSpring(boolean adding) {
        prefs().edit().putBoolean(KEY_ADDING_SCREEN_ON_SPRING, adding).apply();
    }

    /** Whether leaving spring mode drops the blank screen it added, if still empty. */
    public boolean isAutoDeleteEmptyScreen() {
        return prefs().getBoolean(KEY_AUTO_DELETE_EMPTY_SCREEN, true);
    }

    /** How many screens the workspace has. */
    public int getScreenNumber(int defaultNumber) {
        return prefs().getInt(KEY_SCREEN_NUMBER, defaultNumber);
    }

    public void setScreenNumber(int number) {
        prefs().edit().putInt(KEY_SCREEN_NUMBER, number).apply();
    }

    public int getDefaultScreen(int defaultScreen) {
        return prefs().getInt(KEY_DEFAULT_SCREEN, defaultScreen);
    }

    public void setDefaultScreen(int screen) {
        prefs().edit().putInt(KEY_DEFAULT_SCREEN, screen).apply();
    }
}
