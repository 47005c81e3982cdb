/*
 * Concrete requester for the three permissions in PermissionUtils.REQUIRED_PERMISSIONS, using
 * request code 1000. It works out which permissions are missing and stores each user decision as a
 * boolean preference keyed by the permission name. It also builds two prompts: a per-permission
 * rationale dialog whose buttons either request again or exit, and a summary dialog that lists all
 * missing permissions with buttons to open the app's settings page or exit.
 */
package com.nd.hilauncherdev.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.util.Log;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.launcher.config.preference.LauncherPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 权限获取辅助类
 *
 */
public class PermissionRequester extends PermissionRequestBase {

	/**
	 * 权限请求编号
	 */
	private int requestCode = 1000;

	/**
	 * 权限列表
	 */
	private String[] permissions = PermissionUtils.REQUIRED_PERMISSIONS;

	public PermissionRequester(Activity activity) {
		super(activity);
	}

	@Override
	protected int getRequestCode() {
		return requestCode;
	}

	/**
	 * 获得缺失权限
	 *
	 * @return 缺失的权限，没有时返回null
	 */
	@Override
	public String[] getMissingPermissions() {
		// Keeps the order of REQUIRED_PERMISSIONS, so the explanation tiles and the dialog text
		// list permissions in that order.
		final List<String> missPermissions = new ArrayList<String>(permissions.length);
		for (String permission : permissions) {
			if (!PermissionUtils.hasPermission(activity, permission)) {
				missPermissions.add(permission);
			}
		}

		// Returns null rather than an empty array when every permission is held; callers test for
		// null.
		return missPermissions.isEmpty() ? null : missPermissions.toArray(new String[missPermissions.size()]);
	}

	@Override
	protected void handleResults(@NonNull String[] ps, @NonNull int[] rs) {
		// Walks from the last entry down, pairing each name with the result at the same index. For
		// example, a denied READ_PHONE_STATE stores false under that name, so the next
		// checkAndRequest shows the settings dialog instead of requesting.
		for (int i = ps.length - 1; i >= 0; i--) {
			final String permission = ps[i];
			int result = rs[i];
			Log.e("pdw", String.format("权限-%s-被%s", permission, rs[i] == PackageManager.PERMISSION_DENIED ? "拒绝了" : "授予了"));
			LauncherPreferences.getInstance().getSharedPreferences().edit().putBoolean(permission, isGrantResult(result)).apply();
		}
	}

	@Override
	protected void onAllGranted() {

	}

	@Override
	protected void showRationale(String permission) {
		String permissionName = "";
		String text = "";
		String appName = activity.getString(R.string.application_name);
		// The label and message are chosen by the permission's position in REQUIRED_PERMISSIONS,
		// and the title then embeds the chosen label.
		if (PermissionUtils.REQUIRED_PERMISSIONS[0].equals(permission)) {
			permissionName = activity.getString(R.string.permission_location);
			text = activity.getString(R.string.permission_rationale_msg_location, permissionName, appName);
		} else if (PermissionUtils.REQUIRED_PERMISSIONS[1].equals(permission)) {
			permissionName = activity.getString(R.string.permission_device);
			text = activity.getString(R.string.permission_rationale_msg_device, permissionName, appName);
		} else if (PermissionUtils.REQUIRED_PERMISSIONS[2].equals(permission)) {
			permissionName = activity.getString(R.string.permission_storage);
			text = activity.getString(R.string.permission_rationale_msg_storage, permissionName, appName);
		}

		String title = activity.getString(R.string.permission_rationale_title, permissionName);
		Dialog dialog = DialogFactory.createDialog(activity, title, text,
				new RationaleClickListener(this, permission),
				new RationaleCancelListener(this));
		// The dialog cannot be cancelled, so the user must choose between requesting again and
		// exiting.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 在拒绝权限后 显示解释权限原因的对话框
	 *
	 */
	@Override
	public void showNoTaskDialog() {
		final String[] permissions = getMissingPermissions();
		if (permissions == null || permissions.length == 0) {
			return;
		}

		// Labels are joined with commas and no trailing comma; for example, missing location and
		// storage gives the two labels separated by one comma.
		StringBuilder permissionName = new StringBuilder("");
		String permission;
		for (int i = 0; i < permissions.length; i++) {
			permission = permissions[i];
			if (PermissionUtils.REQUIRED_PERMISSIONS[0].equals(permission)) {
				permissionName.append(activity.getString(R.string.permission_location));
			} else if (PermissionUtils.REQUIRED_PERMISSIONS[1].equals(permission)) {
				permissionName.append(activity.getString(R.string.permission_device));
			} else if (PermissionUtils.REQUIRED_PERMISSIONS[2].equals(permission)) {
				permissionName.append(activity.getString(R.string.permission_storage));
			}
			if (i != permissions.length - 1) {
				permissionName.append(",");
			}
		}

		String appName = activity.getString(R.string.application_name);
		String title = activity.getString(R.string.permission_notask_dialog_title);
		// The joined labels and the app name fill the message's two placeholders, in that order.
		String text = activity.getString(R.string.permission_notask_dialog_msg, permissionName, appName);
		Dialog dialog = DialogFactory.createDialog(activity,
				title, text,
				new SettingsClickListener(this),
				new ExitClickListener(this));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

}
