/*
 * A mutable saving mode with its id, name, brightness, screen-off seconds and six switches. It
 * round-trips through JSON with one key per field, for the user's modes stored by
 * BatteryPatternManager.
 */
package com.nd.hilauncherdev.myphone.battery.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A saving mode: the brightness (0 for automatic), the screen-off time in seconds and the
 * switches it sets. Id 1 is the strongest saving mode.
 */
public class Pattern {

    /**
     * The built-in modes take ids 1 to 3, and the user's modes count up from 4.
     */
    public int id;
    public String name;
    /**
     * A value of 0 selects automatic brightness in BrightnessActivity.
     */
    public int brightness;
    public int screenTimeout;
    public boolean wifi;
    public boolean mobileData;
    public boolean bluetooth;
    public boolean sync;
    public boolean vibrate;
    public boolean haptic;

    public Pattern() {
    }

    public Pattern(int id, String name, int brightness, int screenTimeout, boolean wifi, boolean mobileData,
            boolean bluetooth, boolean sync, boolean vibrate, boolean haptic) {
        this.id = id;
        this.name = name;
        this.brightness = brightness;
        this.screenTimeout = screenTimeout;
        this.wifi = wifi;
        this.mobileData = mobileData;
        this.bluetooth = bluetooth;
        this.sync = sync;
        this.vibrate = vibrate;
        this.haptic = haptic;
    }

    public JSONObject toJson() throws JSONException {
        // Each field is written under its own name, and fromJson reads the same keys.
        return new JSONObject().put("id", id).put("name", name).put("brightness", brightness)
                .put("screenTimeout", screenTimeout).put("wifi", wifi).put("mobileData", mobileData)
                .put("bluetooth", bluetooth).put("sync", sync).put("vibrate", vibrate).put("haptic", haptic);
    }

    /**
     * Missing keys give 0, an empty name or false, except screenTimeout, which defaults to 60.
     */
    public static Pattern fromJson(JSONObject json) {
        return new Pattern(json.optInt("id"), json.optString("name"), json.optInt("brightness"),
                json.optInt("screenTimeout", 60), json.optBoolean("wifi"), json.optBoolean("mobileData"),
                json.optBoolean("bluetooth"), json.optBoolean("sync"), json.optBoolean("vibrate"), json.optBoolean("haptic"));
    }
}
