/*
 * Handles the explanation dialog's Next button: it closes the dialog, then has the dialog's
 * requester check for missing permissions and ask for them.
 */
package com.nd.hilauncherdev.permission;

import android.view.View;

/**
 * 说明对话框点击 NEXT 后续处理
 *
 */
class ExplanationClickListener implements View.OnClickListener {

	final PermissionExplanationDialog owner;

	ExplanationClickListener(PermissionExplanationDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.dialog.dismiss();
		owner.helper.checkAndRequest();
	}
}
