/*
 * One shared instance reads the battery's sticky intent into a BatteryInfo and stores it in the
 * screen's static sharedData. It later compares the live battery with that object to decide
 * whether to read again. Until loadBatteryInfo has run once, needsRefresh always answers true.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nd.hilauncherdev.myphone.battery.BatteryPatternManager;
import com.nd.hilauncherdev.myphone.battery.calc.BatteryInfoProvider;
import com.nd.hilauncherdev.myphone.battery.calc.DischargeTimeCalculator;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.BatteryInfo;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;
import com.nd.hilauncherdev.myphone.battery.util.SystemControls;

/**
 * The battery screen's data: reads the battery into {@link MyBatteryActivity#sharedData} and
 * tells when that is out of date.
 */
public class MyBatteryManager {

    private static final MyBatteryManager INSTANCE = new MyBatteryManager();

    /** Set when the battery screen closes. */
    public boolean exit;

    public static MyBatteryManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        // Clears exit, which the single instance otherwise carries over from one screen to the
        // next.
        exit = false;
    }

    /** The changes after which the battery's figures are read again: a mode was applied. */
    public IntentFilter getIntentFilter() {
        return new IntentFilter(BatteryPatternManager.ACTION_PATTERN_CHANGED);
    }

    private static Intent battery(Context context) {
        // A null receiver only fetches the last sticky battery intent, and the result may be null.
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** Whether the level or charging state differ from the figures last read. */
    public boolean needsRefresh(Context context) {
        BatteryInfo shown = MyBatteryActivity.sharedData;
        Intent battery = battery(context);
        // True when nothing has been read yet or the level differs. Charging is compared only when
        // an intent came back, because && binds before ||.
        return shown == null || shown.level != SystemControls.getBatteryLevel(context, battery)
                || battery != null && shown.charging != SystemControls.isCharging(battery);
    }

    public BatteryInfo loadBatteryInfo(Context context) {
        Intent battery = battery(context);
        BatteryInfo info = new BatteryInfo();
        info.level = SystemControls.getBatteryLevel(context, battery);
        info.charging = battery != null && SystemControls.isCharging(battery);
        // The level is set first, since both times are worked out from it.
        info.remainingMs = new DischargeTimeCalculator(new BatteryInfoProvider(context)).getRemainingTimeMs(info.level);
        // The charge time is the base time for the level plus the source's offset, for example 60
        // minutes plus 30 over USB.
        info.chargeMs = SystemControls.getChargeTimeMs(info.level) + BatteryService.getChargeTimeOffset(context);
        // This stored object is what needsRefresh and the views read next.
        MyBatteryActivity.sharedData = info;
        return info;
    }
}
