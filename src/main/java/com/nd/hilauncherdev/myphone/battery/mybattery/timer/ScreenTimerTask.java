/*
 * A single static flag shared across the process; the class holds no instance state.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.timer;

/**
 * The battery tools' timed work of this kind; the battery screen clears its flag when it closes.
 */
public class ScreenTimerTask {

    public static boolean running;
}
