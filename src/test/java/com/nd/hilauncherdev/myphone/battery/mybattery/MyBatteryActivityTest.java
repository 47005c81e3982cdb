/*
 * Drives MyBatteryActivity under Robolectric across its pager tabs: the manager tab with the
 * remaining time and settings menu, the saving-mode and timed-switch lists, and the power ranking
 * built from usage stats. Each test builds a fresh activity with open or an ActivityController,
 * then advances the main looper with idleFor or awaitMain so posted and background work lands
 * before it asserts. State that outlives one activity is read and changed along the way:
 * BatteryPrefs, the SystemControls settings and the static MyBatteryActivity.sharedData.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import static com.nd.hilauncherdev.TestSupport.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPager;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.myphone.battery.BatteryPatternManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryPrefs;
import com.nd.hilauncherdev.myphone.battery.util.SystemControls;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;

@RunWith(RobolectricTestRunner.class)
public class MyBatteryActivityTest {

    /**
     * Robolectric's application for the running test, used for prefs, system services and the
     * queues of started activities and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every main-looper task due within ms of simulated time, so delayed posts such as a
     * dialog's dismissal take effect; no real time passes.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * setup() runs create, start, post-create, resume and visible, so the activity's views are
     * laid out before the test touches them.
     */
    private MyBatteryActivity open(Intent intent) {
        return Robolectric.buildActivity(MyBatteryActivity.class, intent).setup().get();
    }

    /**
     * The frame view's parent is the pager; its getCurrentScreen is compared below, with screen 1
     * for the manager tab and 2 for the ranking tab.
     */
    private static MyPhoneViewPager pager(MyBatteryActivity activity) {
        return (MyPhoneViewPager) activity.frameView.getParent();
    }

    /**
     * Builds a fresh row with no convert view, so it reflects the adapter's current data rather
     * than what the list last drew; the first child must be the label TextView.
     */
    private static String text(ListView list, int position) {
        return ((TextView) ((ViewGroup) list.getAdapter().getView(position, null, list)).getChildAt(0)).getText().toString();
    }

    @Test
    public void opensFromTheLauncherMenuOnTheManagerTabWithTheRemainingTime() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Clicking the launcher's battery menu item queues an intent, and that intent builds the
        // activity, so the real launch path is followed.
        shadowOf(launcher).clickMenuItem(Launcher.MENU_MY_BATTERY);
        MyBatteryActivity activity = open(shadowOf(launcher).getNextStartedActivity());
        // With no tab extra the pager opens on screen 1.
        assertEquals(1, pager(activity).getCurrentScreen());
        // Opening the activity also starts BatteryService, which must be the next service in the
        // application's queue.
        assertEquals(BatteryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The first-run tip, ticked away for good.
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        ((CheckBox) shadowOf(tip).getView()).setChecked(true);
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dismissal and the pref write are posted, so 600 ms of looper time is advanced before
        // checking them.
        idleFor(600);
        assertTrue(BatteryPrefs.getInstance(app).getBoolean("is_not_message", false));
        assertFalse(tip.isShowing());

        final TextView remaining = (TextView) activity.sdPageView.findViewById(R.id.mybattery_manage_remaining);
        assertTrue(remaining.isShown());
        assertTrue(remaining.getText().toString().startsWith("Lasts "));

        activity.sdPageView.findViewById(R.id.mybattery_manage_available_time).performClick();
        Intent available = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyBatteryAvailableTimeActivity.class.getName(), available.getComponent().getClassName());
        // The level handed to the available-time screen comes from the static sharedData, so both
        // must agree.
        assertEquals(MyBatteryActivity.sharedData.level, available.getIntExtra("intLevel", -1));

        // The settings menu turns the battery notification off, and on again.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Calling the listener with a null view opens the settings list dialog directly.
        new SettingsMenuClickListener(activity).onClick(null);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        idleFor(10);
        // Item 0 toggles the battery notification, posted under the id
        // R.layout.battery_flow_notification: the first click removes it and the second posts it
        // again.
        shadowOf(items).performItemClick(0);
        idleFor(10);
        assertNull(shadowOf(notifications).getNotification(R.layout.battery_flow_notification));
        shadowOf(items).performItemClick(0);
        idleFor(10);
        assertNotNull(shadowOf(notifications).getNotification(R.layout.battery_flow_notification));
    }

    @Test
    public void theInitialTabFollowsTheExtrasAndTheStrongestSavingMode() {
        // EXTRA_FROM_NOTIFY overrides the tab extra: tab 2 is asked for, yet screen 0 opens.
        Intent fromNotify = new Intent(app, MyBatteryActivity.class).putExtra(MyBatteryActivity.EXTRA_FROM_NOTIFY, true)
                .putExtra(MyBatteryActivity.EXTRA_SELECTED_INIT_TAB, 2);
        assertEquals(0, pager(open(fromNotify)).getCurrentScreen());
        Intent ranking = new Intent(app, MyBatteryActivity.class).putExtra(MyBatteryActivity.EXTRA_SELECTED_INIT_TAB, 2);
        assertEquals(2, pager(open(ranking)).getCurrentScreen());
        // With super saving stored as current_pattern, the same ranking intent lands on screen 0.
        BatteryPrefs.getInstance(app).putInt("current_pattern", BatteryPatternManager.PATTERN_SUPER_SAVING);
        assertEquals(0, pager(open(ranking)).getCurrentScreen());
    }

    @Test
    public void applyingASavingModeSetsItsSwitchesAndMarksItInUse() throws Exception {
        final MyBatteryActivity activity = open(new Intent(app, MyBatteryActivity.class));
        // The mode list is the footer parent's first child; the wait ends once three modes are
        // listed and the footer's add button is enabled.
        final ListView modes = findList(activity.sdFooter);
        awaitMain(() -> modes.getAdapter().getCount() == 3 && activity.sdFooter.getChildAt(0).isEnabled());
        // Turning wifi, sync and haptics on first makes the mode's effect visible as each one
        // switched off.
        SystemControls.setWifiEnabled(app, true);
        SystemControls.setMasterSync(app, true);
        SystemControls.setHapticFeedback(app, true);

        ((ViewGroup) modes.getAdapter().getView(0, null, modes)).getChildAt(1).performClick();
        // Super saving writes a screen-off timeout read back as 15, switches wifi, sync and haptic
        // feedback off, and passes brightness 30 as an extra to a started activity.
        assertEquals(15, SystemControls.getScreenOffTimeout(app));
        assertFalse(SystemControls.isWifiEnabled(app));
        assertFalse(SystemControls.isMasterSyncOn());
        assertEquals(0, SystemControls.getHapticFeedback(app));
        assertEquals(30, shadowOf(app).getNextStartedActivity().getIntExtra("brightness", -1));
        // The row label changes asynchronously, so awaitMain polls until it carries the in-use
        // suffix; the applied mode's control is then disabled.
        awaitMain(() -> text(modes, 0).equals("Super saving (in use)"));
        assertFalse(((ViewGroup) modes.getAdapter().getView(0, null, modes)).getChildAt(1).isEnabled());

        // The footer adds a mode of the current settings.
        activity.sdFooter.getChildAt(0).performClick();
        // The mode built from the current settings is appended at position 3 with a numbered
        // default name.
        awaitMain(() -> modes.getAdapter().getCount() == 4);
        assertEquals("My mode 1", text(modes, 3));
    }

    private static ListView findList(View footer) {
        // Both footers sit in a ViewGroup whose first child is their list; this relies on that
        // child order.
        return (ListView) ((ViewGroup) footer.getParent()).getChildAt(0);
    }

    @Test
    public void aTimedSwitchIsAddedThroughItsDialogs() throws Exception {
        final MyBatteryActivity activity = open(new Intent(app, MyBatteryActivity.class));
        // The add button is enabled only after the switch list has loaded, and until a switch
        // exists the empty view stays visible.
        awaitMain(() -> activity.timeSwitchFooter.getChildAt(0).isEnabled());
        assertEquals(View.VISIBLE, activity.timeSwitchEmptyView.getVisibility());
        activity.timeSwitchFooter.getChildAt(0).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the chooser is the mode the new switch applies, shown later as Long standby.
        shadowOf(choose.getListView()).performItemClick(1);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 23 and 5 set on the picker and confirmed become the row's time text, with the minutes
        // zero padded to 05.
        time.updateTime(23, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final ListView switches = findList(activity.timeSwitchFooter);
        awaitMain(() -> switches.getAdapter().getCount() == 1);
        View row = switches.getAdapter().getView(0, null, switches);
        assertEquals("23:05", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Long standby", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        // One row hides the empty view.
        assertEquals(View.GONE, activity.timeSwitchEmptyView.getVisibility());
    }

    @Test
    public void thePowerRankingListsAppsAndHardwareByShare() throws Exception {
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // Both apps ran from an hour ago to a second ago, so a daily query at open time includes
        // them: 3,000,000 ms and 1,000,000 ms give 4,000,000 in all, so maps holds 75% and ranks
        // first.
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager shadow = shadowOf(usage);
        shadow.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.maps").setFirstTimeStamp(now - 3600000).setLastTimeStamp(now - 1000)
                .setTotalTimeInForeground(3000000).build());
        shadow.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.mail").setFirstTimeStamp(now - 3600000).setLastTimeStamp(now - 1000)
                .setTotalTimeInForeground(1000000).build());
        final MyBatteryActivity activity = open(new Intent(app, MyBatteryActivity.class).putExtra(MyBatteryActivity.EXTRA_SELECTED_INIT_TAB, 2));
        // The wait ends when the app adapter is set and the footer enabled; the loading view must
        // then be gone.
        awaitMain(() -> activity.powerUsageListView.getAdapter() != null && activity.powerUsageFooter.getChildAt(0).isEnabled());
        assertEquals(View.GONE, activity.powerUsageLoadingView.getVisibility());
        ListView apps = activity.powerUsageListView;
        assertEquals(2, apps.getAdapter().getCount());
        View first = apps.getAdapter().getView(0, null, apps);
        assertEquals("com.example.maps", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("75%", ((TextView) first.findViewById(android.R.id.text2)).getText().toString());
        // The hardware list is separate from the app list, and its first row is Screen.
        View screen = activity.hardwareListView.getAdapter().getView(0, null, activity.hardwareListView);
        assertEquals("Screen", ((TextView) screen.findViewById(android.R.id.text1)).getText().toString());

        // Tapping an app row opens the system app-details page for its package, given as a
        // package: URI.
        shadowOf(apps).performItemClick(0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.maps", details.getDataString());
    }

    @Test
    public void aMobileDataChangeReadsTheBatteryAgain() throws Exception {
        ActivityController<MyBatteryActivity> controller = Robolectric.buildActivity(MyBatteryActivity.class, new Intent(app, MyBatteryActivity.class)).setup();
        MyBatteryActivity activity = controller.get();
        // Start-up work finishes before the lifecycle is cycled.
        idleFor(600);
        // Leaving for another app and coming back keeps one watcher.
        controller.pause().stop().restart().resume();
        assertEquals(1, shadowOf(activity.getContentResolver()).getContentObservers(Settings.Secure.getUriFor("mobile_data")).size());
        // Clearing sharedData gives a clear signal: it turns non-null again only when the
        // observer's reload runs.
        MyBatteryActivity.sharedData = null;
        Settings.Secure.putInt(app.getContentResolver(), "mobile_data", 1);
        // Writing the setting and notifying its URI by hand fires the registered observer.
        app.getContentResolver().notifyChange(Settings.Secure.getUriFor("mobile_data"), null);
        awaitMain(() -> MyBatteryActivity.sharedData != null);
        assertNotNull(activity.manageLayout);
    }
}
