/*
 * Runnable that applies one drag-brush stroke around a warp point, locking and redrawing only the
 * surrounding square of the surface instead of the whole canvas.
 */
package com.zaltavex.facewarp;

import android.graphics.Canvas;
import android.graphics.Rect;

class RegionDrawTask implements Runnable
{

	final FaceWarpGestureListener listener;
	private final int warpX;
	private final int drawRadius;
	private final int warpY;
	private final int gooStrength;
	private final int offsetX;
	private final int offsetY;

	RegionDrawTask(FaceWarpGestureListener listener, final int warpX, final int drawRadius, final int warpY, final int gooStrength, final int offsetX, final int offsetY )
	{
		this.listener = listener;
		this.warpX = warpX;
		this.drawRadius = drawRadius;
		this.warpY = warpY;
		this.gooStrength = gooStrength;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	public void run()
	{

		// Square centred on the warp point, not clamped to the surface: warpX 100, warpY 50,
		// radius 20 give left 80, top 30, right 120, bottom 70.
		final Rect draw_region = new Rect(warpX - drawRadius,
				warpY - drawRadius,warpX + drawRadius,
				warpY + drawRadius );

		// Locks only the dirty region; the same rect goes to dragBrush, and a null canvas skips
		// the stroke.
		final Canvas canvas = listener.activity.surfaceHolder.lockCanvas(draw_region);
		if (canvas != null)
		{
			listener.activity.manipulatedImage.dragBrush(canvas, gooStrength, offsetX,offsetY,warpX,warpY,draw_region);
			listener.activity.surfaceHolder.unlockCanvasAndPost(canvas);
		}

	}

}
