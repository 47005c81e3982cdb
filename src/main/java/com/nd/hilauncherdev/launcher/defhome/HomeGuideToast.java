/*
 * Gives TimedToastGuide its show condition, which holds while the current home package differs
 * from this app's own package.
 */
package com.nd.hilauncherdev.launcher.defhome;

import android.content.Context;

/**
 * Guides through the home settings; shown until this launcher is the default home.
 */
class HomeGuideToast extends TimedToastGuide {

    HomeGuideToast(Context context) {
        super(context);
    }

    @Override
    public boolean checkCondition(Context context) {
        // If DefaultHomeHelper returns null, equals is false, so the guide still counts as needed.
        return !context.getPackageName().equals(DefaultHomeHelper.getCurrentHomePackage(context));
    }
}
