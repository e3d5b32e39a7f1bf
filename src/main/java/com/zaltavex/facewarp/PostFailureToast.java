/*
 * Runnable that the share thread hands to runOnUiThread after any failure, showing a long-duration
 * failure toast.
 */
package com.zaltavex.facewarp;

import android.widget.Toast;

class PostFailureToast implements Runnable
{
	final FacebookShareThread task;
	private final FaceWarpActivity activity;
	PostFailureToast(FacebookShareThread task, FaceWarpActivity activity)
	{
		this.task = task;
		this.activity = activity;
		
	}
	@Override
	public void run() {
		Toast.makeText(activity,
				"Could not post to Facebook.",
				Toast.LENGTH_LONG).show();
	}

}
