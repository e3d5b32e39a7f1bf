/*
 * Accept-button handler for the EULA dialog. It first stores acceptance in the given preferences
 * through EulaDialog.saveAcceptance, then calls onEulaAccepted only when the activity implements
 * OnEulaAcceptedListener; otherwise acceptance is saved without notice.
 */
package com.zaltavex.facewarp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class EulaAcceptListener implements DialogInterface.OnClickListener {
	private final SharedPreferences preferences;
	private final Activity activity;

	EulaAcceptListener(final SharedPreferences preferences,
			final Activity activity) {
		this.preferences = preferences;
		this.activity = activity;
	}

	public void onClick(final DialogInterface dialogInterface, final int i) {
		EulaDialog.saveAcceptance(preferences);

		if (activity instanceof OnEulaAcceptedListener) {
			((OnEulaAcceptedListener) activity).onEulaAccepted();
		}
	}
}
