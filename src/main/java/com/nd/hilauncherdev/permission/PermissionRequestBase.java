/*
 * Defines the runtime-permission request flow shared by requesters; subclasses supply the request
 * code, the missing list, result handling and the dialogs. checkAndRequest chooses between a
 * rationale dialog, a go-to-settings dialog and the system request. The Activity must forward
 * onRequestPermissionsResult here so that results with the matching code reach handleResults. The
 * outcomes handleResults stores are read by the next call to checkAndRequest.
 */
package com.nd.hilauncherdev.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.nd.hilauncherdev.launcher.config.preference.LauncherPreferences;

/**
 *
 * 权限请求基类
 *
 */
public abstract class PermissionRequestBase {

    protected Activity activity;

    public PermissionRequestBase(Activity activity) {
        this.activity = activity;
    }

    /**
     * 返回权限申请代码
     *
     * @return 权限请求编号
     */
    protected abstract int getRequestCode();

    /**
     * 检查缺失权限，必要时显示说明或向用户申请授权
     */
    public void checkAndRequest() {
        String[] missPermissions = getMissingPermissions();
        // Returns early when nothing is missing or every listed permission is already held.
        if (missPermissions == null || allGranted()) {
            return;
        }

        // At most one rationale dialog is shown, for the first missing permission the system says
        // needs an explanation.
        for (String permission : missPermissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                showRationale(permission);
                return;
            }
        }

        for (String permission : missPermissions) {
            // A stored false marks a permission recorded as denied. A permission never asked
            // defaults to true and does not block the request.
            if (!LauncherPreferences.getInstance().getSharedPreferences().getBoolean(permission, true)) {
                showNoTaskDialog();
                return;
            }
        }
        // All missing permissions go into one system request under this class's request code.
        ActivityCompat.requestPermissions(activity, missPermissions, getRequestCode());
    }

    /**
     * 显示拒绝后的权限提示
     * @param permission
     */
    protected abstract void showRationale(String permission);

    /**
     * 解析权限申请结果
     * @param requestCode 权限请求编号
     * @param permissions 权限列表
     * @param grantResults 用户操作结果
     * @return 是否为自己需要的编号
     */
    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results carrying other codes are left to other handlers, which returning false signals.
        if (requestCode == getRequestCode()) {
            if (grantResults.length == 0) {
                onAllGranted();
            } else {
                handleResults(permissions, grantResults);
            }
            return true;
        }
        return false;
    }

    /**
     * 处理用户操作结果
     * @param permissions 权限列表
     * @param grantResults 用户操作结果
     */
    protected abstract void handleResults(@NonNull String[] permissions, @NonNull int[] grantResults);

    /**
     * 得到缺失的权限列表
     *
     * @return 缺失的权限，没有时返回null
     */
    public abstract String[] getMissingPermissions();

    /**
     * 请求结果为空时回调
     */
    protected abstract void onAllGranted();

    /**
     * 操作结果转为boolean
     * @param result
     * @return 是否已授权
     */
    protected boolean isGrantResult(int result) {
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 所有权限是否都已经获得
     *
     * @return 是否都已获得
     */
    public boolean allGranted() {
        String[] ps = getMissingPermissions();
        if (ps == null || ps.length == 0) {
            return true;
        }

        for (String p : ps) {
            if (!PermissionUtils.hasPermission(activity, p)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 请求授权
     * @param permission
     */
    protected void requestPermission(String permission) {
        // Asks for a single permission, as the rationale dialog's positive button does. It uses
        // the same request code so the result comes back through onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, new String[]{permission},
                getRequestCode());
    }

    /**
     * 在拒绝权限后 显示解释权限原因的对话框
     *
     */
    public abstract void showNoTaskDialog();
}
