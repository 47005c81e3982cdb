/*
 * Positive button of the settings prompt: it dismisses the dialog, then opens the system details
 * page for the requester's own app package so the user can grant permissions there.
 */
package com.nd.hilauncherdev.permission;

import android.content.DialogInterface;

class SettingsClickListener implements DialogInterface.OnClickListener {

	private final PermissionRequester owner;

	SettingsClickListener(PermissionRequester owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		//跳转至系统设置
		PermissionUtils.openAppSettings(owner.activity, owner.activity.getPackageName());
	}
}
