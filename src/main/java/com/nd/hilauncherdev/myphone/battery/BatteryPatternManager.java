/*
 * Keeps the saving modes, the mode in use and the timed switches in the battery prefs as JSON
 * strings, and rebuilds the mode list from them on every read. getPatterns is the base of the
 * other lookups: getPattern scans it, getCurrentPattern resolves the stored id through it, and
 * addPatternFromSettings takes the next id and the next name number from it. The three writers
 * (applyPattern, addPatternFromSettings and addTimeSwitch) each finish by broadcasting an action,
 * so the battery screens can reload. Errors in the stored JSON are only printed, so reads return
 * whatever parsed before the error.
 */
package com.nd.hilauncherdev.myphone.battery;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.data.TimeSwitch;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryPrefs;
import com.nd.hilauncherdev.myphone.battery.util.SystemControls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The saving modes (three built in, then the user's, stored as JSON in the battery prefs), the
 * one in use, and the timed switches between them. Applying a mode sets its switches and tells
 * the battery screens.
 */
public class BatteryPatternManager {

    /**
     * Sent by applyPattern once a mode's switches are set and its id is stored.
     */
    public static final String ACTION_PATTERN_CHANGED = "com.nd.hilauncherdev.myphone.battery.patternChangeBroadcast";
    public static final int PATTERN_SUPER_SAVING = 1;
    public static final int PATTERN_NORMAL = 3;

    /**
     * The key holds the id of the mode last applied; it is absent until a first apply, and is then
     * read as -1.
     */
    private static final String KEY_CURRENT = "current_pattern";
    /**
     * The key holds a JSON array of the user's modes, in the form Pattern.toJson writes.
     */
    private static final String KEY_CUSTOM = "custom_patterns";
    /**
     * The key holds a JSON array of [hour, minute, patternId] triples.
     */
    private static final String KEY_TIME_SWITCHES = "time_switches";

    private final Context context;

    public BatteryPatternManager(Context context) {
        this.context = context;
    }

    /**
     * A new list is built on every call, so callers may change it freely. The built-in ids 1, 2
     * and 3 always come first, in that order, and the user's modes follow in the order they were
     * stored.
     */
    public List<Pattern> getPatterns() {
        List<Pattern> patterns = new ArrayList<Pattern>();
        // The arguments run id, name, brightness, screen-off seconds, wifi, mobile data,
        // bluetooth, sync, vibrate, haptic. Here that means a brightness of 30, 15 seconds, and
        // every switch off.
        patterns.add(new Pattern(PATTERN_SUPER_SAVING, context.getString(R.string.mybattery_pattern_super_saving), 30, 15, false, false, false, false, false, false));
        patterns.add(new Pattern(2, context.getString(R.string.mybattery_pattern_long_standby), 100, 30, true, false, false, false, false, false));
        // A brightness of 0 means automatic. The normal mode turns on wifi, data, sync, vibrate
        // and haptic, and leaves bluetooth off.
        patterns.add(new Pattern(PATTERN_NORMAL, context.getString(R.string.mybattery_pattern_normal), 0, 60, true, true, false, true, true, true));
        try {
            JSONArray custom = new JSONArray(BatteryPrefs.getInstance(context).getString(KEY_CUSTOM, "[]"));
            for (int i = 0; i < custom.length(); i++) {
                patterns.add(Pattern.fromJson(custom.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return patterns;
    }

    /**
     * Each call re-reads the prefs and scans them in order. The first mode with a matching id
     * wins, and the result is null when no mode matches.
     */
    public Pattern getPattern(int id) {
        for (Pattern pattern : getPatterns()) {
            if (pattern.id == id) {
                return pattern;
            }
        }
        return null;
    }

    /** The mode last applied; when none was, the normal mode if orDefault, else null. */
    public Pattern getCurrentPattern(boolean orDefault) {
        // With nothing stored, the -1 default matches no mode, so the lookup gives null.
        Pattern current = getPattern(BatteryPrefs.getInstance(context).getInt(KEY_CURRENT, -1));
        return current == null && orDefault ? getPattern(PATTERN_NORMAL) : current;
    }

    /**
     * The system switches are set first, then the id is stored, then the broadcast goes out. So by
     * the time ACTION_PATTERN_CHANGED is sent, KEY_CURRENT already names this mode.
     */
    public void applyPattern(Pattern pattern) {
        SystemControls.startBrightnessActivity(context, pattern.brightness);
        SystemControls.setScreenOffTimeout(context, pattern.screenTimeout);
        SystemControls.setWifiEnabled(context, pattern.wifi);
        SystemControls.setMobileDataEnabled(context, pattern.mobileData);
        SystemControls.setBluetoothEnabled(context, pattern.bluetooth);
        SystemControls.setMasterSync(context, pattern.sync);
        SystemControls.setVibrateEnabled(context, pattern.vibrate);
        SystemControls.setHapticFeedback(context, pattern.haptic);
        BatteryPrefs.getInstance(context).putInt(KEY_CURRENT, pattern.id);
        context.sendBroadcast(new Intent(ACTION_PATTERN_CHANGED));
    }

    /** Stores the device's current settings as a new mode of the user's. */
    public Pattern addPatternFromSettings() {
        List<Pattern> patterns = getPatterns();
        Pattern pattern = new Pattern();
        // The user's modes are appended, so the last entry holds the highest id so far. With no
        // user modes the last entry is built-in 3, and the new mode gets id 4.
        pattern.id = patterns.get(patterns.size() - 1).id + 1;
        // The name's number counts the user's modes from 1. With three built-ins and no user
        // modes, size is 3 and the number is 1. After one has been added, it is 2.
        pattern.name = context.getString(R.string.mybattery_pattern_custom, patterns.size() - 2);
        pattern.brightness = SystemControls.getScreenBrightness(context);
        pattern.screenTimeout = SystemControls.getScreenOffTimeout(context);
        pattern.wifi = SystemControls.isWifiEnabled(context);
        pattern.mobileData = SystemControls.isMobileDataSettingOn(context);
        // A bluetooth state of 1 is counted as on, the same test that BatteryInfoProvider and
        // PowerUsageLoadTask use.
        pattern.bluetooth = SystemControls.getBluetoothState(context) == 1;
        pattern.sync = SystemControls.isMasterSyncOn();
        pattern.vibrate = SystemControls.getRingerVibrateSetting(context) == AudioManager.VIBRATE_SETTING_ON;
        pattern.haptic = SystemControls.getHapticFeedback(context) == 1;
        try {
            JSONArray custom = new JSONArray(BatteryPrefs.getInstance(context).getString(KEY_CUSTOM, "[]"));
            // The new mode is appended to the stored array and the whole array is written back. If
            // the stored JSON fails to parse, the mode is still returned and broadcast, but
            // nothing is stored.
            BatteryPrefs.getInstance(context).putString(KEY_CUSTOM, custom.put(pattern.toJson()).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This sends ACTION_SD_DATA_CHANGE rather than ACTION_PATTERN_CHANGED, because adding a
        // mode does not apply it.
        context.sendBroadcast(new Intent(MyBatteryActivity.ACTION_SD_DATA_CHANGE));
        return pattern;
    }

    public List<TimeSwitch> getTimeSwitches() {
        List<TimeSwitch> switches = new ArrayList<TimeSwitch>();
        try {
            JSONArray stored = new JSONArray(BatteryPrefs.getInstance(context).getString(KEY_TIME_SWITCHES, "[]"));
            for (int i = 0; i < stored.length(); i++) {
                JSONArray item = stored.getJSONArray(i);
                // Each item must be a three-number array. The first bad item stops the loop, and
                // only the switches before it are returned.
                switches.add(new TimeSwitch(item.getInt(0), item.getInt(1), item.getInt(2)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return switches;
    }

    /**
     * The switch is appended with no check for duplicates, so the same time and mode can be stored
     * twice.
     */
    public void addTimeSwitch(TimeSwitch timeSwitch) {
        try {
            JSONArray stored = new JSONArray(BatteryPrefs.getInstance(context).getString(KEY_TIME_SWITCHES, "[]"));
            // It is stored as [hour, minute, patternId], the order that getTimeSwitches reads
            // back.
            stored.put(new JSONArray().put(timeSwitch.hour).put(timeSwitch.minute).put(timeSwitch.patternId));
            BatteryPrefs.getInstance(context).putString(KEY_TIME_SWITCHES, stored.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The broadcast is sent even if the write failed on bad stored JSON.
        context.sendBroadcast(new Intent(MyBatteryActivity.ACTION_TIME_SWITCH_DATA_CHANGE));
    }
}
