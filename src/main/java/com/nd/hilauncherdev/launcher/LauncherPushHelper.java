package com.nd.hilauncherdev.launcher;

/**
 * What the launcher takes of pushes.
 */
public class LauncherPushHelper {

    /** The notification styles the launcher can show: plain 1-2, big picture 1-5. */
    public static int[] getSupportedPushIds() {
        return new int[]{1, 2, 3, 4, 5};
    }
}
