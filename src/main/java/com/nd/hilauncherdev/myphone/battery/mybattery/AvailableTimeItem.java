/*
 * An immutable row value. Its enabled flag decides whether the adapter lets the row be tapped.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

/**
 * One row of the available-time list: a use and how long the battery lasts in it.
 */
class AvailableTimeItem {

    final String name;
    final String time;
    final boolean enabled;

    AvailableTimeItem(AvailableTimeAdapter adapter, String name, String time, boolean enabled) {
        this.name = name;
        this.time = time;
        this.enabled = enabled;
    }
}
