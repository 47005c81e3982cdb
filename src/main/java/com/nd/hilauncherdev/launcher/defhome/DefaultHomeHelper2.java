/*
 * Tries, in a fixed order, several ways to open a screen where the user can make this launcher the
 * default home app, and shows overlay hints over the system settings pages it opens.
 * setDefaultHome drives the sequence: first a JSON config matched by device model or ROM version,
 * then a settings page for one version window of the ro.build.version.emui property, then the
 * platform resolver or this package's own resolver activities chosen by the RomUtils ROM type, and
 * last an app-details page for two specific device models. The settings-page routes hand off to a
 * new SettingsCheckHandler. That handler polls the top activity and calls showClearDefaultTip,
 * showResolverTip and removeTipView. compareVersion supplies the dotted-version comparisons for
 * both the config ranges and the version window.
 */
package com.nd.hilauncherdev.launcher.defhome;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.FileReadUtil;
import com.nd.hilauncherdev.kitset.util.HintUtils;
import com.nd.hilauncherdev.kitset.util.RomUtils;
import com.nd.hilauncherdev.launcher.base.LauncherConstants;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 默认桌面辅助类[设置默认桌面相关类]
 */
public class DefaultHomeHelper2 {

    /**
     * 默认配置文件路径
     */
    public final static String DEFAULT_CONFIG_PATH = "/caches/defaultth.json";
    /**
     * 版本比较无效或出错时的返回值
     */
    public final static int INVALID_VERSION = -10000;
    /**
     * 系统类型
     */
    private static String launcherType = null;
    /**
     * rom厂商属性映射表
     */
    public static String[][] ROM_PROP_MAPPINGS = new String[][]{
            {"ro.build.version.emui", "emui_"}, // 华为
            {"ro.build.version.opporom", "corloros"}, // oppo
            {"ro.vivo.os.name", "funtouch_"}, // vivo
            {"ro.miui.ui.version.code", "miui_"} // xiaomi
    };

    /**
     * 设置为默认主程序
     *
     * @param context context
     * @return true,已拉起设置默认桌面的页面或选择器；
     * false,其他
     */
    public static boolean setDefaultHome(Context context) {
        long stime = System.currentTimeMillis();
        // 获取默认设置信息
        boolean isDefaultConfig = loadDefaultConfig(context);
        // A config match has already launched a page, or the config had no items; either way
        // nothing else is tried.
        if (isDefaultConfig) {
            return true;
        }
        long etime = System.currentTimeMillis();
        // Only the numeric version part of the property is kept. Null means the property is absent
        // or holds no dotted number, and this step is skipped.
        String romVersion = getSystemPropertyVersion("ro.build.version.emui");
        if (romVersion != null) {
            int flag1 = compareVersion("3.0", romVersion);//3.0和当前系统版本比较
            int flag2 = compareVersion(romVersion, "4.1");//当前系统版本和4.1比较
            // flag1 >= 0 means the ROM version is at least 3.0, and flag2 > 0 means it is below
            // 4.1. For "3.1" both are 1, so the preferred-app settings page opens. "4.1" gives
            // flag2 = 0 and falls through.
            if (flag1 >= 0 && flag2 > 0) {
                openPreferredAppSettings(context);
                return true;
            }
        }

        // 获取系统类型
        launcherType = RomUtils.getRomType();

        // The ROM type string is kept in the static launcherType and reused below.
        // startSystemResolver acts only when that string parses to an integer of 7 or more; a null
        // or non-numeric type makes it return false.
        boolean resultHw2 = startSystemResolver(context, launcherType);
        if (resultHw2) {
            return true;
        } else if ("4".equals(launcherType)) {
            // For type "4", the result of starting ResolverActivityMi decides the outcome, and the
            // later steps are not tried even if it fails.
            return startMiResolver(context);
        }

        // Acts only on the two device models checked by isCoolpad8690Device and isCoolpadT2Device;
        // on any other device it returns false at once.
        boolean isLegacySuccess = openAppDetails(null, context);
        if (isLegacySuccess) {
            return true;
        }
        long etime2 = System.currentTimeMillis();

        // The last resort starts one of this package's own resolver activities. It does so for ROM
        // type "5", or for API 14–20 devices that none of the RomUtils ROM checks or the two model
        // checks claim; any other device gets false.
        if (isLegacyDevice() || "5".equals(launcherType)) {

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(intent.getFlags() & (~Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));

            // This call leaves NEW_TASK as the only flag. That flag is what allows the start from
            // a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if ("5".equals(launcherType)) {
                intent.setComponent(new ComponentName(LauncherConstants.PKG_NAME, "com.nd.hilauncherdev.launcher.defhome.ResolverActivityMi2"));
            } else {
                // An API level below 16 selects ResolverActivity14; 16 and up selects
                // ResolverActivity16.
                if (Build.VERSION.SDK_INT < 16) {
                    intent.setComponent(new ComponentName(LauncherConstants.PKG_NAME, "com.nd.hilauncherdev.launcher.defhome.ResolverActivity14"));
                } else {
                    intent.setComponent(new ComponentName(LauncherConstants.PKG_NAME, "com.nd.hilauncherdev.launcher.defhome.ResolverActivity16"));
                }
            }

            // 启动
            try {
                // Any failure to start is caught and reported as false, for example an
                // ActivityNotFoundException.
                context.startActivity(intent);
                long etime3 = System.currentTimeMillis();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }

    /**
     * True only for API 14 to 20 when none of the RomUtils ROM flags and neither special device
     * model applies. These devices get the ResolverActivity14/16 fallback in setDefaultHome.
     */
    private static boolean isLegacyDevice() {
        return Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT <= 20 && !RomUtils.isHuaweiRom()
                && !RomUtils.isGoogleRom() && !RomUtils.isSpecialRom() && !isCoolpad8690Device() && !isCoolpadT2Device()
                && !RomUtils.isFlymeRom() && !RomUtils.isCustomRom();
    }


    /**
     * 使用默认的配置文件来进行显示；
     *
     * @param context 上下文
     * @return
     */
    public static boolean loadDefaultConfig(Context context) {
        // 先读取配置文件
        boolean isSuc = false;
        // The config file under the application data path is tried first. The bundled asset
        // ostable.txt is used only when that file is missing or empty, or when applyJsonConfig
        // returns false for it.
        String source = FileReadUtil.readFileContent(LauncherConstants.getApplicationDataPath() + DEFAULT_CONFIG_PATH);
        if (!TextUtils.isEmpty(source)) {
            isSuc = applyJsonConfig(context, source);
        }
        // 如果配置文件读取失败或读取的配置文件不适用本机型
        if (!isSuc) {
            String jsonTable = FileReadUtil.readAssetFile(context, "ostable.txt");
            if (!TextUtils.isEmpty(jsonTable)) {
                isSuc = applyJsonConfig(context, jsonTable);
            } else {
                isSuc = false;
            }
        }
        return isSuc;
    }

    /**
     * 应用json配置，拉起设置页面
     *
     * @return
     */
    public static boolean applyJsonConfig(Context context, String source) {
        // request stays null when a model match is found. That also rules out both funtouch
        // branches below, because they require request != null.
        RemoteRequest request = null;
        JSONObject root = null;
        // 解析
        try {
            // Any parse error, or a missing default_home_config object, makes this config
            // unusable, and the method returns false.
            root = new JSONObject(source);
            root = root.getJSONObject("default_home_config");
            if (root == null)
                return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // 是否适用
        ArrayList<HomeConfigItem> list = DefaultHomeConfigParser.parseItemList(root);
        // An empty item list counts as success, so setDefaultHome stops without opening anything.
        if (list.size() <= 0)
            return true;
        HomeConfigItem caseitem = null;
        // An exact Build.MODEL match takes priority over ROM matching. Items with an empty model
        // are ignored, and the loop does not break, so when several items name this model the last
        // one wins.
        for (int i = 0; i < list.size(); i++) {
            HomeConfigItem item = list.get(i);
            if (item.model != null && !item.model.equals("")) {
                if (item.model.equals(Build.MODEL)) {
                    caseitem = item;
                }
            }
        }

        // 当元素为空时才进入
        if (caseitem == null) {
            // The request describes this device's ROM name, version and code, built from the
            // config's request section. If no request can be built, no ROM match is tried.
            request = DefaultHomeConfigParser.buildRequest(DefaultHomeConfigParser.getRequestConfig(root));
            if (request != null) {
                // 获取一条配置
                for (int i = 0; i < list.size(); i++) {
                    // The first item whose romName equals the device's and whose range holds the
                    // version is chosen; the version must be at least minVersion and strictly
                    // below maxVersion. With min "3.0", max "4.0" and device "3.2", both
                    // comparisons give 1, so the item matches. A device at "4.0" gives toCompare 0
                    // and is skipped. An empty or unparsable bound yields INVALID_VERSION, which
                    // is negative, so that item is skipped.
                    HomeConfigItem item = list.get(i);
                    // 当厂商相等时
                    if (item.romName.equals(request.romName)) {
                        // 判断版本号是否在范围中
                        int fromCompare = compareVersion(item.minVersion, request.romVersion);
                        int toCompare = compareVersion(request.romVersion, item.maxVersion);
                        // 小于最小值，或大于最大值
                        if (fromCompare < 0 || toCompare <= 0) {
                            continue;
                        } else {
                            caseitem = item;
                            break;
                        }
                    }
                }
            }
        }

        // 执行逻辑
        if (caseitem != null) {
            // The first funtouch branch needs useBuiltIn, a ROM code in [minCode, maxCode) and a
            // minVersion of exactly "4.0". It calls openVivoAppSettings and showDefaultGuide on
            // the base launcher rather than on the given context.
            if (caseitem.romName.equals("funtouch") && caseitem.useBuiltIn && request != null
                    && (request.romCode >= caseitem.minCode && request.romCode < caseitem.maxCode) && caseitem.minVersion.equals("4.0")) {
                DefaultHomeHelper.openVivoAppSettings(LauncherConstants.getBaseLauncher());
                DefaultHomeHelper.showDefaultGuide(LauncherConstants.getBaseLauncher());
                return true;
            }
            else if (caseitem.romName.equals("funtouch") && caseitem.useBuiltIn && request != null
                    && (request.romCode >= caseitem.minCode && request.romCode < caseitem.maxCode)) {
                // This branch covers the same code range with any other minVersion. If this
                // launcher is already the default, the rights settings open; otherwise the home
                // settings page opens.
                if (DefaultHomeHelper.isDefaultHome(context))
                    DefaultHomeHelper.openVivoRightsSettings(LauncherConstants.getBaseLauncher());
                else
                    DefaultHomeHelper.openHomeSettings(LauncherConstants.getBaseLauncher());
                return true;
            } else
                try {
                    // The generic route builds an Intent from the item's action, its optional
                    // explicit component and its flags; flags of 0 or less leave the intent's
                    // defaults. The toast shows only after a successful start, and a failed start
                    // falls through to false.
                    Intent intent = (TextUtils.isEmpty(caseitem.action)) ? new Intent() : new Intent(caseitem.action);
                    if (!TextUtils.isEmpty(caseitem.packageName))
                        intent.setClassName(caseitem.packageName, caseitem.className);
                    if (caseitem.flags > 0)
                        intent.setFlags(caseitem.flags);
                    context.startActivity(intent);
                    if (!TextUtils.isEmpty(caseitem.toastText))
                        Toast.makeText(context, caseitem.toastText, Toast.LENGTH_LONG).show();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        // Reached when no item matched or the generic start threw.
        return false;
    }

    /**
     * Extracts the first run of two to four dot-separated numbers from the property value; for
     * example "abc_3.1.2x" gives "3.1.2". Returns null when the property is empty or holds no such
     * run.
     */
    public static String getSystemPropertyVersion(String name) {
        String version = null;
        String systemProVersion = SystemProperties.get(name);
        if (!TextUtils.isEmpty(systemProVersion)) {
            Pattern pattern = Pattern.compile("[0-9]+\\.[0-9]+(\\.[0-9]+){0,2}");
            Matcher matcher = pattern.matcher(systemProVersion);
            if (matcher.find()) {
                version = matcher.group();
            }
        }
        return version;
    }

    /**
     * 版本比较
     *
     * @param enable  - 欲被比较的那一项
     * @param current - 机器当前值
     * @return 如果主机值的版本高于给定值，返回1；若相等，返回0，否则返回-1。若为空或出错，返回-10000;
     */
    public static int compareVersion(String enable, String current) {
        // 当请求版本为空时
        if (TextUtils.isEmpty(enable)) {
            // An empty enable value cannot be compared. Callers treat this negative sentinel like
            // "out of range".
            return INVALID_VERSION;
        }

        // 版本元素数组
        String[] enableSep = null;
        String[] currentSep = null;
        // 元素数
        int length = 0;
        // 缓存
        int a = 0;
        int b = 0;

        // 初始化
        if (current != null) {
            // The loop body runs once and leaves through a return or the break; it only wraps the
            // comparison.
            while (true) {
                // 拆分
                enableSep = enable.split("\\.");
                currentSep = current.split("\\.");
                // 获取最小的一方长度
                length = (enableSep.length <= currentSep.length) ? enableSep.length : currentSep.length;
                for (int i = 0; i < length; i++) {
                    try {
                        // A non-numeric or empty part, such as "3a" or the single "" part of an
                        // empty string, yields INVALID_VERSION.
                        a = Integer.parseInt(enableSep[i]);
                        b = Integer.parseInt(currentSep[i]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return INVALID_VERSION;
                    }
                    // 本地高于请求
                    if (b > a) {
                        // The first differing part decides the result. Enable "3.0" and current
                        // "3.1" differ at index 1 with b=1 > a=0, which gives 1.
                        return 1;
                    }
                    // 相等时
                    else if (b == a) {
                        continue;
                    }
                    // 本地小于请求
                    else {
                        return -1;
                    }
                }
                break;
            }
        } else
            return INVALID_VERSION;
        // When the common prefix is equal, the longer version counts as higher. Enable "3.0" with
        // current "3.0.1" gives 1, and enable "3" with current "3.0" also gives 1 rather than 0.
        return (currentSep.length > enableSep.length) ? 1 : ((currentSep.length == enableSep.length) ? 0 : -1);
    }

    /**
     * 打开优先选项设置
     *
     * @param context context
     */
    public static void openPreferredAppSettings(Context context) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_HOME);
            // The HOME main intent and its filter travel as extras, along with this package's
            // name, describing the preferred home entry for the settings activity.
            Intent intent = new Intent(filter.getAction(0));
            intent.addCategory(filter.getCategory(0));
            Intent intent2 = new Intent();
            // NEW_TASK is needed only when starting from a context that is not an Activity.
            if (!(context instanceof Activity))
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.setClassName("com.android.settings", "com.android.settings.Settings$PreferredSettingsActivity");
            intent2.putExtra("preferred_app_package_name", context.getPackageName());
            intent2.putExtra("preferred_app_class_name", "fillded");
            intent2.putExtra("is_user_confirmed", true);
            intent2.putExtra("preferred_app_intent", intent);
            intent2.putExtra("preferred_app_intent_filter", filter);
            intent2.putExtra("preferred_app_label", "filled");

            context.startActivity(intent2);
            // Starts polling for the preferred-settings page so the resolver tip can be shown over
            // it.
            startPreferredCheck();
        } catch (Exception e) {
            e.printStackTrace();
            // 如果跳转失败，就呼叫默认的优先选项设置页面
            Intent intent = new Intent();
            // Falls back to the preferred list page when the detailed page cannot be started. The
            // poll below starts whether or not this start succeeds.
            intent.setClassName("com.android.settings", "com.android.settings.Settings$PreferredListSettingsActivity");
            if (!(context instanceof Activity))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            startPreferredCheck();
        }
    }

    /**
     * 拉起app详细页面
     *
     * @param info    组件信息，无则传空
     * @param context 上下文
     * @return true，如果成功启动；
     * false，其他
     */
    public static boolean openAppDetails(ResolveInfo info, Context context) {
        boolean ret = false;
        // 请求
        if (isCoolpad8690Device() || isCoolpadT2Device()) {
            // With no info given, the current home app is resolved; if none resolves, false is
            // returned.
            if (info == null) {
                info = new HomeAppResolver(context).getCurrentHomeResolveInfo();
            }

            if (info != null) {
                // Only a home app flagged as a system app is handled. A non-system app or a
                // missing package both return false.
                try {
                    // 非系统应用时不处理
                    if ((context.getPackageManager().getPackageInfo(info.activityInfo.packageName, 0).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        return ret;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    return ret;
                }
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // NEW_TASK is required because the start goes through the application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
                intent.setData(Uri.parse("package:" + info.activityInfo.packageName));
                context.getApplicationContext().startActivity(intent);
                // Polls with message 0 until the app-details page is on top, then shows the
                // clear-defaults tip.
                SettingsCheckHandler handler = new SettingsCheckHandler();
                handler.sendEmptyMessageDelayed(0, 100);
                ret = true;
            }
        }
        return ret;
    }

    //--------------------------------拉起系统选择器------------------------------------------

    /**
     * 呼叫MIUI选择器
     *
     * @param context
     * @return true,成功启动;
     * false，其他
     */
    private static boolean startMiResolver(Context context) {
        boolean ret = false;
        Intent mi = new Intent(Intent.ACTION_MAIN);
        mi.addCategory(Intent.CATEGORY_HOME);
        mi.addCategory(Intent.CATEGORY_DEFAULT);
        mi.setFlags(mi.getFlags() & (~Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
        mi.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Errors as well as exceptions are caught, so any failure to start ResolverActivityMi
        // returns false.
        try {
            mi.setClass(context.getApplicationContext(), ResolverActivityMi.class);
            context.startActivity(mi);
            ret = true;
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * 呼叫系统选择器
     *
     * @param context
     * @param version 版本号
     * @return true,成功呼叫;
     * false，其他
     */
    private static boolean startSystemResolver(Context context, String version) {
        boolean ret = false;
        try {
            // Integer.valueOf throws for a null or non-numeric type, and the catch turns that into
            // false. Types below 7 also return false without starting anything.
            if (Integer.valueOf(version) >= 7) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addCategory(Intent.CATEGORY_HOME);
                // The platform's internal resolver is addressed directly, with the HOME category,
                // so the chooser lists home apps.
                intent.setClassName("android", "com.android.internal.app.ResolverActivity");
                context.startActivity(intent);
                ret = true;
            }
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 判断酷派8690
     */
    public static boolean isCoolpad8690Device() {
        try {
            // Any exception gives false, for instance a null model.
            return RomUtils.getModel().equalsIgnoreCase("Coolpad 8690_T00");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断酷派T2
     */
    public static boolean isCoolpadT2Device() {
        try {
            return RomUtils.getModel().equalsIgnoreCase("Coolpad T2-C01");
        } catch (Exception e) {
            return false;
        }
    }

    public static void startPreferredCheck() {
        // Each call uses a new handler, so its check counter starts at zero. Message 2 begins the
        // preferred-settings poll after 100 ms.
        SettingsCheckHandler handler = new SettingsCheckHandler();
        handler.sendEmptyMessageDelayed(2, 100);
    }

    /**
     * 移除浮层引导界面
     *
     * @param tipView
     */
    static void removeTipView(View tipView) {
        // A null view is ignored, for example when no tip was ever shown.
        if (tipView != null) {
            WindowManager wm = (WindowManager) LauncherConstants.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            // 移除已经添加好的view
            wm.removeView(tipView);
        }
    }


    /**
     * 展示清除默认引导图层
     */
    public static View showClearDefaultTip(final Handler handler) {
        // 填充FV图层
        LayoutInflater inflate = LauncherConstants.getBaseLauncher().getLayoutInflater();
        View view = inflate.inflate(R.layout.home_setting_tips, null);

        // 设置参数
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // A TOAST-type window that is neither focusable nor touchable lets touches reach the
        // settings page beneath it.
        lp.type = WindowManager.LayoutParams.TYPE_TOAST;
        lp.format = PixelFormat.RGBA_8888;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        // 全屏幕
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        lp.gravity = Gravity.TOP;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.x = 0;
        lp.y = 0;
        lp.windowAnimations = R.style.PopupDropdownAnimation;

        // 添加至FV
        WindowManager wm = (WindowManager) LauncherConstants.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        ((TextView) view.findViewById(R.id.textView1)).setText(Html.fromHtml("先点击  <font color=\"red\">“清除默认设置”</font> 按钮"));
        wm.addView(view, lp);
        // Message 1 starts the loop that removes this tip once the app-details page leaves the
        // top.
        handler.sendEmptyMessageDelayed(1, 100);
        // The handler keeps the returned view and later passes it to removeTipView.
        return view;
    }

    /**
     * 展示默认引导图层
     */
    public static View showResolverTip(final Handler handler) {
        // 填充FV图层
        LayoutInflater inflate = LauncherConstants.getBaseLauncher().getLayoutInflater();
        View view = inflate.inflate(R.layout.home_setting_tips, null);

        // 设置参数
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.type = WindowManager.LayoutParams.TYPE_TOAST;
        lp.format = PixelFormat.RGBA_8888;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        // 全屏幕
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        lp.gravity = Gravity.TOP;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.x = 0;
        lp.y = 0;
        lp.windowAnimations = R.style.PopupDropdownAnimation;

        // 添加至FV
        WindowManager wm = (WindowManager) LauncherConstants.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        ((TextView) view.findViewById(R.id.textView1)).setText(R.string.resolver_click91_forhw);
        // 第二句
        ((TextView) view.findViewById(R.id.textView2)).setText(R.string.resolver_clickAlawayButton);
        // The extra text and button of the shared layout appear only in this tip.
        view.findViewById(R.id.textView3).setVisibility(View.VISIBLE);
        view.findViewById(R.id.button_change).setVisibility(View.VISIBLE);
        wm.addView(view, lp);
        // Message 3 starts the loop that removes this tip once the preferred-settings page leaves
        // the top.
        handler.sendEmptyMessageDelayed(3, 100);
        return view;
    }

    public static void launchHomeChooser(Context context, boolean showTip) {
        if (showTip) {
            // The hint text depends on whether the API level is below 14.
            HintUtils.showHint(context, Build.VERSION.SDK_INT < 14 ? R.string.settings_set_default_launcher_hint : R.string.settings_set_default_launcher_hint2);
        }

        // When RomUtils.isHuaweiRom or isGoogleRom is true, the internal resolver is started
        // explicitly without NEW_TASK, so this path needs an Activity context. Every other ROM
        // gets an implicit HOME intent for the system to resolve.
        if (RomUtils.isHuaweiRom() || RomUtils.isGoogleRom()) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addCategory(Intent.CATEGORY_HOME);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }

    /**
     * 反射执行
     *
     * @param root     类对象
     * @param pkg      类路径
     * @param method   方法路径
     * @param cls      参数类型
     * @param pragrams 需要传递的参数
     * @return
     */
    public static Object reflectInvoke(Object root, String pkg, String method, Class[] cls, Object[] pragrams) {
        Class<?> clazz = null;
        Object result = null;
        // getDeclaredMethod finds only methods declared on the named class itself, not inherited
        // ones, and root may be null for a static method. Any failure returns null, which cannot
        // be told apart from a null or void result.
        try {
            // 获取对象
            clazz = Class.forName(pkg);
            // 调用方法
            result = clazz.getDeclaredMethod(method, cls).invoke(root, pragrams);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取ROM名字
     *
     * @return rom名字，若不存在，则为空字符串
     */
    public static String getRomName() {
        String name = "";
        try {
            // Mappings are tried in table order, and the first non-empty property wins with its
            // tag prefixed; a value "3.1" for the first property returns "emui_3.1".
            for (int i = 0; i < ROM_PROP_MAPPINGS.length; i++) {
                name = SystemProperties.get(ROM_PROP_MAPPINGS[i][0]);
                if (name != null && !name.equals("")) {
                    name = ROM_PROP_MAPPINGS[i][1] + name;
                    return name;
                }
            }

            // 当上一步不成时，才会执行
            if (RomUtils.isFlymeRom()) {
                // Reached only when no mapping property has a value; in that case the display id
                // gets the flyme_ prefix.
                name = SystemProperties.get("ro.build.display.id");
                if (name != null && !name.equals("")) {
                    name = "flyme_" + name;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

}
