package com.nd.hilauncherdev.myphone.battery.mybattery;

/**
 * The battery screen's tabs; the screen keeps them in its tab container.
 */
class BatteryPagerTabs {
}
