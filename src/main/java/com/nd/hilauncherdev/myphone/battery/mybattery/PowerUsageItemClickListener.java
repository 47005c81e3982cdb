/*
 * Opens the system settings page of the app in the tapped row of the power ranking.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * An app of the power ranking tapped: its system page, where it can be stopped.
 */
class PowerUsageItemClickListener implements AdapterView.OnItemClickListener {

    private final MyBatteryActivity activity;

    PowerUsageItemClickListener(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are the maps that PowerUsageLoadTask built, and the package is stored under
        // KEY_PACKAGE.
        Object packageName = ((Map<?, ?>) parent.getItemAtPosition(position)).get(PowerUsageLoadTask.KEY_PACKAGE);
        // The data URI takes the form "package:<name>", which the app details page requires.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName)));
    }
}
