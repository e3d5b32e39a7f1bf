/*
 * Runnable that the share thread hands to runOnUiThread after a successful feed post, showing a
 * long-duration confirmation toast.
 */
package com.zaltavex.facewarp;

import android.widget.Toast;

class PostSuccessToast implements Runnable
{
	private final FaceWarpActivity activity;
	final FacebookShareThread task;
	PostSuccessToast(FacebookShareThread task, FaceWarpActivity activity)
	{
		this.task = task;
		this.activity = activity;
	}
	@Override
	public void run() {
		Toast.makeText(activity,
				"Your pic was posted to Facebook.",
				Toast.LENGTH_LONG).show();
		
	}
}
