/*
 * Caches and persists the launcher's user settings in the private SharedPreferences file
 * "settings". One shared instance is built when the class is first loaded, using the context from
 * ApplicationHolder. Its constructor reads most values into static fields and picks defaults by
 * device type, Android version and edition. Getters for those settings return the cached field,
 * while the rest read the file on every call. Setters update the cache and then commit; some also
 * send a broadcast so listeners refresh icons, folders or effects.
 */
package com.nd.hilauncherdev.launcher.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.nd.hilauncherdev.framework.effect.EffectManager;
import com.nd.hilauncherdev.kitset.util.DeviceTypeUtils;
import com.nd.hilauncherdev.kitset.util.RomUtils;
import com.nd.hilauncherdev.launcher.config.ApplicationHolder;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.config.LauncherDimens;
import com.nd.hilauncherdev.launcher.config.LauncherConfig;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;

/**
 * Most settings state lives in static fields, so the shared instance and any subclass instance
 * share it. Each constructor run re-reads the file and overwrites every cached value.
 */
public class SettingsPreference {

    // 导航栏状态
    private static boolean navigationViewVisible = true;
    // zero屏方案确认项
    private static boolean hasNavigationView = true;
    private static boolean rollingCycle = false;
    private static boolean statusBarSwitch;
    /**
     * Two elements: index 0 is the X count and index 1 the Y count, loaded from "screen_count_x"
     * and "screen_count_y".
     */
    private static int[] screenCount;
    private static boolean iconMaskEnabled;
    protected static boolean iconTitleBackground;
    private static boolean themeLargeIcon;
    private static int appColor;
    private static int appNameSize;
    private static int appIconSizeType;
    protected static boolean largeIconSwitch;
    private static int folderStyle;
    /**
     * The constructor never loads this field, so it stays 0 until setDrawerSlideEffect runs.
     * getDrawerSlideEffect reads the stored string instead.
     */
    public static int drawerSlideEffect;
    private static int drawerCountXY;
    private static int screenEffects;
    private static boolean wallpaperFromTheme;
    private static boolean supportLiveWp = false;
    private static boolean wallpaperScrollOnZeroView = true;
    private static boolean translucentStatusBar = true;
    private static final String KEY_SUPPORT_LIVEWP = "key_support_livewp";
    /**
     * Icon size types stored under "settings_app_icon_size_type". setAppIconSizeType accepts only
     * 0 to 3.
     */
    public static final int ICON_SIZE_SMALL = 0;
    public static final int ICON_SIZE_NORMAL = 1;
    public static final int ICON_SIZE_LARGE = 2;
    public static final int ICON_SIZE_XLARGE = 3;
    public static final int ICON_SIZE_HUGE = 4;
    /**
     * Screen effect ids. The constructor and getScreenEffects fall back to EFFECT_NONE except on
     * the device models matched there.
     */
    public static final int EFFECT_NONE = 0;
    public static final int EFFECT_FIRST = 1;
    public static final int EFFECT_SECOND = 2;
    public static final int EFFECT_THIRD = 3;
    public static final int EFFECT_FOURTH = 4;
    public static final int EFFECT_FIFTH = 5;
    public static final int EFFECT_DEFAULT = EFFECT_FOURTH;
    public static final String GT_ROM = "GT";
    public static final String HTC_ROM = "HTC";
    /**
     * Created during static initialization, so ApplicationHolder.getContext() must already return
     * a usable context the first time this class is touched. Static initializers written after
     * this line run after the constructor.
     */
    private static SettingsPreference instance = new SettingsPreference();
    /**
     * Static and assigned on each constructor run. Every getter and setter below goes through it.
     */
    private static SharedPreferences preferences;


    /**
     * Protected so a subclass can supply its own context. The private no-argument constructor
     * passes ApplicationHolder's context.
     */
    protected SettingsPreference(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // 导航栏状态
        navigationViewVisible = preferences.getBoolean("settings_screen_navigation_view", true);
        // zero屏方案确认项
        hasNavigationView = preferences.getBoolean("settings_screen_has_navigation_view", true);
        rollingCycle = preferences.getBoolean("settings_screen_rolling_cycle", false);
        statusBarSwitch = preferences.getBoolean("settings_personal_status_bar_switch", true);
        screenCount = new int[2];
        // Counts are stored as strings and parsed, with a 4 x 4 default. A non-numeric stored
        // value throws NumberFormatException here, during class initialization.
        screenCount[0] = Integer.parseInt(preferences.getString("screen_count_x", "4"));
        screenCount[1] = Integer.parseInt(preferences.getString("screen_count_y", "4"));
        iconMaskEnabled = preferences.getBoolean("settings_personal_icon_mask_switch", true);
        // The device check only picks the default, false on devices that hide title backgrounds
        // and true elsewhere. A stored value wins either way.
        if (DeviceTypeUtils.hidesIconTitleBackground()) {
            iconTitleBackground = preferences.getBoolean("settings_screen_icon_title_background", false);
        } else {
            iconTitleBackground = preferences.getBoolean("settings_screen_icon_title_background", true);
        }
        // Stored as a string and parsed; 0 when nothing is stored.
        drawerCountXY = Integer.parseInt(preferences.getString("settings_drawer_countxy", String.valueOf(0)));
        themeLargeIcon = preferences.getBoolean("is_theme_large_icon", false);
        // The default 0xffffffff is opaque white in ARGB.
        appColor = preferences.getInt("settings_font_app_color", 0xffffffff);
        appNameSize = preferences.getInt("settings_font_app_name_size", LauncherDimens.getDefaultAppNameSize(context));
        // Picks the icon defaults by device type. For example, with nothing stored on a device
        // that uses large icons, the switch reads true and the type becomes ICON_SIZE_LARGE (2).
        // If the user had stored the switch as false, the type default drops to ICON_SIZE_SMALL
        // (0). A stored size type overrides all these defaults.
        if (DeviceTypeUtils.usesNormalIconSize()) {
            // On the zero edition, normal-size devices default to the switch on and the large
            // type, whatever was stored for the switch.
            if (LauncherConfig.getInstance().isZeroEdition()) {
                largeIconSwitch = preferences.getBoolean("settings_personal_large_icon_switch", true);
                appIconSizeType = preferences.getInt("settings_app_icon_size_type", SettingsPreference.ICON_SIZE_LARGE);
            } else {
                largeIconSwitch = preferences.getBoolean("settings_personal_large_icon_switch", false);
                if (largeIconSwitch) {
                    appIconSizeType = preferences.getInt("settings_app_icon_size_type",
                            SettingsPreference.ICON_SIZE_LARGE);
                } else {
                    appIconSizeType = preferences.getInt("settings_app_icon_size_type",
                            SettingsPreference.ICON_SIZE_NORMAL);
                }
            }
        } else if (DeviceTypeUtils.usesLargeIcon()) {
            largeIconSwitch = preferences.getBoolean("settings_personal_large_icon_switch", true);
            if (largeIconSwitch) {
                appIconSizeType = preferences.getInt("settings_app_icon_size_type", ICON_SIZE_LARGE);
            } else {
                appIconSizeType = preferences.getInt("settings_app_icon_size_type", ICON_SIZE_SMALL);
            }
        } else {
            largeIconSwitch = preferences.getBoolean("settings_personal_large_icon_switch", false);
            if (largeIconSwitch) {
                appIconSizeType = preferences.getInt("settings_app_icon_size_type", ICON_SIZE_LARGE);
            } else {
                appIconSizeType = preferences.getInt("settings_app_icon_size_type", ICON_SIZE_SMALL);
            }
        }
        // Runs after the branches above and replaces both values for non-zero editions on devices
        // that force large icons. Only the defaults change, so any values the user stored come
        // back unchanged.
        if (!LauncherConfig.getInstance().isZeroEdition() && DeviceTypeUtils.forcesLargeIcon(context)) {
            largeIconSwitch = preferences.getBoolean("settings_personal_large_icon_switch", true);
            appIconSizeType = preferences.getInt("settings_app_icon_size_type", ICON_SIZE_LARGE);
        }

        // Folder style is stored as a string; it defaults to 2.
        folderStyle = Integer.parseInt(preferences.getString("settings_personal_folder_style", String.valueOf(2)));
        // Below API 14 the default is EFFECT_NONE. From API 14 on, models whose name contains "GT"
        // default to 6. HTC models are not singled out here, unlike in getScreenEffects, so on an
        // HTC model with nothing stored this field is 0 while getScreenEffects returns "7".
        if (Build.VERSION.SDK_INT < 14) {
            screenEffects = Integer.parseInt(preferences.getString("settings_screen_effects", String.valueOf(EFFECT_NONE)));
        } else {
            if (RomUtils.getModel().contains(GT_ROM)) {
                screenEffects = Integer.parseInt(preferences.getString("settings_screen_effects", String.valueOf(6)));

            } else {
                screenEffects = Integer.parseInt(preferences.getString("settings_screen_effects", String.valueOf(EFFECT_NONE)));
            }
        }
        wallpaperFromTheme = preferences.getBoolean("settings_draw_wallpaper_from_theme", false);

        supportLiveWp = preferences.getBoolean(KEY_SUPPORT_LIVEWP, false);

        wallpaperScrollOnZeroView = preferences.getBoolean("settings_wallpaper_scroll_on_zeroview", true);

        translucentStatusBar = preferences.getBoolean("settings_translucent_statusbar", true);

        // The three fields loaded here are declared further down. drawerVisibleState is static,
        // and its initializer runs after this constructor, so it is reset to -1 and its getter
        // reads the file again. singleScreenMode and vivoLayoutMode are instance fields whose
        // initializers run before this body, so the values loaded here are kept.
        drawerVisibleState = preferences.getInt("settings_drawer_visiable_state", -1);

        singleScreenMode = preferences.getInt("setting_new_single_screen_mode", -1);

        vivoLayoutMode = preferences.getInt("setting_vivo_layout_mode", -1);
    }

    private SettingsPreference() {
        this(ApplicationHolder.getContext());
    }

    /**
     * 获取实例
     *
     * @return
     */
    public static SettingsPreference getInstance() {
        // Returns the object created during static initialization; no new instance is made here.
        return instance;
    }

    /**
     * 返回SharedPreferences对象
     *
     * @return
     */
    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * 返回是否提供roll屏支持
     */
    public boolean isRollingCycle() {
        return rollingCycle;
    }

    /**
     * 设置roll屏支持
     */
    public void setRollingCycle(boolean rollingCycle) {
        // Assigns the static field through this, so the change is visible to every caller.
        this.rollingCycle = rollingCycle;
        // commit() writes synchronously, and its boolean result is not checked here or in the
        // other setters.
        preferences.edit().putBoolean("settings_screen_rolling_cycle", rollingCycle).commit();
    }

    /**
     * 获取抽屉分组固定当前策略
     */
    public boolean isDrawerTabsLocked() {
        // Not cached: every call reads the file, defaulting to false.
        return preferences.getBoolean("settings_drawer_tabs_lock", false);
    }

    /**
     * 设置抽屉分组固定策略
     */
    public void setDrawerTabsLocked(boolean value) {
        preferences.edit().putBoolean("settings_drawer_tabs_lock", value).commit();
    }

    /**
     * 抽屉背景是否透明
     */
    public boolean isDrawerBgTransparent() {
        return preferences.getBoolean("settings_drawer_bg_transparent", false);
    }

    /**
     * 获取桌面单屏行列数
     */
    public int getScreenCountXY() {
        // Parsed from a stored string on every call. 0 when nothing is stored; a non-numeric value
        // throws NumberFormatException.
        return Integer.parseInt(preferences.getString("settings_screen_countxy", "0"));
    }

    /**
     * 设置桌面单屏行列数
     */
    public void setScreenCountXY(int value) {
        preferences.edit().putString("settings_screen_countxy", String.valueOf(value)).commit();
    }

    /**
     * 抽屉切换方式
     *
     * @return
     */
    public String getDrawerSlideEffect() {
        // Returns the raw stored string. The default is "0" below API 14 and "2" from API 14 on.
        if (Build.VERSION.SDK_INT < 14){
            return preferences.getString("settings_drawer_slide_effect", String.valueOf(0));
        } else {
            return preferences.getString("settings_drawer_slide_effect", String.valueOf(2));
        }
    }

    /**
     * 翻屏特效
     *
     * @return
     */
    public String getScreenEffects() {
        // Model checks run in order, so a model name containing both "GT" and "HTC" gets "6". For
        // example, on API 14 or later, a model containing only "HTC" with nothing stored returns
        // "7".
        if (Build.VERSION.SDK_INT < 14) {
            return preferences.getString("settings_screen_effects", String.valueOf(0));
        } else {
            if (RomUtils.getModel().contains(GT_ROM)) {
                return preferences.getString("settings_screen_effects", String.valueOf(6));
            } else if (RomUtils.getModel().contains(HTC_ROM)) {
                return preferences.getString("settings_screen_effects", String.valueOf(7));
            } else {
                return preferences.getString("settings_screen_effects", String.valueOf(0));
            }
        }
    }

    /**
     * 获取桌面屏幕数
     *
     * @return int[0] = x, int[1] = y
     */
    public int[] getScreenCount() {
        // Returns the cached array itself, so a caller that changes its elements changes the
        // in-memory setting without saving it.
        return screenCount;
    }

    /**
     * Keeps the given array by reference. With fewer than two elements, an
     * ArrayIndexOutOfBoundsException is thrown after screenCount has already been replaced.
     */
    public void setScreenCount(int[] count) {
        screenCount = count;
        // Both keys go through one editor, so a single commit stores them together.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("screen_count_x", String.valueOf(count[0]));
        editor.putString("screen_count_y", String.valueOf(count[1]));
        editor.commit();
    }

    /**
     * 获取桌面屏幕数
     * X方向
     *
     * @return int
     */
    public int getScreenCountX() {
        // Reads the file, not the cached array, and its fallback differs from the constructor's.
        // With nothing stored, a non-zero edition gets 0 here while getScreenCount()[0] holds 4.
        String Defaultcount = "0";
        if (LauncherConfig.getInstance().isZeroEdition())
            Defaultcount = "4";

        return Integer.parseInt(preferences.getString("screen_count_x", Defaultcount));
    }

    /**
     * 获取桌面屏幕数
     * Y方向
     *
     * @return int
     */
    public int getScreenCountY() {
        // Same as getScreenCountX for the Y key: 4 on the zero edition and 0 otherwise when unset.
        String Defaultcount = "0";
        if (LauncherConfig.getInstance().isZeroEdition())
            Defaultcount = "4";
        return Integer.parseInt(preferences.getString("screen_count_y", Defaultcount));
    }

    public boolean hasNavigationView() {
        return hasNavigationView;
    }

    public void setHasNavigationView(boolean hasNavigationView) {
        // Updates the static cache before saving, so isNavigationViewShown sees the change
        // immediately.
        SettingsPreference.hasNavigationView = hasNavigationView;
        preferences.edit().putBoolean("settings_screen_has_navigation_view", hasNavigationView).commit();
    }

    /**
     * 根据设置项和是否有zero屏判断是否显示导航栏
     *
     * @return
     */
    public boolean isNavigationViewShown() {
        // On the zero edition the user's setting decides whether a zero view exists. Otherwise the
        // build constant LauncherConstants.HAS_ZERO_VIEW decides.
        boolean zeroView;
        if (LauncherConfig.getInstance().isZeroEdition()) {
            zeroView = hasNavigationView;
        } else {
            zeroView = LauncherConstants.HAS_ZERO_VIEW;
        }
        // All three conditions must hold. For example, on the zero edition with hasNavigationView
        // false, the bar stays hidden even when navigationViewVisible is true, and scene mode
        // hides it in every case.
        return !LauncherConstants.isOnScene() && zeroView && navigationViewVisible;
    }

    /**
     * Zero屏勾选选项，是否显示navigationbar
     *
     * @param displayed
     */
    public void setNavigationView(boolean displayed) {
        navigationViewVisible = displayed;
        // Unlike applyNavigationView below, this also commits, so the value survives the next
        // constructor run.
        preferences.edit().putBoolean("settings_screen_navigation_view", displayed).commit();
    }

    // 只修改内存中的值，不保存
    public void applyNavigationView(boolean displayed) {
        navigationViewVisible = displayed;
    }


    /**
     * 返回是否启用图标蒙版
     */
    public boolean isIconMaskEnabled() {
        return iconMaskEnabled;
    }

    /**
     * 设置图标蒙版
     *
     * @param context
     * @param enabled
     */
    public void setIconMaskEnabled(Context context, boolean enabled) {
        iconMaskEnabled = enabled;
        preferences.edit().putBoolean("settings_personal_icon_mask_switch", enabled).commit();
        // Broadcast after the commit, so a receiver reading the preference sees the new value.
        context.sendBroadcast(new Intent(HiBroadcastReceiver.REFRESH_ICON_ACTION));
    }

    /**
     * 设置界面图标大图标开关状态
     */
    public boolean isLargeIconSwitch() {
        return largeIconSwitch;
    }

    /**
     * 设置大图标开关
     *
     * @param largeIconSwitch
     */
    public void setLargeIconSwitch(Context context, boolean largeIconSwitch) {
        // Assigns the static field. Only the switch is saved; appIconSizeType is left as it is.
        this.largeIconSwitch = largeIconSwitch;
        preferences.edit()
                .putBoolean("settings_personal_large_icon_switch", this.largeIconSwitch).commit();
        context.sendBroadcast(new Intent(HiBroadcastReceiver.REFRESH_ICON_ACTION));
    }

    /**
     * 熊猫锁形象的显示状态
     */
    public boolean isPandaLockEnabled() {
        // Read on every call; true when nothing is stored.
        return preferences.getBoolean("settings_personal_panda_lock_switch", true);
    }

    /**
     * 获取DOCK栏展示状态
     */
    public boolean isDockEnabled() {
        return preferences.getBoolean("settings_personal_dock_switch", true);
    }

    public void setDockEnabled(boolean mDockEnabled) {
        preferences.edit().putBoolean("settings_personal_dock_switch", mDockEnabled).commit();
    }

    /**
     * 是否显示状态栏
     */
    public boolean isStatusBarSwitchOn() {
        // In scene mode the status bar is always reported as on, whatever the stored switch holds.
        return LauncherConstants.isOnScene() ? true : statusBarSwitch;
    }

    public void setStatusBarSwitch(boolean statusBarSwitch) {
        SettingsPreference.statusBarSwitch = statusBarSwitch;
        preferences.edit().putBoolean("settings_personal_status_bar_switch", statusBarSwitch).commit();
    }

    /**
     * 是否更改默认设置：电话
     */
    public boolean isCommunicatePhone() {
        return preferences.getBoolean("settings_communicate_phone", true);
    }

    /**
     * 是否更改默认设置：短信、彩信
     */
    public boolean isCommunicateMms() {
        return preferences.getBoolean("settings_communicate_mms", true);

    }

    /**
     * 是否显示图标标题背景
     */

    public boolean isIconTitleBackground() {
        return iconTitleBackground;
    }

    public void setIconTitleBackground(Context context, boolean iconTitleBackground) {
        SettingsPreference.iconTitleBackground = iconTitleBackground;
        preferences.edit().putBoolean("settings_screen_icon_title_background", iconTitleBackground)
                .commit();
        // Same icon-refresh broadcast as setIconMaskEnabled, sent after the commit.
        context.sendBroadcast(new Intent(HiBroadcastReceiver.REFRESH_ICON_ACTION));
    }

    /**
     * 是否应用选择主题的大图标开关
     */
    public boolean isThemeLargeIcon() {
        return themeLargeIcon;
    }

    public void setThemeLargeIcon(boolean themeLargeIcon) {
        SettingsPreference.themeLargeIcon = themeLargeIcon;
        preferences.edit().putBoolean("is_theme_large_icon", themeLargeIcon).commit();
    }

    /**
     * 应用名称字体颜色
     *
     * @return
     */
    public int getAppColor() {
        // In scene mode the label colour is always opaque white; the stored colour applies
        // otherwise.
        return LauncherConstants.isOnScene() ? 0xffffffff : appColor;
    }

    public void setAppColor(int appColor) {
        SettingsPreference.appColor = appColor;
        preferences.edit().putInt("settings_font_app_color", appColor).commit();
    }

    /**
     * Defaults to LauncherDimens.getDefaultAppNameSize when nothing was stored at load time.
     */
    public int getAppNameSize() {
        return appNameSize;
    }

    public void setAppNameSize(int appNameSize) {
        SettingsPreference.appNameSize = appNameSize;
        preferences.edit().putInt("settings_font_app_name_size", appNameSize).commit();
    }

    public void setFontStyle(String style) {
        preferences.edit().putString("settings_font_style", style).commit();
    }

    public String getFontStyle() {
        return preferences.getString("settings_font_style", "");
    }

    public void setSystemFontStyle(String style) {
        preferences.edit().putString("settings_system_font_style", style).commit();
    }

    public String getSystemFontStyle() {
        return preferences.getString("settings_system_font_style", "");
    }

    public boolean isDockbarTextShown() {
        // The default follows the edition: dock text is shown by default only on the zero edition.
        boolean def = LauncherConfig.getInstance().isZeroEdition();
        return preferences.getBoolean("settings_dockbar_text_show", def);
    }

    public void setDockbarTextShown(boolean show) {
        preferences.edit().putBoolean("settings_dockbar_text_show", show).commit();
    }

    public void setDrawerSlideEffect(int type) {
        // Updates the public static field, which getDrawerSlideEffectValue returns, and saves the
        // type as a string, which getDrawerSlideEffect reads.
        drawerSlideEffect = type;
        preferences.edit().putString("settings_drawer_slide_effect", String.valueOf(type)).commit();
    }

    public int getDrawerSlideEffectValue() {
        return drawerSlideEffect;
    }

    /**
     * 获取 app icon 大小
     */
    public int getAppIconSize() {
        // Read from the file on every call, separate from appIconSizeType. 48 when unset.
        return preferences.getInt("settings_app_icon_size_key", 48);
    }

    public void setAppIconSize(int size) {
        preferences.edit().putInt("settings_app_icon_size_key", size).commit();
    }

    /**
     * 获取 app icon 大小类型
     */
    public int getAppIconSizeType() {
        return appIconSizeType;
    }

    public void setAppIconSizeType(int appIconSizeType) {
        // Only 0 to 3 are accepted. ICON_SIZE_HUGE (4) and negative values are only logged, and
        // the cache and file keep their previous value.
        if (appIconSizeType > -1 && appIconSizeType < 4) {
            SettingsPreference.appIconSizeType = appIconSizeType;
            preferences.edit().putInt("settings_app_icon_size_type", appIconSizeType).commit();
        } else {
            Log.e("SettingsPreference", "unknown type:" + appIconSizeType);
        }

    }

    public int getFolderStyle() {
        return folderStyle;
    }

    public void setFolderStyle(Context context, int folderStyle) {
        // Assigns the static field through this before saving it as a string.
        this.folderStyle = folderStyle;
        preferences.edit().putString("settings_personal_folder_style", String.valueOf(folderStyle)).commit();
        // Uses the folder-style action rather than the icon refresh, sent after the commit.
        context.sendBroadcast(new Intent(HiBroadcastReceiver.ACTION_CHANGE_FOLDER_STYLE));
    }

    /**
     * 抽屉单屏行列数设置
     */
    public int getDrawerCountXY() {
        return drawerCountXY;
    }

    public void setDrawerCountXY(int countXY) {
        drawerCountXY = countXY;
        // Saved as a string, matching the parse in the constructor.
        preferences.edit().putString("settings_drawer_countxy", String.valueOf(countXY)).commit();
    }

    public void setScreenEffectsType(int screenEffects) {
        SettingsPreference.screenEffects = screenEffects;
        preferences.edit().putString("settings_screen_effects", String.valueOf(screenEffects)).commit();
        // Passes the new id to EffectManager after it is saved, so the effect changes as well as
        // the stored value.
        EffectManager.setScreenEffect(SettingsPreference.screenEffects);
    }

    public int getScreenEffectsType() {
        return screenEffects;
    }

    /**
     * 是否使用主题壁纸
     */
    public boolean isWallpaperFromTheme() {
        return wallpaperFromTheme;
    }

    public void setWallpaperFromTheme(boolean wallpaperFromTheme) {
        SettingsPreference.wallpaperFromTheme = wallpaperFromTheme;
        preferences.edit().putBoolean("settings_draw_wallpaper_from_theme", wallpaperFromTheme).commit();
    }

    public void setAsyncLoadLauncher(boolean value) {
        preferences.edit().putBoolean("settings_async_load_launcher", value).commit();
    }

    public boolean isAsyncLoadLauncher() {
        // True when nothing is stored; read from the file on every call.
        return preferences.getBoolean("settings_async_load_launcher", true);
    }

    public boolean isSupportLiveWp() {
        return supportLiveWp;
    }

    public void setSupportLiveWp(boolean supportLiveWp) {
        SettingsPreference.supportLiveWp = supportLiveWp;
        // Uses the same KEY_SUPPORT_LIVEWP constant the constructor reads.
        preferences.edit().putBoolean(KEY_SUPPORT_LIVEWP, supportLiveWp).commit();
    }

    /**
     * 获取是否在zero屏上滚动壁纸
     */
    public boolean isWallpaperScrollOnZeroView() {
        return wallpaperScrollOnZeroView;
    }

    public void setWallpaperScrollOnZeroView(boolean scrollOnZeroViewSet) {
        wallpaperScrollOnZeroView = scrollOnZeroViewSet;
        preferences.edit().putBoolean("settings_wallpaper_scroll_on_zeroview", wallpaperScrollOnZeroView).commit();
    }

    public boolean isTranslucentStatusBar() {
        return translucentStatusBar;
    }

    public void setTranslucentStatusBar(boolean on) {
        translucentStatusBar = on;
        preferences.edit().putBoolean("settings_translucent_statusbar", translucentStatusBar).commit();
    }

    // 抽屉隐藏机制
    private static int drawerVisibleState = -1;

    /**
     * -1表示 没选择过
     */
    public int getDrawerVisibleState() {
        // -1 means no choice was made. Both a missing entry and a stored -1 give -1, so the file
        // is read on each call until a real state is set.
        if (drawerVisibleState == -1) {
            drawerVisibleState = preferences.getInt("settings_drawer_visiable_state", -1);
        }
        return drawerVisibleState;
    }

    public void setDrawerVisibleState(int state) {
        drawerVisibleState = state;
        // The stored value is the cached one, so a later lazy read returns the same state.
        preferences.edit().putInt("settings_drawer_visiable_state", drawerVisibleState).commit();
    }

    // 单屏桌面的模式
    private int singleScreenMode = -1;

    public void setSingleScreenMode(int value) {
        singleScreenMode = value;
        preferences.edit().putInt("setting_new_single_screen_mode", singleScreenMode).commit();
    }

    public int getSingleScreenMode() {
        // Normally already loaded by the constructor. The file is read again only while the value
        // is still -1.
        if (singleScreenMode == -1) {
            singleScreenMode = preferences.getInt("setting_new_single_screen_mode", -1);
        }
        return singleScreenMode;
    }

    // vivo 的样式
    int vivoLayoutMode = -1;

    public void setVivoLayoutMode(boolean value) {
        // Stored as an int: 1 for true and 0 for false. -1 appears only when nothing is stored.
        vivoLayoutMode = (value ? 1 : 0);
        preferences.edit().putInt("setting_vivo_layout_mode", vivoLayoutMode).commit();
    }

    public boolean isVivoLayoutMode() {
        if (vivoLayoutMode == -1) {
            vivoLayoutMode = preferences.getInt("setting_vivo_layout_mode", -1);
        }
        // Only positive values count as enabled, so both 0 and -1 return false.
        return vivoLayoutMode > 0;
    }

    public void setForceSingleWp(boolean isForce) {
        preferences.edit().putBoolean("setting_force_single_wp", isForce).commit();
    }

    /**
     * Returns a boxed Boolean, autoboxed from getBoolean. False when nothing is stored.
     */
    public Boolean isForceSingleWp() {
        return preferences.getBoolean("setting_force_single_wp", false);

    }
}
