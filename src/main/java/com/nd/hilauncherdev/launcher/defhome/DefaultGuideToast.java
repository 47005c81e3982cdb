package com.nd.hilauncherdev.launcher.defhome;

import android.content.Context;

/**
 * Guides through the vendor's default-app settings; shown until this launcher is the default
 * home.
 */
class DefaultGuideToast extends TimedToastGuide {

    DefaultGuideToast(Context context) {
        super(context);
    }

    @Override
    public boolean checkCondition(Context context) {
        return !context.getPackageName().equals(DefaultHomeHelper.getCurrentHomePackage(context));
    }
}
