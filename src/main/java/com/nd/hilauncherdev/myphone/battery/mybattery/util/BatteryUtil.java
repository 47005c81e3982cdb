/*
 * Turns the battery's capacity and level into the time left for a few common uses, each with a
 * fixed average draw.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.Context;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.myphone.battery.util.SystemControls;

/**
 * Battery estimates by use.
 */
public class BatteryUtil {

    /** Ways of using the phone, each with the current it draws on average (mA). */
    public enum TimeEnum {
        STANDBY(R.string.mybattery_usage_standby, 8),
        CALL(R.string.mybattery_usage_call, 200),
        MUSIC(R.string.mybattery_usage_music, 60),
        WEB(R.string.mybattery_usage_web, 180),
        VIDEO(R.string.mybattery_usage_video, 250),
        GAME(R.string.mybattery_usage_game, 350);

        private final int nameRes;
        private final int drawMilliamps;

        TimeEnum(int nameRes, int drawMilliamps) {
            this.nameRes = nameRes;
            this.drawMilliamps = drawMilliamps;
        }

        /** How long the battery's charge at the level lasts in this use. */
        public long getTime(Context context, int level) {
            // The level is clamped to 0..100, so 150 counts as full and a negative level gives 0.
            // For example, a capacity of 2000 at level 50 gives 1000 mAh.
            float milliampHours = SystemControls.getBatteryCapacity(context) * Math.max(0, Math.min(level, 100)) / 100f;
            // 1000 mAh over CALL's 200 mA gives 5, multiplied by TIME_HOUR_MS; the cast drops any
            // fraction.
            return (long) (milliampHours / drawMilliamps * SystemControls.TIME_HOUR_MS);
        }

        public String getName(Context context) {
            return context.getString(nameRes);
        }
    }
}
