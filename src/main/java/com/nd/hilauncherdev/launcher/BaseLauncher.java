package com.nd.hilauncherdev.launcher;

import android.app.Activity;

/**
 * The launcher activity's base: what the workspace and the home helpers call on the launcher.
 */
public class BaseLauncher extends Activity {
}
