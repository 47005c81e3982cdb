/*
 * Singleton view of the device's apps. getRecentApps turns the system's usage statistics into
 * launchable AppInfo entries.
 */
package com.nd.hilauncherdev.app;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.nd.hilauncherdev.launcher.info.AppInfo;
import com.nd.hilauncherdev.myphone.battery.util.SystemControls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The apps on the device as the launcher sees them.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /** The launchable apps last used in the past day, latest first, at most max. */
    public List<AppInfo> getRecentApps(Context context, int max) {
        UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // The query result is copied into a new list before sorting, so the sort never touches the
        // list the system returned.
        List<UsageStats> stats = new ArrayList<UsageStats>(
                usage.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - SystemControls.TIME_DAY_MS, now));
        // Orders entries by last use, newest first; comparing b to a reverses the natural order.
        Collections.sort(stats, new Comparator<UsageStats>() {
            @Override
            public int compare(UsageStats a, UsageStats b) {
                return Long.compare(b.getLastTimeUsed(), a.getLastTimeUsed());
            }
        });
        PackageManager pm = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<AppInfo>();
        // The loop counts collected apps, not stats rows. For example, with max 3 and ten packages
        // where the second has no launch intent, the result holds the first, third and fourth. A
        // max of 0 or less gives an empty list.
        for (int i = 0; i < stats.size() && apps.size() < max; i++) {
            Intent launch = pm.getLaunchIntentForPackage(stats.get(i).getPackageName());
            // Packages with no launch intent, or whose intent names no component, are skipped and
            // do not count toward max.
            if (launch != null && launch.getComponent() != null) {
                // Only intent and component are filled in; every other AppInfo field keeps its
                // default.
                AppInfo app = new AppInfo();
                app.intent = launch;
                app.component = launch.getComponent();
                apps.add(app);
            }
        }
        return apps;
    }
}
