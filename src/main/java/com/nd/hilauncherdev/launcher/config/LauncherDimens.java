package com.nd.hilauncherdev.launcher.config;

import android.content.Context;

import com.apps.magiclauncher.R;

/**
 * The launcher's default sizes.
 */
public class LauncherDimens {

    /** The size of an app's name under its icon, in pixels. */
    public static int getDefaultAppNameSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.app_name_size);
    }
}
