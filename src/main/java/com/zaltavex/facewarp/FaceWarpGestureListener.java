/*
 * Turns touch gestures into warp brush strokes on the activity's surface. onShowPress and onScroll
 * read the activity's image, state and goo mode and the row's screen position at gesture time.
 * From these they work out the touch point and the centering offsets, then hand a drawing task to
 * the activity's executor. Flings, long presses and single taps do nothing.
 */
package com.zaltavex.facewarp;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FaceWarpGestureListener implements GestureDetector.OnGestureListener
{
	final FaceWarpActivity activity;
	FaceWarpGestureListener(FaceWarpActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Returning true reports the down event as consumed.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		DebugLog.log("onscroll");
		// Draws only with an image loaded and state STATE_LOAD_WAIT or STATE_WARP_RUNNING. The scroll
		// is consumed either way.
		if (activity.manipulatedImage != null && (activity.state == FaceWarpActivity.STATE_LOAD_WAIT || activity.state == FaceWarpActivity.STATE_WARP_RUNNING))
		{
			// rowLocation is an array held by the activity and overwritten on each call, so it
			// needs at least two elements.
			activity.drawTableRow.getLocationOnScreen(activity.rowLocation);
			final int x = (int) e2.getRawX();
			// getLocationOnScreen puts the top of drawTableRow in rowLocation[1], making the raw y
			// relative to that row.
			final int y = (int) e2.getRawY() - activity.rowLocation[1];
			DebugLog.log("onscroll " + activity.drawTableRow.getTop() + " " + activity.surfaceView.getLeft());
			// The offsets center the image in the surface view: a 480-wide surface and a 400-wide
			// image give offsetX (480 - 400) / 2 = 40. An image wider than the surface gives a
			// negative offset.
			final int offsetX = (activity.surfaceView.getWidth() - activity.manipulatedImage.width) / 2;
			final int offsetY = (activity.surfaceView.getHeight() - activity.manipulatedImage.height) / 2;
	    	final int radius = activity.manipulatedImage.radiusFor(activity.gooMode);
	    	final int gooStrength = activity.gooMode;
	    	activity.executor.execute(new RegionDrawTask(this, x, radius, y, gooStrength, offsetX, offsetY));
		}
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		DebugLog.log("onshowpress");
		// Uses the same gate and the same coordinate math as onScroll, but takes the position from
		// the single press event and queues a DrawRegionRunnable.
		if (activity.manipulatedImage != null && (activity.state == FaceWarpActivity.STATE_LOAD_WAIT || activity.state == FaceWarpActivity.STATE_WARP_RUNNING))
		{
			activity.drawTableRow.getLocationOnScreen(activity.rowLocation);
			final int x = (int) e.getRawX();
			final int y = (int) e.getRawY() - activity.rowLocation[1];
			final int offsetX = (activity.surfaceView.getWidth() - activity.manipulatedImage.width) / 2;
			final int offsetY = (activity.surfaceView.getHeight() - activity.manipulatedImage.height) / 2;
	    	// Radius and strength both come from the gooMode read here, and the runnable stores
	    	// them, so a later mode change does not alter this stroke.
	    	final int radius = activity.manipulatedImage.radiusFor(activity.gooMode);
	    	final int gooStrength = activity.gooMode;
	    	activity.executor.execute(new DrawRegionRunnable(this, x, radius, y, gooStrength, offsetX, offsetY));
		}

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
