/*
 * Positive button of the rationale dialog: it asks the system again for just the permission the
 * dialog explained. It uses the requester's single-permission request under its usual request
 * code.
 */
package com.nd.hilauncherdev.permission;

import android.content.DialogInterface;

class RationaleClickListener implements DialogInterface.OnClickListener {

	private final PermissionRequester owner;
	private final String permission;

	RationaleClickListener(PermissionRequester owner, String permission) {
		this.owner = owner;
		this.permission = permission;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.requestPermission(permission);
	}
}
