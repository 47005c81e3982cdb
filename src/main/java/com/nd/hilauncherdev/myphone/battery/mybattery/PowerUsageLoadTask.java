/*
 * Builds both power rankings as lists of maps for SimpleAdapter. Apps are weighted by foreground
 * milliseconds over the last day, and hardware by fixed and SystemControls cost weights. rank
 * sorts each list and turns its weights into percentage strings. run does the work on the calling
 * thread and posts every view change to mainHandler: for source 1 it shows the loading view and
 * disables the footer's first button first, and in every case it installs both adapters, hides the
 * loading view and enables the button again.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.view.View;
import android.widget.SimpleAdapter;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.myphone.battery.util.SystemControls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The power ranking. Apps are ranked by their share of the past day's time in the foreground, as
 * the system's usage statistics report it; the hardware by the share of the drain that the
 * screen's brightness, standby and each switch on take. Source 1 (again) shows the loading view
 * while it runs; source 2 (the first analysis) finds it shown.
 */
class PowerUsageLoadTask implements Runnable {

    static final String KEY_NAME = "name";
    static final String KEY_SHARE = "share";
    static final String KEY_PACKAGE = "package";

    private final MyBatteryActivity activity;
    private final int source;

    PowerUsageLoadTask(MyBatteryActivity activity, int source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void run() {
        // Only source 1 shows the loading state here, and any other source skips this step.
        if (source == 1) {
            activity.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    activity.powerUsageLoadingView.setVisibility(View.VISIBLE);
                    activity.powerUsageFooter.setBottomEnabled(0, false);
                }
            });
        }
        // rank turns KEY_SHARE from a Long into a String, so each list must be ranked exactly
        // once.
        final List<Map<String, Object>> apps = rank(appUsage(activity));
        final List<Map<String, Object>> hardware = rank(hardwareUsage(activity));
        // Both adapters are set in one post, together with the end of the loading state, so the
        // lists and the button change together.
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.powerUsageListView.setAdapter(adapter(apps));
                activity.hardwareListView.setAdapter(adapter(hardware));
                activity.powerUsageLoadingView.setVisibility(View.GONE);
                activity.powerUsageFooter.setBottomEnabled(0, true);
            }
        });
    }

    /**
     * The name goes in the first line and the share in the second, using the platform's two-line
     * layout.
     */
    private SimpleAdapter adapter(List<Map<String, Object>> rows) {
        return new SimpleAdapter(activity, rows, android.R.layout.simple_list_item_2,
                new String[]{KEY_NAME, KEY_SHARE}, new int[]{android.R.id.text1, android.R.id.text2});
    }

    /**
     * Each row starts with KEY_SHARE holding a raw Long weight. Hardware rows carry a null
     * package.
     */
    private static Map<String, Object> row(String name, long weight, String packageName) {
        Map<String, Object> row = new HashMap<String, Object>();
        row.put(KEY_NAME, name);
        row.put(KEY_SHARE, weight);
        row.put(KEY_PACKAGE, packageName);
        return row;
    }

    /** Largest first, each weight turned into its percentage of the whole. */
    private static List<Map<String, Object>> rank(List<Map<String, Object>> rows) {
        // Every weight is added first, so each row's percentage comes from the same total.
        long total = 0;
        for (Map<String, Object> row : rows) {
            total += (Long) row.get(KEY_SHARE);
        }
        // Sorted largest weight first, while the weights are still Longs.
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare((Long) b.get(KEY_SHARE), (Long) a.get(KEY_SHARE));
            }
        });
        for (Map<String, Object> row : rows) {
            // Integer division rounds down, so weights of 300, 100 and 50 (total 450) give 66%,
            // 22% and 11%, adding up to 99. Math.max keeps an empty or all-zero list from dividing
            // by zero, and every row then shows 0%.
            row.put(KEY_SHARE, ((Long) row.get(KEY_SHARE) * 100 / Math.max(total, 1)) + "%");
        }
        return rows;
    }

    private static List<Map<String, Object>> appUsage(Context context) {
        // Without usage access the platform returns no stats, so the app list comes out empty.
        UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        Map<String, Long> times = new HashMap<String, Long>();
        // The query covers the last TIME_DAY_MS up to now, and may return more than one daily
        // bucket for a package.
        for (UsageStats stats : usage.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - SystemControls.TIME_DAY_MS, now)) {
            if (stats.getTotalTimeInForeground() > 0) {
                Long time = times.get(stats.getPackageName());
                // A package's buckets are added together, and entries with no foreground time are
                // skipped.
                times.put(stats.getPackageName(), (time == null ? 0 : time) + stats.getTotalTimeInForeground());
            }
        }
        PackageManager pm = context.getPackageManager();
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map.Entry<String, Long> entry : times.entrySet()) {
            String name = entry.getKey();
            try {
                // The app's label replaces its package name when the package can still be
                // resolved.
                name = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(name, 0)));
            } catch (PackageManager.NameNotFoundException e) {
                // Not installed any more: listed by its package.
            }
            rows.add(row(name, entry.getValue(), entry.getKey()));
        }
        return rows;
    }

    private static List<Map<String, Object>> hardwareUsage(Context context) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        // A higher brightness saving lowers the screen's weight below the base of 300.
        long brightnessSaving = SystemControls.getSettingCost(SystemControls.SETTING_SCREEN_BRIGHT, SystemControls.getScreenBrightness(context));
        rows.add(row(context.getString(R.string.mybattery_hw_screen), 300 - brightnessSaving, null));
        // In airplane mode the standby row is left out.
        if (!SystemControls.isAirplaneModeOn(context)) {
            rows.add(row(context.getString(R.string.mybattery_hw_standby), 100L, null));
        }
        add(rows, context, SystemControls.isWifiEnabled(context), R.string.mybattery_hw_wifi, SystemControls.KEY_WIFI);
        add(rows, context, SystemControls.isMobileDataSettingOn(context), R.string.mybattery_hw_data, SystemControls.KEY_WAP);
        add(rows, context, SystemControls.getBluetoothState(context) == 1, R.string.mybattery_hw_bluetooth, SystemControls.KEY_BLUETOOTH);
        add(rows, context, SystemControls.isMasterSyncOn(), R.string.mybattery_hw_sync, SystemControls.KEY_SYNC);
        add(rows, context, SystemControls.getRingerVibrateSetting(context) == AudioManager.VIBRATE_SETTING_ON,
                R.string.mybattery_hw_vibrate, SystemControls.KEY_VIBRATE);
        return rows;
    }

    /**
     * A switch that is on gets a row weighted by its SystemControls cost, and a switch that is off
     * gets no row.
     */
    private static void add(List<Map<String, Object>> rows, Context context, boolean on, int name, String key) {
        if (on) {
            rows.add(row(context.getString(name), SystemControls.getSwitchCost(key), null));
        }
    }
}
