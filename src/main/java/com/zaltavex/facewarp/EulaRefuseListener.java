/*
 * Refuse-button handler for the EULA dialog: it finishes the given activity and stores no
 * acceptance.
 */
package com.zaltavex.facewarp;

import android.app.Activity;
import android.content.DialogInterface;

class EulaRefuseListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	EulaRefuseListener(final Activity activity) {
		this.activity = activity;
	}

	public void onClick(final DialogInterface dialogInterface, final int i) {
		EulaDialog.finishActivity(activity);
	}
}
