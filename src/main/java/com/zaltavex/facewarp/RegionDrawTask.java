package com.zaltavex.facewarp;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Redraws one square region of the surface around the warp point; runs on the activity's executor,
 * never the UI thread.
 */
class RegionDrawTask implements Runnable
{

	final FaceWarpGestureListener renderer;
	private final int warpX;
	private final int drawRadius;
	private final int warpY;
	private final int messageX;
	private final int messageY;
	private final int strength;

	RegionDrawTask(FaceWarpGestureListener renderer, final int warpX, final int drawRadius, final int warpY, final int messageX, final int messageY, final int strength )
	{
		this.renderer = renderer;
		this.warpX = warpX;
		this.drawRadius = drawRadius;
		this.warpY = warpY;
		this.messageX = messageX;
		this.messageY = messageY;
		this.strength = strength;
	}

	public void run()
	{

		// Square dirty rect with side 2*drawRadius, e.g. warpX=100, drawRadius=20 gives left 80,
		// right 120.
		final Rect draw_region = new Rect(warpX - drawRadius,
				warpY - drawRadius,warpX + drawRadius,
				warpY + drawRadius );

		final Canvas canvas = renderer.activity.surfaceHolder.lockCanvas(draw_region);
		// lockCanvas returns null when the surface is gone; unlock only after a successful lock.
		if (canvas != null)
		{
			renderer.activity.manipulatedImage.dragBrush(canvas, messageX, messageY,strength,warpX,warpY,draw_region);
			renderer.activity.surfaceHolder.unlockCanvasAndPost(canvas);
		}

	}

}
