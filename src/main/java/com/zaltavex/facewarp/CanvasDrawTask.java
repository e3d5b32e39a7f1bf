/*
 * Runnable that paints the warped image, placed at the given position, onto the activity's surface
 * by locking, drawing and posting a full-surface canvas in two consecutive passes.
 */
package com.zaltavex.facewarp;

import android.graphics.Canvas;

class CanvasDrawTask implements Runnable
{
	private final int posY;
	private final int posX;
	final FaceWarpActivity activity;

	CanvasDrawTask(  FaceWarpActivity activity, final int posX,final int posY)
	{
		this.activity = activity;
		this.posX=posX;
		this.posY=posY;
		
	}

	public void run()
	{
		// draw twice so both surface buffers get the image
		final Canvas canvas = activity.surfaceHolder.lockCanvas();
		
		if (canvas != null)
		{
			DebugLog.log("canvas rajz 1 jon");
			activity.manipulatedImage.drawWarped(canvas,posX,posY);
			activity.surfaceHolder.unlockCanvasAndPost(canvas);
		}
		DebugLog.log("canvas rajz 1 utan");
		
		// The second lock is tried even when the first returned null; a null canvas (no usable
		// surface) just skips that pass.
		final Canvas secondCanvas = activity.surfaceHolder.lockCanvas();
		if (secondCanvas != null)
		{
			DebugLog.log("canvas rajz 2 jon");
			activity.manipulatedImage.drawWarped(secondCanvas,posX,posY);
			activity.surfaceHolder.unlockCanvasAndPost(secondCanvas);
		}
		DebugLog.log("canvas rajz 2 utan");
		
	}
}
