/*
 * A launcher-start callback that also reports an integer type of its own.
 */
package com.nd.hilauncherdev.launcher.support;

import android.content.Context;

/**
 * Told once the launcher has started.
 */
public interface LauncherStartListener {

    int getType();

    void onLauncherStart(Context context);
}
