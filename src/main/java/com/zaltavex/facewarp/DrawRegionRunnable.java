/*
 * Draws one brush stroke on the shared surface. run() locks only the square around the touch
 * point, has the activity's manipulatedImage paint into it, and then posts the canvas. All inputs
 * are fixed when the task is built.
 */
package com.zaltavex.facewarp;

import android.graphics.Canvas;
import android.graphics.Rect;

class DrawRegionRunnable implements Runnable
{
	final FaceWarpGestureListener listener;
	private final int centerX;
	private final int radius;
	private final int centerY;
	private final int gooStrength;
	private final int offsetX;
	private final int offsetY;

	DrawRegionRunnable(FaceWarpGestureListener listener, int x, int radius, int y, int gooStrength, final int offsetX, final int offsetY)
	{
		this.listener = listener;
		this.centerX = x;
		this.radius = radius;
		this.centerY = y;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.gooStrength = gooStrength;
	}
	@Override
	public void run() {
    	// The dirty square has a side of 2 * radius. For centerX 100, centerY 80 and radius 20 it
    	// is Rect(80, 60, 120, 100).
    	final Rect rectangle = new Rect(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		Canvas canvas = listener.activity.surfaceHolder.lockCanvas(rectangle);
		// lockCanvas returns null when the surface cannot be drawn on, and the stroke is then
		// dropped. unlockCanvasAndPost runs only after a successful lock.
		if (canvas != null)
		{
	    	listener.activity.manipulatedImage.beginBrush(canvas, gooStrength, offsetX, offsetY, centerX, centerY, rectangle);
			listener.activity.surfaceHolder.unlockCanvasAndPost(canvas);

		}
	}

}
