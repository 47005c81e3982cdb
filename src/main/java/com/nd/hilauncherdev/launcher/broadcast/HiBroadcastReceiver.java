package com.nd.hilauncherdev.launcher.broadcast;

/**
 * The launcher's own broadcast actions.
 */
public class HiBroadcastReceiver {

    /** The icons' look changed: views showing icons redraw them. */
    public static final String REFRESH_ICON_ACTION = "com.nd.hilauncherdev.REFRESH_ICON";

    /** The folders' style changed. */
    public static final String ACTION_CHANGE_FOLDER_STYLE = "com.nd.hilauncherdev.CHANGE_FOLDER_STYLE";
}
