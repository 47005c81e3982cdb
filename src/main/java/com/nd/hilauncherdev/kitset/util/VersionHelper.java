package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.os.Build;

import com.nd.hilauncherdev.launcher.config.ApplicationHolder;

import java.util.ArrayList;

/**
 * The versions widgets are checked against: the launcher's version code, then the system's API
 * level.
 */
public class VersionHelper {

    private static final VersionHelper INSTANCE = new VersionHelper();

    public static VersionHelper getInstance() {
        return INSTANCE;
    }

    public ArrayList<Integer> getVersionList() {
        ArrayList<Integer> versions = new ArrayList<Integer>();
        Context context = ApplicationHolder.getContext();
        try {
            versions.add(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            versions.add(0);
        }
        versions.add(Build.VERSION.SDK_INT);
        return versions;
    }
}
