/*
 * A plain holder filled by MyBatteryManager and kept as the screen's shared figures; both times
 * are in milliseconds.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.bean;

/**
 * The battery as the battery screen shows it: level, charging, and the time left to empty or to
 * full.
 */
public class BatteryInfo {

    public int level;
    public boolean charging;
    public long remainingMs;
    public long chargeMs;
}
