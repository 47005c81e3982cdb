/*
 * Static helpers for two kinds of access. The first is the three runtime permissions in
 * REQUIRED_PERMISSIONS, checked through ContextCompat. The second is the special grants made on
 * settings screens (overlays, writing system settings and notification policy), which count as
 * granted on Android versions before M. The request helpers open the matching system settings
 * screen only when access is missing. The dialog helpers wrap those requests in non-cancelable
 * prompts whose listeners finish the Activity when the user backs out, or when a dismissal leaves
 * access still missing.
 */
package com.nd.hilauncherdev.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * Android 6.0权限处理工具
 *
 */
public class PermissionUtils {

    /**
     * 需要的权限
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[] {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private PermissionUtils() {
    }

    /**
     * 判断是否拥有单个权限
     *
     * @param context
     * @param permission
     * @return 是否拥有
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 跳转到系统设置
     * @param context
     * @param packageName
     */
    public static void openAppSettings(Context context, String packageName) {
        try {
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI opens the details page for that one app. Any failure to start it is
            // printed and ignored, so callers get no signal.
            i.setData(Uri.parse("package:" + packageName));
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到写设置权限
     * @param context
     * @return true if许可，否则false
     */
    public static boolean canWriteSettings(Context context) {
        // Below API 23 the check is skipped and true is returned, which also avoids calling
        // Settings.System.canWrite, an API 23 method.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? Settings.System.canWrite(context) : true;
    }

    /**
     * 得到系统弹窗权限
     * @param ctx
     * @return true 如果许可，否则false
     */
    public static boolean canDrawOverlays(Context ctx) {
        // Follows the same version rule as canWriteSettings; Settings.canDrawOverlays is called
        // only on API 23 and above.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? Settings.canDrawOverlays(ctx) : true;
    }

    public static void requestOverlayPermission(Context context) {
        if (!canDrawOverlays(context)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            // NEW_TASK lets this start from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 修改系统设置权限请求
     * @param context
     */
    public static void requestWriteSettings(Context context) {
        if (!canWriteSettings(context)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * 缺少修改系统设置或系统弹窗权限时显示提示对话框
     * @param activity
     * @return 是否显示了对话框
     */
    public static boolean showPermissionDialog(final Activity activity) {
        // The prompt appears when either grant is missing. Its positive button requests both, its
        // negative button finishes the Activity, and the dismiss listener also finishes it unless
        // both grants are in place by then.
        if (!canWriteSettings(activity) || !canDrawOverlays(activity)) {
            // The title is looked up by resource name in the calling app's package instead of
            // through this library's R class.
            String title = activity.getString(activity.getResources().getIdentifier("permission_notask_dialog_title", "string", activity.getPackageName()));
            String text = activity.getString(R.string.permission_power_widget_msg);
            Dialog dialog = DialogFactory.createDialog(activity,
                    title, text,
                    new OverlayPermissionListener(activity),
                    new ActivityFinishListener(activity));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnDismissListener(new OverlayDismissListener(activity));
            dialog.show();

            // True tells the caller a prompt is now on screen; false means both grants were
            // already in place.
            return true;
        }
        return false;
    }

    /**
     * 显示修改系统设置权限禁用对话框
     * @param activity
     * @return 是否显示了对话框
     */
    public static boolean showWriteSettingsDialog(final Activity activity) {
        // Follows the same pattern as showPermissionDialog, but only for writing system settings.
        if (!canWriteSettings(activity)) {
            String title = activity.getString(activity.getResources().getIdentifier("permission_notask_dialog_title", "string", activity.getPackageName()));
            String text = activity.getString(R.string.permission_system_switch_widget_msg);
            Dialog dialog = DialogFactory.createDialog(activity,
                    title, text,
                    new WriteSettingsClickListener(activity),
                    new CancelFinishListener(activity));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new WriteSettingsDismissListener(activity));
            dialog.show();
            return true;
        }
        return false;
    }

    /**
     * 请求系统权限
     * @param context
     * @param requestAgain
     */
    public static void requestSystemPermissions(final Context context, boolean requestAgain) {
        // On a first request the settings screen opens directly. On a repeat the user first sees
        // an explanation whose positive button opens the screen and whose negative button only
        // dismisses.
        if (!requestAgain) {
            requestWriteSettings(context);
        } else {
            String title = context.getString(context.getResources().getIdentifier("permission_notask_dialog_title", "string", context.getPackageName()));
            String tip = context.getString(R.string.permission_writing_settings_msg);
            DialogFactory.createDialog(context,
                    title, tip,
                    new WriteSettingsRetryListener(context),
                    new DismissListener()).show();
        }
    }

    /**
     * 确认免打扰的许可
     * @param context
     * @return 是否已许可
     */
    public static boolean hasNotificationPolicyAccess(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The version test comes first, so isNotificationPolicyAccessGranted, an API 23 method, is
        // never called on older devices, which count as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || nm.isNotificationPolicyAccessGranted();
    }

    /**
     * 授予免打扰许可意图
     * @param context
     */
    public static void requestNotificationPolicyAccess(Context context) {
        // Does nothing below API 23, matching hasNotificationPolicyAccess, which treats those
        // versions as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntentUtils.startActivity(context, intent);
        }
    }

    /**
     * 是否具备所有权限
     * @param context
     * @return 是否具备
     */
    public static boolean hasAllPermissions(Context context) {
        // Stops at the first missing permission and only answers yes or no; unlike
        // getMissingPermissions, it needs just a Context.
        for (String permission : REQUIRED_PERMISSIONS) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

}
