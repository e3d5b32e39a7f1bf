/*
 * Cancel handler for the EULA dialog: cancelling finishes the given activity and leaves acceptance
 * unsaved.
 */
package com.zaltavex.facewarp;

import android.app.Activity;
import android.content.DialogInterface;

class EulaCancelListener implements DialogInterface.OnCancelListener {
	private final Activity activity;

	EulaCancelListener(final Activity activity) {
		this.activity = activity;
	}

	public void onCancel(final DialogInterface dialogInterface) {
		EulaDialog.finishActivity(activity);
	}
}
