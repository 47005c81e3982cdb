/*
 * Activity with no view of its own. It reads the target extra, picks an intent for the system
 * settings, the battery screen or the launcher, starts that intent in a new task and finishes at
 * once.
 */
package com.nd.hilauncherdev.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity;
import com.nd.hilauncherdev.myphone.battery.util.SystemControls;

/**
 * Opens what a button of the battery notification names (its "app" extra): the system settings,
 * the battery screen on its mode tab, or the launcher, whose menu holds its tools, for the tools
 * button and the notification itself.
 */
public class NotifyRedirectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String target = getIntent().getStringExtra(SystemControls.TARGET_APP);
        Intent open;
        if (SystemControls.TARGET_SETTINGS.equals(target)) {
            open = new Intent(Settings.ACTION_SETTINGS);
        } else if (SystemControls.TARGET_BATTERY.equals(target)) {
            // The boolean extra tells MyBatteryActivity it was opened from the notification.
            open = new Intent(this, MyBatteryActivity.class).putExtra(MyBatteryActivity.EXTRA_FROM_NOTIFY, true);
        } else {
            // Any other value of the extra, null included, falls through to the launcher.
            open = new Intent(this, Launcher.class);
        }
        // NEW_TASK lets the target start apart from this short-lived activity, and the finish
        // right after leaves nothing of this activity on screen.
        startActivity(open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }
}
