/*
 * Negative button of the rationale dialog: it finishes the requester's Activity, closing the
 * screen rather than asking again.
 */
package com.nd.hilauncherdev.permission;

import android.content.DialogInterface;

class RationaleCancelListener implements DialogInterface.OnClickListener {

	private final PermissionRequester owner;

	RationaleCancelListener(PermissionRequester owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.finish();
	}
}
