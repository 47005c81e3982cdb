/*
 * Moves a spring-mode touch point up by the status bar and lock bar heights, writing into the
 * caller's array.
 */
package com.nd.hilauncherdev.launcher.support;

import com.nd.hilauncherdev.launcher.config.ScreenMetrics;

/**
 * Turns a spring-mode touch, given in screen coordinates, into the shrunk page's own.
 */
public class SpringTouchHelper {

    /** The height of the lock bar above the pages; this launcher has none. */
    public static int lockBarHeight = 0;

    /** Takes the status bar and the lock bar off the point's y. */
    public static void adjustTouchPoint(int[] xy) {
        // Works in place, and xy[0] is left untouched. With a status bar of 50 and a lock bar of
        // 0, a y of 300 becomes 250.
        xy[1] -= ScreenMetrics.getStatusBarHeight() + lockBarHeight;
    }
}
