package com.nd.hilauncherdev.launcher;

import android.app.Activity;

/**
 * The launcher activity's base: what the workspace and the home helpers call on the launcher.
 */
public class BaseLauncher extends Activity {

    /** While true, a tap on an item of a shrunk page is not taken as a click. */
    public static boolean springItemClickDisabled;

    /** True from the start of a shrink until the restore of the screens begins. */
    protected boolean springMode;

    public void onSpringShrinkStart() {
        springMode = true;
    }

    public void onAddScreenModeStart() {
        springMode = true;
    }

    public void onSpringRestoreStart() {
        springMode = false;
    }

    public void prepareRestoreWithFlag() {
        springMode = false;
    }
}
