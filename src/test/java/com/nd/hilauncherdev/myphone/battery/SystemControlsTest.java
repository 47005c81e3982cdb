/*
 * Exercises SystemControls' static helpers on Robolectric, with one Application shared across the
 * tests. It checks switches that write system settings and read them back with their icons, and
 * ringer mode under vibrate changes. It checks where the battery level comes from, in order, along
 * with charging state, capacity by device model, charge time, and the formatting of these figures.
 * It also checks the battery notification, whose buttons go through NotifyRedirectActivity to
 * their targets, and the available-time screen built from a level. Notifications and started
 * activities are read from Robolectric's shadows, after idling the main looper where the work is
 * posted.
 */
package com.nd.hilauncherdev.myphone.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryAvailableTimeActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryPrefs;
import com.nd.hilauncherdev.myphone.battery.util.SystemControls;
import com.nd.hilauncherdev.myphone.nettraffic.service.NetTrafficBytesFloatService;
import com.nd.hilauncherdev.notification.NotifyRedirectActivity;
import com.nd.hilauncherdev.upgrade.UpdateVersionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class SystemControlsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void switchesChangeTheSettingsTheyNameAndReadThemBack() {
        // Brightness is applied by starting BrightnessActivity with the value, not written
        // directly.
        SystemControls.startBrightnessActivity(app, 150);
        Intent brightness = shadowOf(app).getNextStartedActivity();
        // Creating the activity from the started intent applies the value and finishes it right
        // away.
        assertTrue(Robolectric.buildActivity(BrightnessActivity.class, brightness).create().get().isFinishing());
        assertEquals(150, SystemControls.getScreenBrightness(app));
        assertEquals(SystemControls.BRIGHTNESS_MIDDLE_ICON, SystemControls.getBrightnessIcon(app));
        // An intent carrying brightness 0 selects the auto icon.
        Robolectric.buildActivity(BrightnessActivity.class, new Intent().putExtra("brightness", 0)).create();
        assertEquals(0, SystemControls.getScreenBrightness(app));
        assertEquals(SystemControls.BRIGHTNESS_AUTO_ICON, SystemControls.getBrightnessIcon(app));

        SystemControls.setScreenOffTimeout(app, 30);
        assertEquals(30, SystemControls.getScreenOffTimeout(app));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Ring volume is clamped: 1000 becomes the stream's maximum, and −3 becomes 0 below.
        SystemControls.setRingVolume(app, 1000);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), SystemControls.getRingVolume(app));
        SystemControls.setRingVolume(app, -3);
        assertEquals(0, SystemControls.getRingVolume(app));

        // Toggling from the starting value leaves haptic feedback at 1.
        SystemControls.toggleHapticFeedback(app);
        assertEquals(1, SystemControls.getHapticFeedback(app));
        SystemControls.setHapticFeedback(app, false);
        assertEquals(0, SystemControls.getHapticFeedback(app));

        SystemControls.setWifiEnabled(app, true);
        assertEquals(1, SystemControls.getWifiState(app));
        assertEquals(SystemControls.WIFI_ON_ICON, SystemControls.getWifiIcon(app));
        SystemControls.setWifiEnabled(app, false);
        assertFalse(SystemControls.isWifiEnabled(app));

        // Enabling Bluetooth reports success through its return value.
        assertTrue(SystemControls.setBluetoothEnabled(app, true));
        assertEquals(1, SystemControls.getBluetoothState(app));
        SystemControls.setBluetoothEnabled(app, false);
        assertEquals(0, SystemControls.getBluetoothState(app));

        SystemControls.setMasterSync(app, true);
        assertTrue(SystemControls.isMasterSyncOn());
        SystemControls.setMasterSync(app, false);
        assertFalse(SystemControls.isMasterSyncOn());

        // Mobile data is read from the "mobile_data" key in Settings.Secure, written here
        // directly.
        Settings.Secure.putInt(app.getContentResolver(), "mobile_data", 1);
        assertTrue(SystemControls.isMobileDataSettingOn(app));
        assertEquals(SystemControls.NETWORK_ON_ICON, SystemControls.getMobileDataIcon(app));
    }

    @Test
    public void vibrateModeStaysVibrateWhenVibrationIsTurnedOn() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        // Enabling vibration while already in vibrate mode leaves the mode unchanged.
        SystemControls.setVibrateEnabled(app, true);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, SystemControls.getRingerMode(app));
        SystemControls.setVibrateEnabled(app, false);
        // Disabling vibration from vibrate mode gives silent, and enabling again below brings back
        // vibrate.
        assertEquals(AudioManager.RINGER_MODE_SILENT, SystemControls.getRingerMode(app));
        SystemControls.setVibrateEnabled(app, true);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, SystemControls.getRingerMode(app));
    }

    /**
     * "level" and "scale" are the keys BatteryManager.EXTRA_LEVEL and EXTRA_SCALE stand for, so
     * this builds a battery-changed intent as the system sends it.
     */
    private static Intent battery(int level, int scale, int status, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", scale)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
    }

    @Test
    public void batteryFiguresFollowTheIntentThenTheStoredLevelThenSysfs() {
        // The level is level × 100 ÷ scale: 150 of 200 gives 75.
        assertEquals(75, SystemControls.getBatteryLevel(app, battery(150, 200, BatteryManager.BATTERY_STATUS_DISCHARGING, 0)));
        // No sysfs here: 80.
        assertEquals(80, SystemControls.getBatteryLevel(app, battery(0, 100, BatteryManager.BATTERY_STATUS_DISCHARGING, 0)));
        // A level of 0 in the intent makes the stored capacity win, and it also serves when there
        // is no intent at all.
        BatteryPrefs.getInstance(app).putInt("current_capacity", 42);
        assertEquals(42, SystemControls.getBatteryLevel(app, battery(0, 100, BatteryManager.BATTERY_STATUS_DISCHARGING, 0)));
        assertEquals(42, SystemControls.getBatteryLevel(app, null));
        // A raw level far above the scale still comes out in range: 4500 with scale 100 gives 45.
        assertEquals(45, SystemControls.getLevelFromIntent(battery(4500, 100, 0, 0)));

        assertTrue(SystemControls.isCharging(battery(50, 100, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC)));
        // Full on AC counts as power connected but not as charging.
        assertFalse(SystemControls.isCharging(battery(100, 100, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC)));
        assertTrue(SystemControls.isPowerConnected(battery(100, 100, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC)));
        assertFalse(SystemControls.isPowerConnected(battery(80, 100, BatteryManager.BATTERY_STATUS_DISCHARGING, 0)));

        assertEquals(1500f, SystemControls.getBatteryCapacity(app), 0f);
        // Capacity depends on the build's model name: the default is 1500, and this model gives
        // 2300.
        ShadowBuild.setModel("Nexus 5");
        assertEquals(2300f, SystemControls.getBatteryCapacity(app), 0f);

        // At 50 % the charge time formats as 1h42m; at 100 % nothing is left to charge.
        assertEquals("1h42m", SystemControls.formatTime(app, SystemControls.getChargeTimeMs(50)));
        assertEquals("0h0m", SystemControls.formatTime(app, SystemControls.getChargeTimeMs(100)));
        // splitTime gives hours then minutes: 45,300,000 ms is 12 h 35 min, which digits joins as
        // "1235".
        assertEquals("1235", digits(com.nd.hilauncherdev.myphone.battery.tools.TimeFormatUtil.splitTime(45300000L)));
        // A time just under this bound comes out as 99 and 59.
        assertEquals("9959", digits(com.nd.hilauncherdev.myphone.battery.tools.TimeFormatUtil.splitTime(1000L * SystemControls.TIME_HOUR_MS - 1)));
        assertEquals(0.95f, SystemControls.getScreenLevel(720, 1280), 0f);
        assertEquals(105, SystemControls.getSettingCost(SystemControls.SETTING_SCREEN_BRIGHT, 0));
        assertEquals(300, SystemControls.getSwitchCost(SystemControls.KEY_FLIGHT_MODE));
    }

    /**
     * Joins the values with no separator, so hours and minutes read as one string.
     */
    private static String digits(int[] values) {
        StringBuilder text = new StringBuilder();
        for (int value : values) {
            text.append(value);
        }
        return text.toString();
    }

    /**
     * Runs every task queued on the main looper now, without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBatteryNotificationShowsTheLevelAndItsButtonsOpenTheirTargets() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SystemControls.updateBatteryNotification(app, 50, true, true);
        // The notification is posted through the main looper, so it exists only after idling.
        idle();
        // The notification's id is the layout resource id, which is how it is looked up and later
        // cancelled.
        Notification notification = shadowOf(manager).getNotification(R.layout.battery_flow_notification);
        // Inflating the RemoteViews gives real views whose text can be read and whose clicks fire
        // the pending intents.
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        // Shows the same 1h42m charge time as getChargeTimeMs(50) above.
        assertEquals("Full in 1h42m", ((TextView) shown.findViewById(R.id.batteryValue)).getText().toString());
        assertEquals(app.getString(R.string.application_name), ((TextView) shown.findViewById(R.id.recentAppText)).getText().toString());

        shown.findViewById(R.id.batteryValue).performClick();
        Intent redirect = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyRedirectActivity.class.getName(), redirect.getComponent().getClassName());
        // The redirect activity is built from the started intent so the activity it launches can
        // be read from it.
        NotifyRedirectActivity activity = Robolectric.buildActivity(NotifyRedirectActivity.class, redirect).create().get();
        Intent battery = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyBatteryActivity.class.getName(), battery.getComponent().getClassName());
        assertTrue(battery.getBooleanExtra(MyBatteryActivity.EXTRA_FROM_NOTIFY, false));

        shown.findViewById(R.id.settingsBtn).performClick();
        activity = Robolectric.buildActivity(NotifyRedirectActivity.class, shadowOf(app).getNextStartedActivity()).create().get();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        SystemControls.cancelNotification(app);
        assertNull(shadowOf(manager).getNotification(R.layout.battery_flow_notification));

        SystemControls.showUpdateNotification(app, "5.4.0");
        idle();
        // Index 0 is the update notice, as the battery notification was cancelled just before.
        PendingIntent open = shadowOf(manager).getAllNotifications().get(0).contentIntent;
        assertEquals(UpdateVersionActivity.class.getName(), shadowOf(open).getSavedIntent().getComponent().getClassName());

        SystemControls.startNetTrafficService(app);
        assertEquals(NetTrafficBytesFloatService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theAvailableTimeScreenListsEachUseForTheLevel() {
        Intent intent = new Intent(app, MyBatteryAvailableTimeActivity.class).putExtra("intLevel", 50);
        MyBatteryAvailableTimeActivity activity = Robolectric.buildActivity(MyBatteryAvailableTimeActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.available_time_list);
        // One row per use, six in all.
        assertEquals(6, list.getAdapter().getCount());
        View standby = list.getAdapter().getView(0, null, list);
        assertEquals("Standby", ((TextView) standby.findViewById(android.R.id.text1)).getText().toString());
        // At level 50, standby is listed as 93 h 45 min.
        assertEquals("93 h 45 min", ((TextView) standby.findViewById(android.R.id.text2)).getText().toString());
        View calls = list.getAdapter().getView(1, null, list);
        // Hours are zero-padded to two digits, as in 03.
        assertEquals("03 h 45 min", ((TextView) calls.findViewById(android.R.id.text2)).getText().toString());
    }
}
