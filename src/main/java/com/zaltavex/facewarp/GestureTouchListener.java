/*
 * Forwards every touch event to the given GestureDetector and returns its result, so the view
 * consumes an event only when the detector handles it.
 */
package com.zaltavex.facewarp;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener
{

	private final GestureDetector gesturedetector;
	final FaceWarpActivity activity;

	GestureTouchListener(FaceWarpActivity activity, GestureDetector gesturedetector)
	{

		this.gesturedetector = gesturedetector;
		this.activity = activity;
	}

	public boolean onTouch(final View v, final MotionEvent event)
	{
	    return gesturedetector.onTouchEvent(event);
	}

}
