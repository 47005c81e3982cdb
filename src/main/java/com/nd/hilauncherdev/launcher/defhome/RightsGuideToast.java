/*
 * Gives TimedToastGuide its show condition, which holds while the base launcher is missing or
 * lacks window focus, meaning some other window is in front of it.
 */
package com.nd.hilauncherdev.launcher.defhome;

import android.app.Activity;
import android.content.Context;

import com.nd.hilauncherdev.launcher.base.LauncherConstants;

/**
 * Guides through the desktop-rights settings; shown while they are in front of the launcher.
 */
class RightsGuideToast extends TimedToastGuide {

    RightsGuideToast(Context context) {
        super(context);
    }

    @Override
    public boolean checkCondition(Context context) {
        Activity launcher = LauncherConstants.getBaseLauncher();
        // A null launcher, such as one not yet created, also keeps the guide showing.
        return launcher == null || !launcher.hasWindowFocus();
    }
}
