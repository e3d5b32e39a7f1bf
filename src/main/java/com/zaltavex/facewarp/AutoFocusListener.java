package com.zaltavex.facewarp;

import android.hardware.Camera;

/**
 * The simple auto focus listener to handle auto focusing by just taking the
 * picture instantly.
 */
class AutoFocusListener implements Camera.AutoFocusCallback {

	final MyCamera activity;

	AutoFocusListener(MyCamera activity) {
		this.activity = activity;
	}

	/**
	 * The picture is taken whatever the focus result, with no shutter or raw callbacks.
	 */
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		activity.camera.takePicture(null, null, activity.pictureCallback);
	}

}
