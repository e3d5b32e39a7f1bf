package com.zaltavex.facewarp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as a user does: the launcher activity starts, and the user accepts the EULA and
 * acknowledges the cookie notice in their own dialogs.
 */
class FaceWarpRun {

	static FaceWarpActivity startAccepted() {
		FaceWarpActivity activity = Robolectric.buildActivity(FaceWarpActivity.class).setup().get();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}
		idle();
		return activity;
	}

	/** Starts the app behind the EULA and shows its drawing surface; the default picture is drawn. */
	static FaceWarpActivity startShowing() throws Exception {
		FaceWarpActivity activity = startAccepted();
		ShadowDisplaySurface.show(activity.surfaceView);
		awaitDrawing(activity);
		return activity;
	}

	/** Waits until the activity's draw tasks queued so far have run. */
	static void awaitDrawing(FaceWarpActivity activity) throws Exception {
		activity.executor.submit(new Runnable() {
			public void run() {
			}
		}).get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
