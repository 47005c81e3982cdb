/*
 * Detects whether a default launcher is chosen by resolving the HOME intent, and opens system
 * settings screens where the user grants rights or picks a home app. Each open method launches its
 * screen with startActivityForResult, then builds a GuideView of steps and starts a toast guide
 * with a 30 000 ms timeout. Rights and home guides are kept in static fields so the dismiss
 * methods can stop them later, while the default guide is kept nowhere.
 */
package com.nd.hilauncherdev.launcher.defhome;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DefaultHomeHelper {

    /**
     * Distinct request codes, so the results of the rights screen and the home settings screen can
     * be told apart.
     */
    public static final int REQUEST_CODE_RIGHTS = 0x12d;
    public static final int REQUEST_CODE_HOME_SETTINGS = 0x12e;
    /**
     * Same value as PackageManager.MATCH_DEFAULT_ONLY; it is used for the resolution queries and
     * as the flags argument of the reflective setLastChosenActivity call.
     */
    public static final int MATCH_DEFAULT_ONLY = PackageManager.MATCH_DEFAULT_ONLY;

    /**
     * Set by showRightsGuide; dismissRightsGuide stops it and clears the field, so a second
     * dismiss does nothing.
     */
    private static RightsGuideToast rightsGuide;
    /**
     * Replaced on every showHomeGuide call, so dismissHomeGuide only reaches the most recent home
     * guide.
     */
    private static HomeGuideToast homeGuide;

    /**
     * 判断是否已设置默认桌面（未设置时解析到的是系统选择框，包名为 "android"）
     */
    public static boolean isDefaultHome(Context context) {
        String packageName = null;

        if (Build.VERSION.SDK_INT >= 19)
            setLastChosenHome(context);
        packageName = getCurrentHomePackage(context);
        // An unset default resolves to the chooser in package "android", which gives false. Any
        // other value gives true, including the empty string that getCurrentHomePackage returns
        // when resolution fails.
        if (!"android".equals(packageName)) {
            return true;
        } else {
            return false;
        }
    }

    // 通过隐藏接口 IPackageManager.setLastChosenActivity 重置上次选择的桌面
    private static void setLastChosenHome(Context context) {
        try {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The component stays null so the intent remains implicit and matches every HOME
            // activity.
            homeIntent.setComponent(null);

            // AppGlobals.getPackageManager is static, so the target passed to invoke is ignored.
            Class clzAppGlobals = Class.forName("android.app.AppGlobals");
            Method methodGetPackageManager = clzAppGlobals.getMethod("getPackageManager");
            Object objPackageManager = methodGetPackageManager.invoke(clzAppGlobals, (Object[]) null);

            Class clzPackageManager = Class.forName("android.content.pm.IPackageManager");
            Method methodSetLastChosenActivity = clzPackageManager.getMethod("setLastChosenActivity", Intent.class, String.class, int.class, IntentFilter.class, int.class, ComponentName.class);

            // Arguments in order: the intent, its resolved MIME type, the flags, no intent filter,
            // match value 0 and a null component.
            methodSetLastChosenActivity.invoke(objPackageManager, homeIntent, homeIntent.resolveTypeIfNeeded(context.getContentResolver()), MATCH_DEFAULT_ONLY, null, 0, null);
        } catch (Exception e) {
            // A reflection failure, such as the hidden class or method being absent, is logged and
            // ignored, so isDefaultHome still goes on to resolve normally.
            e.printStackTrace();
        }
    }

    /**
     * Returns the package that the HOME intent resolves to with default-only matching. A null
     * ResolveInfo throws on the next lines, and the catch turns that into "".
     */
    public static String getCurrentHomePackage(Context context) {
        String packageName = "";
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);

            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, MATCH_DEFAULT_ONLY);
            packageName = resolveInfo.activityInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    public static void openVivoRightsSettings(Activity activity){
        if (activity == null)
            return;
        try {
            Intent intent = new Intent();
            // Opens a settings sub-page named by a fragment extra. If nothing handles this action,
            // startActivityForResult throws and the guide is never shown, because it comes after
            // the launch.
            intent.setAction("android.settings.SETTINGS.SUB_SETTINGS");
            intent.putExtra("extra", "fragment:com.vivo.settings.DesktopUsageRightsFragment");
            activity.startActivityForResult(intent, REQUEST_CODE_RIGHTS);
            showRightsGuide(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showRightsGuide(Context context){
        // Three steps, each pairing a step image with an instruction text, shown top to bottom in
        // this order.
        ArrayList guideSet = new ArrayList<PermissionChecker>();
        guideSet.add(new PermissionChecker(R.drawable.set_def_home_guide_step_1, R.string.set_def_home_guide_open_switch));
        guideSet.add(new PermissionChecker(R.drawable.set_def_home_guide_step_2, R.string.set_def_home_guide_close_lock));
        guideSet.add(new PermissionChecker(R.drawable.set_def_home_guide_step_3,R.string.set_def_home_guide_press_return));

        GuideView guideView = new GuideView(context);
        guideView.addSteps(guideSet);
        rightsGuide = new RightsGuideToast(context);
        rightsGuide.start(guideView, 30*1000);
    }

    public static void openHomeSettings(Activity activity){
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // ACTION_MAIN set above is replaced by ACTION_HOME_SETTINGS below. NO_HISTORY keeps
            // the settings screen out of the back stack once left.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            intent.setAction(Settings.ACTION_HOME_SETTINGS);
            intent.setClassName("com.android.settings", "com.android.settings.Settings$HomeSettingsActivity");
            // The query checks that the explicit Settings class exists on this device. With an
            // empty result nothing is launched and no guide appears.
            final List<ResolveInfo> apps = activity.getPackageManager().
                    queryIntentActivities(intent, MATCH_DEFAULT_ONLY);
            if (apps.size() > 0) {
                activity.startActivityForResult(intent, REQUEST_CODE_HOME_SETTINGS);
                showHomeGuide(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showHomeGuide(Context context){
        ArrayList guideSet = new ArrayList<PermissionChecker>();
        // This step uses the four-value form, adding an image and text that GuideView puts in its
        // guide_more views.
        guideSet.add(new PermissionChecker(R.drawable.set_def_home_guide_step_1,
                R.string.set_def_home_guide_select, R.drawable.set_def_home_guide_step_logo, R.string.set_def_home_guide_select_91));
        guideSet.add(new PermissionChecker(R.drawable.set_def_home_guide_step_2,R.string.set_def_home_guide_select_return));

        GuideView guideView = new GuideView(context);
        guideView.addSteps(guideSet);
        homeGuide = new HomeGuideToast(context);
        homeGuide.start(guideView, 30*1000);
    }

    public static void dismissRightsGuide(){
        if(rightsGuide != null){
            rightsGuide.stop();
            rightsGuide = null;
        }
    }

    public static void dismissHomeGuide(){
        if(homeGuide != null){
            homeGuide.stop();
        }
    }

    public static void showDefaultGuide(Context context){
        ArrayList guideSet = new ArrayList<PermissionChecker>();
        guideSet.add(new PermissionChecker(R.drawable.set_def_home_guide_step_1, R.string.set_def_home_guide_default));
        guideSet.add(new PermissionChecker(R.drawable.set_def_home_guide_step_2, R.string.set_def_home_guide_default_desk));
        guideSet.add(new PermissionChecker(R.drawable.set_def_home_guide_step_3,R.string.set_def_home_guide_chose));
        GuideView guideView = new GuideView(context);
        guideView.addSteps(guideSet);
        // The guide object is local, so no dismiss method can reach it once started.
        DefaultGuideToast defaultGuideToast = new DefaultGuideToast(context);
        defaultGuideToast.setMinElapsed(5000);
        defaultGuideToast.start(guideView, 30*1000);
    }

    public static void openVivoAppSettings(Context context){
        Intent intent = new Intent();
        intent.setClassName("com.android.settings", "com.android.settings.Settings$VivoApplicationSettingsActivity");
        // NEW_TASK lets the launch work from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtils.startActivity(context, intent);
    }

}
