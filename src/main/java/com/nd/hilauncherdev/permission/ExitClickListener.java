/*
 * Exit button of the settings prompt built by showNoTaskDialog: it finishes the requester's
 * Activity, closing the screen instead of going to settings.
 */
package com.nd.hilauncherdev.permission;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

	private final PermissionRequester owner;

	ExitClickListener(PermissionRequester owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.finish();
	}
}
