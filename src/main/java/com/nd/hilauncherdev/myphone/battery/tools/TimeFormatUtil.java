/*
 * Gets the digits from SystemControls.splitHours and hands that same array to clampDigits before
 * returning it, so the caller receives the array after clamping.
 */
package com.nd.hilauncherdev.myphone.battery.tools;

import com.nd.hilauncherdev.myphone.battery.util.SystemControls;

/**
 * Durations as display digits.
 */
public class TimeFormatUtil {

    /** {tens of hours, hours, tens of minutes, minutes}, each 0 to 9. */
    public static int[] splitTime(long ms) {
        int[] digits = SystemControls.splitHours(ms);
        // The array returned is the one passed in here, so any change clampDigits makes has to
        // happen in place.
        SystemControls.clampDigits(digits);
        return digits;
    }
}
