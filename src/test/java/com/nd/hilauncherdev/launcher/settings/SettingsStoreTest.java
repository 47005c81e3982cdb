/*
 * Tests the settings store, then two helpers. For the store, it checks the defaults, which setters
 * broadcast and which reach EffectManager directly, that values persist across a fresh read, and
 * that the launcher hides the navigation view when told to. DrawerWidgetItem factories are checked
 * for the items they build, including ones made from a plugin's widget map and the version gate.
 * ServiceIntentHelper must resolve an action to a service registered in the shadow package
 * manager. The store's values outlive any one instance, so tearDown wipes the "settings" file and
 * rebuilds a store to bring the defaults back.
 */
package com.nd.hilauncherdev.launcher.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.drawer.item.DrawerWidgetItem;
import com.nd.hilauncherdev.dynamic.plugin.PluginInfo;
import com.nd.hilauncherdev.dynamic.plugin.PluginWidgetInfo;
import com.nd.hilauncherdev.framework.effect.EffectManager;
import com.nd.hilauncherdev.intent.ServiceIntentHelper;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    /** A store read afresh from the preferences, as at the next start. */
    private static SettingsPreference rebuild(Application app) {
        // The empty anonymous subclass exists only to run the constructor, which reloads every
        // value from the preferences.
        return new SettingsPreference(app) {
        };
    }

    /** The store's values are static: later tests start from the defaults again. */
    @After
    public void tearDown() {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the rebuild below already sees the cleared file.
        app.getSharedPreferences("settings", 0).edit().clear().commit();
        // Rebuilding after the wipe loads the defaults back.
        rebuild(app);
    }

    @Test
    public void settingsPersistBroadcastAndReachTheLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsPreference settings = rebuild(app);
        assertTrue(settings.isIconMaskEnabled());
        // The default screen count array holds 4 at index 1.
        assertEquals(4, settings.getScreenCount()[1]);
        assertEquals(2, settings.getFolderStyle());

        // Some setters take the context, and those are the ones expected to broadcast below.
        settings.setIconMaskEnabled(app, false);
        settings.setFolderStyle(app, 1);
        settings.setScreenEffectsType(SettingsPreference.EFFECT_THIRD);
        settings.setScreenCount(new int[]{5, 4});
        settings.setAppIconSizeType(7);
        settings.setNavigationView(false);
        List<String> actions = new ArrayList<String>();
        // Collects every broadcast action in the order it was sent.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        // Exactly two broadcasts, for the icon mask and folder style changes, in call order; the
        // other setters send none.
        assertEquals(Arrays.asList(HiBroadcastReceiver.REFRESH_ICON_ACTION, HiBroadcastReceiver.ACTION_CHANGE_FOLDER_STYLE), actions);
        // The effect type goes to EffectManager as soon as it is set.
        assertEquals(SettingsPreference.EFFECT_THIRD, EffectManager.getScreenEffect());

        // A new store reads only what was persisted, so each value below must have been written to
        // the preferences.
        SettingsPreference reread = rebuild(app);
        assertFalse(reread.isIconMaskEnabled());
        assertEquals(1, reread.getFolderStyle());
        assertEquals(SettingsPreference.EFFECT_THIRD, reread.getScreenEffectsType());
        assertEquals(5, reread.getScreenCount()[0]);
        // An icon size type of 7 does not come back from the reread.
        assertNotEquals(7, reread.getAppIconSizeType());
        assertFalse(reread.isNavigationViewShown());

        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // A launcher started after the change leaves the navigation container gone.
        assertEquals(View.GONE, launcher.getNavigationContainer().getVisibility());
    }

    @Test
    public void widgetFactoriesGiveTheirItems() {
        DrawerWidgetItem system = DrawerWidgetItem.createSystemWidget();
        assertEquals(DrawerWidgetItem.TYPE_SYSTEM_WIDGET, system.type);
        assertEquals(4, system.itemType);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.drawer_widget_system_widget), system.getTitle());

        DrawerWidgetItem clock = DrawerWidgetItem.createAnalogClockWidget();
        assertEquals(R.drawable.widget_panda_analog_clock, clock.getIconResId());
        assertEquals("widget_analogclock", clock.getKey());
        assertEquals(2, clock.cellSpanX);
        assertTrue(DrawerWidgetItem.isWidgetType(clock));
        DrawerWidgetItem variety = DrawerWidgetItem.createVarietyWidget(4, 4);
        assertEquals("com.nd.hilauncherdev.widget.variety.VarietyTemplatesActivity", variety.getActivityClass().getName());
        assertEquals(DrawerWidgetItem.TYPE_SHOW_MORE, DrawerWidgetItem.createEditShowMoreItem(RuntimeEnvironment.getApplication()).type);

        Map<String, PluginWidgetInfo> widgets = new LinkedHashMap<String, PluginWidgetInfo>();
        // The spec strings decide the item: "4x1" gives a sized item, while "wide" does not.
        widgets.put("w1", new PluginWidgetInfo("w1", "4x1"));
        widgets.put("w2", new PluginWidgetInfo("w2", "wide"));
        List<DrawerWidgetItem> items = DrawerWidgetItem.createFromPlugin(new PluginInfo("a.b.c", "Weather", 4, widgets), null, null);
        assertEquals(2, items.size());
        // A "4x1" widget gets its size in parentheses after the plugin name.
        assertEquals("Weather(4x1)", items.get(0).getTitle());
        // The category is the package with dots turned to underscores, an underscore, then the
        // widget id: "a.b.c" and "w1" give "a_b_c_w1".
        assertEquals("a_b_c_w1", items.get(0).getCategory());
        // The "1" in "4x1" becomes a one-row span.
        assertEquals(1, items.get(0).cellSpanY);
        assertEquals("Weather", items.get(1).getTitle());
        // The widget with the unsized spec keeps the bare plugin name and is of dynamic type.
        assertTrue(DrawerWidgetItem.isDynamicType(items.get(1)));
        assertFalse(items.get(0).equals(items.get(1)));

        // The gate compares with the launcher's version code, the list's next-to-last entry.
        assertFalse(variety.isVersionSupported());
        assertTrue(clock.isVersionSupported());
        assertFalse(clock.isSupportedByVersion(new ArrayList<Integer>(Arrays.asList(1))));
    }

    @Test
    public void serviceIntentsResolveToTheFirstService() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName(app.getPackageName(), "com.example.SyncService");
        // Registers the service and its action filter in the shadow package manager, so resolution
        // has something to find.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter("com.example.SYNC"));

        Intent intent = ServiceIntentHelper.resolveServiceIntent(app, "com.example.SYNC");
        // The returned intent names the resolved component and keeps the action.
        assertEquals(service, intent.getComponent());
        assertEquals("com.example.SYNC", intent.getAction());
        // An action that no service handles gives null.
        assertNull(ServiceIntentHelper.resolveServiceIntent(app, "com.example.NONE"));
    }
}
