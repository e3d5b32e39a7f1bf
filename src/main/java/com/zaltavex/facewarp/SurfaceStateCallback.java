package com.zaltavex.facewarp;

import android.view.SurfaceHolder;

import com.zaltavex.androidhelpers.BitmapHelper;

import java.io.IOException;
import java.util.concurrent.Executors;

class SurfaceStateCallback implements SurfaceHolder.Callback
{

	final FaceWarpActivity activity;

	SurfaceStateCallback(FaceWarpActivity activity)
	{
		this.activity = activity;

	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height)
	{
		DebugLog.log("surfacechanged");

	}

	/**
	 * A failed load leaves the previous manipulatedImage in place.
	 */
	public void surfaceCreated(SurfaceHolder holder)
	{
		DebugLog.log("surfacecreated");
		if(activity.drawingEnabled)
		{
			
			try
			{
				DebugLog.log("surfacecreated, not starting");
				// recreate the image for the new surface size
				activity.manipulatedImage = new FaceWarper(activity.bitmapHelper
						.LoadBitmapFromResource(activity.getResources(),
								R.drawable.arc3, activity.surfaceView.getWidth(),
								activity.surfaceView.getHeight(), BitmapHelper.MODE_SMALLER), activity);
			} catch (IOException e)
			{
			}
			// Setting STATE_READY here makes the switch below move to STATE_WARP_RUNNING and start
			// the task.
			activity.drawingEnabled = false;
			// in process, waiting for the surface
			activity.state = FaceWarpActivity.STATE_READY;
		}

		// STATE_NO_IMAGE: no surface, STATE_LOAD_WAIT: surface ready, STATE_WARP_RUNNING: in
		// process, STATE_READY: in process without surface
		switch(activity.state)
		{
		
		case FaceWarpActivity.STATE_NO_IMAGE:
			activity.state = FaceWarpActivity.STATE_LOAD_WAIT;
			break;
			
		case FaceWarpActivity.STATE_WARP_RUNNING:
			activity.startManipulationTask();
			break;
			
		case FaceWarpActivity.STATE_READY:
			activity.state = FaceWarpActivity.STATE_WARP_RUNNING;
			
			activity.startManipulationTask();
			break;
		default:
			break;
		}
	
	}

	public void surfaceDestroyed(SurfaceHolder holder)
	{
		DebugLog.log("surfacedestroyed");

		// A shut-down executor cannot accept work, so a fresh one replaces it.
		activity.executor.shutdownNow();
		activity.executor = Executors.newSingleThreadExecutor();

		switch (activity.state)
		{
		case FaceWarpActivity.STATE_LOAD_WAIT:
			activity.state = FaceWarpActivity.STATE_NO_IMAGE;
			break;
		// Remember the interrupted task so surfaceCreated restarts it.
		case FaceWarpActivity.STATE_WARP_RUNNING:
			activity.state = FaceWarpActivity.STATE_READY;
			break;
		default:
			break;
		}

	}

}
