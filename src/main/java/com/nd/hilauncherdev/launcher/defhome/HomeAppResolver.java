package com.nd.hilauncherdev.launcher.defhome;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * Finds the home app that the home key opens.
 */
class HomeAppResolver {

    private final Context context;

    HomeAppResolver(Context context) {
        this.context = context;
    }

    /** The default home's activity, null while no default is set (the chooser answers). */
    ResolveInfo getCurrentHomeResolveInfo() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, DefaultHomeHelper.MATCH_DEFAULT_ONLY);
        return info == null || "android".equals(info.activityInfo.packageName) ? null : info;
    }
}
