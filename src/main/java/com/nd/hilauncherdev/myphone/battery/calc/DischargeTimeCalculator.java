/*
 * Estimates the time left from a battery level, using the figures BatteryInfoProvider supplies.
 */
package com.nd.hilauncherdev.myphone.battery.calc;

import com.nd.hilauncherdev.myphone.battery.util.SystemControls;

/**
 * How long the battery lasts from a level with the device as it is set now: a full charge's
 * minutes by capacity, with what the settings gain or cost, scaled by the screen and battery
 * factors, for the share of the charge left.
 */
public class DischargeTimeCalculator {

    private final BatteryInfoProvider provider;

    public DischargeTimeCalculator(BatteryInfoProvider provider) {
        this.provider = provider;
    }

    public long getRemainingTimeMs(int level) {
        // The nominal minutes are scaled by capacity and the settings' minutes added. A capacity
        // of 3000 and settings of -300 give 1800 - 300 = 1500.
        float fullMinutes = BatteryInfoProvider.NOMINAL_MINUTES * provider.getCapacity() / BatteryInfoProvider.NOMINAL_CAPACITY
                + provider.getSettingsMinutes();
        // A negative total is raised to 0 before the screen and battery factors are applied, so
        // the result is never negative.
        fullMinutes = Math.max(fullMinutes, 0) * provider.getScreenLevel() * provider.getBatteryParam();
        // The level is clamped to 0 to 100 and taken as a share. Level 50 of 1500 minutes gives
        // 750 minutes, converted by TIME_MINUTE_MS.
        return (long) (fullMinutes * Math.max(0, Math.min(level, 100)) / 100 * SystemControls.TIME_MINUTE_MS);
    }
}
