/*
 * Tells whether a package is installed by asking the package manager for its info; null names and
 * lookup failures both answer false.
 */
package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

/**
 * Facts about installed app packages.
 */
public class PackageUtils {

    public static boolean isApkInstalled(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
