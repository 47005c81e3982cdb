/*
 * An immutable record of a time of day and a mode id, stored by BatteryPatternManager as a
 * three-number JSON array.
 */
package com.nd.hilauncherdev.myphone.battery.data;

/**
 * A timed switch: at this time of day, the saving mode of this id.
 */
public class TimeSwitch {

    public final int hour;
    public final int minute;
    public final int patternId;

    public TimeSwitch(int hour, int minute, int patternId) {
        this.hour = hour;
        this.minute = minute;
        this.patternId = patternId;
    }
}
