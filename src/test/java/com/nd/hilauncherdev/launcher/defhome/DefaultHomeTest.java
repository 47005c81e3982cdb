/*
 * Tests how the launcher asks to become the default home app. It covers the plain home chooser
 * with its pointer overlays, the per-ROM branches of DefaultHomeHelper2 chosen by system
 * properties, the guides that react to the top activity, the built-in chooser activity, and the
 * parsing of versions and the remote config. ROMs are simulated with ShadowSystemProperties
 * overrides, which are reset after each test. Overlays are counted as the views held by the shadow
 * window manager, and timed work is driven by advancing the main looper's fake clock.
 */
package com.nd.hilauncherdev.launcher.defhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.launcher.Launcher;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class DefaultHomeTest {

    private Launcher launcher;

    @Before
    public void setUp() {
        // A new Launcher for each test; its window and activity services are what the overlay and
        // top-activity helpers use.
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    @After
    public void tearDown() {
        ShadowSystemProperties.reset();
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private int overlays() {
        // The number of views the window manager holds, used as a before-and-after overlay count.
        return ((ShadowWindowManagerImpl) Shadow.extract(launcher.getSystemService(Context.WINDOW_SERVICE))).getViews().size();
    }

    /**
     * Fakes the running-task list, so code that inspects it sees the given settings class on top.
     */
    private void topActivity(String className) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.android.settings", className);
        shadowOf((ActivityManager) launcher.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void onAPlainDeviceTheMenuOpensTheHomeChooserWithItsPointers() {
        int before = overlays();
        shadowOf(launcher).clickMenuItem(Launcher.MENU_SET_DEFAULT_HOME);
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, chooser.getAction());
        assertTrue(chooser.hasCategory(Intent.CATEGORY_HOME));
        // No component, so the system resolves the chooser among all installed home apps.
        assertNull(chooser.getComponent());
        assertEquals(launcher.getString(R.string.settings_set_default_launcher_hint2), ShadowToast.getTextOfLatestToast());
        // The menu item adds two overlays along with the toast, and the FORCE_HIDE_ACTION
        // broadcast removes both.
        assertEquals(before + 2, overlays());

        launcher.sendBroadcast(new Intent(SpiritOverlayManager.FORCE_HIDE_ACTION));
        idle(10);
        assertEquals(before, overlays());
    }

    @Test
    public void theShippedConfigPicksTheItemOfThisRom() {
        // With this property value, the shipped config picks the home-settings screen and shows
        // its own toast text.
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_5.0");
        assertTrue(DefaultHomeHelper2.setDefaultHome(launcher));
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_HOME_SETTINGS, opened.getAction());
        assertEquals("Choose Magic Launcher as your home", ShadowToast.getTextOfLatestToast());

        // Blanked, so that only the second set of properties matches.
        ShadowSystemProperties.override("ro.build.version.emui", "");
        ShadowSystemProperties.override("ro.vivo.os.name", "Funtouch");
        ShadowSystemProperties.override("ro.vivo.os.version", "4.5");
        assertTrue(DefaultHomeHelper2.setDefaultHome(launcher));
        assertEquals("com.android.settings.Settings$VivoApplicationSettingsActivity",
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emui3OpensThePreferredAppSettingsWithItsTips() {
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_3.1");
        int before = overlays();
        assertTrue(DefaultHomeHelper2.setDefaultHome(launcher));
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.android.settings.Settings$PreferredSettingsActivity", opened.getComponent().getClassName());
        assertEquals(launcher.getPackageName(), opened.getStringExtra("preferred_app_package_name"));

        // While the preferred-settings screen is on top, a tip overlay appears within 200 ms of
        // looper time; once the Launcher is back on top, it is removed.
        topActivity("com.android.settings.Settings$PreferredSettingsActivity");
        idle(200);
        assertEquals(before + 1, overlays());
        topActivity("com.nd.hilauncherdev.launcher.Launcher");
        idle(200);
        assertEquals(before, overlays());
    }

    @Test
    public void withoutThePreferredScreenTheListOpensFromAnyContext() {
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_3.1");
        Application app = RuntimeEnvironment.getApplication();
        // checkActivities makes starts of unresolvable intents fail, so the first call can't open
        // the preferred screen and still returns true.
        shadowOf(app).checkActivities(true);
        assertTrue(DefaultHomeHelper2.setDefaultHome(app));

        String list = "com.android.settings.Settings$PreferredListSettingsActivity";
        // Once the list screen exists, it is opened even from the Application context.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.android.settings", list));
        assertTrue(DefaultHomeHelper2.setDefaultHome(app));
        assertEquals(list, shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void romTypesPickTheirChoosers() {
        // A MIUI version code leads to the built-in ResolverActivityMi, and an opporom version
        // leads to the system ResolverActivity.
        ShadowSystemProperties.override("ro.miui.ui.version.code", "3");
        assertTrue(DefaultHomeHelper2.setDefaultHome(launcher));
        assertEquals(ResolverActivityMi.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        ShadowSystemProperties.override("ro.miui.ui.version.code", "");
        ShadowSystemProperties.override("ro.build.version.opporom", "V2.1");
        assertTrue(DefaultHomeHelper2.setDefaultHome(launcher));
        assertEquals("com.android.internal.app.ResolverActivity", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDismissedGuideStops() {
        DefaultHomeHelper.openVivoRightsSettings(launcher);
        Intent rights = shadowOf(launcher).getNextStartedActivity();
        assertEquals("android.settings.SETTINGS.SUB_SETTINGS", rights.getAction());
        idle(10);
        // The guide has shown at least one toast by now, and that count is kept here.
        int shown = ShadowToast.shownToastCount();
        assertTrue(shown > 0);
        shadowOf(launcher).receiveResult(rights, Activity.RESULT_OK, null);
        // After the rights screen returns RESULT_OK, five seconds of looper time add no toast, so
        // the guide has stopped.
        idle(5000);
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void theChooserListsTheHomesAndOpensThePickedOne() {
        ResolverActivity16 chooser = Robolectric.buildActivity(ResolverActivity16.class).setup().get();
        List<CharSequence> labels = new ArrayList<CharSequence>();
        for (int i = 0; i < chooser.getListAdapter().getCount(); i++) {
            labels.add((CharSequence) chooser.getListAdapter().getItem(i));
        }
        // Finds the launcher's own entry by its application_name label.
        int mine = labels.indexOf(launcher.getString(R.string.application_name));
        assertTrue(mine >= 0);
        shadowOf(chooser.getListView()).performItemClick(mine);
        assertEquals(Launcher.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        // Picking an entry starts that home and finishes the chooser.
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void versionsAndTheConfigParse() throws Exception {
        // Returns 1 when the second version is newer and -1 when it is older. "4.1" against
        // "4.1.0" gives 1, so the longer form counts as newer, and a non-numeric part gives
        // INVALID_VERSION.
        assertEquals(1, DefaultHomeHelper2.compareVersion("3.0", "3.1"));
        assertEquals(1, DefaultHomeHelper2.compareVersion("4.1", "4.1.0"));
        assertEquals(-1, DefaultHomeHelper2.compareVersion("4.1", "4.0.9"));
        assertEquals(DefaultHomeHelper2.INVALID_VERSION, DefaultHomeHelper2.compareVersion("4.x", "4.1"));

        JSONObject root = new JSONObject("{\"items\":[{\"romName\":\"funtouch\",\"useBuiltIn\":true,\"minVersion\":\"2.0\","
                + "\"maxVersion\":\"4.0\",\"minCode\":3,\"maxCode\":9,\"flags\":1},{\"model\":\"X1\"}],"
                + "\"request\":[{\"romName\":\"funtouch\",\"versionProp\":\"ro.vivo.os.version\",\"codeProp\":\"ro.vivo.code\"}]}");
        List<HomeConfigItem> items = DefaultHomeConfigParser.parseItemList(root);
        assertEquals(2, items.size());
        assertTrue(items.get(0).useBuiltIn);
        assertEquals(9, items.get(0).maxCode);
        // An item with no romName gets an empty string, not null.
        assertEquals("", items.get(1).romName);
        // Null while the properties named by the request config are unset.
        assertNull(DefaultHomeConfigParser.buildRequest(DefaultHomeConfigParser.getRequestConfig(root)));
        ShadowSystemProperties.override("ro.vivo.os.version", "Funtouch OS_3.1");
        ShadowSystemProperties.override("ro.vivo.code", "5");
        RemoteRequest request = DefaultHomeConfigParser.buildRequest(DefaultHomeConfigParser.getRequestConfig(root));
        // Only the trailing 3.1 of the property value is kept, and the codeProp value 5 becomes
        // romCode.
        assertEquals("3.1", request.romVersion);
        assertEquals(5, request.romCode);
    }
}
