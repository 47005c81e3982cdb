/*
 * Confirm-dialog click handler that deletes the owning controller's current screen; the dialog and
 * the clicked button are never checked.
 */
package com.nd.hilauncherdev.launcher.support;

import android.content.DialogInterface;

class ScreenDeleteClickListener implements DialogInterface.OnClickListener {

	final ScreenSpringController owner;

	ScreenDeleteClickListener(ScreenSpringController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.deleteCurrentScreen();
	}

}
