/*
 * Gathers the inputs of DischargeTimeCalculator: the capacity, the stored screen factor, the
 * learned battery factor, and the minutes gained or lost through the device's settings and
 * switches. Each value is read fresh from SystemControls or the battery prefs on every call, so
 * the estimate follows the current settings.
 */
package com.nd.hilauncherdev.myphone.battery.calc;

import android.content.Context;
import android.media.AudioManager;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryPrefs;
import com.nd.hilauncherdev.myphone.battery.util.SystemControls;

/**
 * What a battery's running time depends on: its capacity, the screen, the learned battery factor,
 * and the minutes the current settings and switches gain or cost over a full charge.
 */
public class BatteryInfoProvider {

    /** Minutes a full charge of {@link #NOMINAL_CAPACITY} mAh lasts with every switch off. */
    static final long NOMINAL_MINUTES = 900;
    /**
     * A battery of this capacity gets NOMINAL_MINUTES. Capacity scales the minutes in a straight
     * line, so 3000 mAh gets 1800 minutes.
     */
    static final float NOMINAL_CAPACITY = 1500f;

    private final Context context;

    public BatteryInfoProvider(Context context) {
        this.context = context;
    }

    public float getCapacity() {
        return SystemControls.getBatteryCapacity(context);
    }

    /** The screen's factor, 1 until {@link SystemControls#saveScreenLevel} stored one. */
    public float getScreenLevel() {
        // Read from the "screen_level" key of the battery prefs.
        return BatteryPrefs.getInstance(context).getFloat("screen_level", 1f);
    }

    /** The learned battery factor, 1 until one is stored. */
    public float getBatteryParam() {
        float param = SystemControls.getBatteryParam(context);
        // Zero or a negative value counts as not learned yet, and gives 1 so that the estimate is
        // left unscaled.
        return param > 0 ? param : 1f;
    }

    /** Minutes the current settings gain over the brightest ones, less what the switches on cost. */
    public long getSettingsMinutes() {
        // The three setting costs are added together as gains. If they came to 60, 20 and 10, the
        // start would be 90 minutes.
        long minutes = SystemControls.getSettingCost(SystemControls.SETTING_SCREEN_BRIGHT, SystemControls.getScreenBrightness(context))
                + SystemControls.getSettingCost(SystemControls.SETTING_AUTO_LOCK_TIME, SystemControls.getScreenOffTimeout(context))
                + SystemControls.getSettingCost(SystemControls.SETTING_RING_SIZE, SystemControls.getRingVolume(context));
        // In airplane mode the flight-mode cost is added and the switch deductions below are
        // skipped altogether, whatever the switches say.
        if (SystemControls.isAirplaneModeOn(context)) {
            return minutes + SystemControls.getSwitchCost(SystemControls.KEY_FLIGHT_MODE);
        }
        // Each switch that is on takes its cost off. Starting from 90, wifi at 30 and sync at 15
        // would leave 45, and the result may go negative.
        if (SystemControls.isMobileDataSettingOn(context)) {
            minutes -= SystemControls.getSwitchCost(SystemControls.KEY_WAP);
        }
        if (SystemControls.isWifiEnabled(context)) {
            minutes -= SystemControls.getSwitchCost(SystemControls.KEY_WIFI);
        }
        if (SystemControls.getBluetoothState(context) == 1) {
            minutes -= SystemControls.getSwitchCost(SystemControls.KEY_BLUETOOTH);
        }
        if (SystemControls.getRingerVibrateSetting(context) == AudioManager.VIBRATE_SETTING_ON) {
            minutes -= SystemControls.getSwitchCost(SystemControls.KEY_VIBRATE);
        }
        if (SystemControls.getHapticFeedback(context) == 1) {
            minutes -= SystemControls.getSwitchCost(SystemControls.KEY_TOUCH_VIBRATE);
        }
        if (SystemControls.isMasterSyncOn()) {
            minutes -= SystemControls.getSwitchCost(SystemControls.KEY_SYNC);
        }
        return minutes;
    }
}
