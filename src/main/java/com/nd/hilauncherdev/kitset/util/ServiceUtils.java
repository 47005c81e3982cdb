package com.nd.hilauncherdev.kitset.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Facts about running services.
 */
public class ServiceUtils {

    public static boolean isServiceRunning(Context context, String packageName, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getPackageName().equals(packageName) && info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
