/*
 * Static helpers that ask the device afresh on each call, keeping no cached answer between calls.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import com.nd.hilauncherdev.kitset.util.RomUtils;

/**
 * What the device lets the battery tools do.
 */
public class BatteryEnvUtils {

    /** Whether the device is rooted, so that the tools may change every switch. */
    public static boolean hasRootPermission() {
        return RomUtils.isRooted();
    }
}
