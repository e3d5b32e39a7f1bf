package com.zaltavex.facewarp;

import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.concurrent.Executors;

class SurfaceStateCallback implements SurfaceHolder.Callback
{

	final FaceWarpActivity activity;
	private final FaceWarpActivity faceWarpActivity;

	SurfaceStateCallback(FaceWarpActivity activity, FaceWarpActivity faceWarpActivity)
	{
		this.activity = activity;
		this.faceWarpActivity = faceWarpActivity;

	}

	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2,
			int arg3)
	{
		DebugLog.log("surfacechanged");

	}

	/**
	 * A failed load leaves the previous manipulatedImage in place.
	 */
	public void surfaceCreated(SurfaceHolder arg0)
	{
		DebugLog.log("surfacecreated");
		if(activity.drawingEnabled)
		{
			
			try
			{
				DebugLog.log("surfacecreated, not starting");
				// recreate the image for the new surface size
				activity.manipulatedImage = new FaceWarper(activity.bitmapHelper
						.LoadBitmapFromResource(faceWarpActivity.getResources(),
								R.drawable.arc3, activity.surfaceView.getWidth(),
								activity.surfaceView.getHeight(), 1), faceWarpActivity);
			} catch (IOException e)
			{
			}
			// Setting 34 here makes the switch below move to 33 and start the task.
			activity.drawingEnabled = false;
			// in process, waiting for the surface
			activity.state = 34;
		}

		// 31: no surface, 32: surface ready, 33: in process, 34: in process without surface
		switch(activity.state)
		{
		
		case 31:
			activity.state = 32;
			break;
			
		case 33:
			activity.startManipulationTask();
			break;
			
		case 34:
			activity.state = 33;
			
			activity.startManipulationTask();
			break;
		default:
			break;
		}
	
	}

	public void surfaceDestroyed(SurfaceHolder arg0)
	{
		DebugLog.log("surfacedestroyed");

		// A shut-down executor cannot accept work, so a fresh one replaces it.
		activity.executor.shutdownNow();
		activity.executor = Executors.newSingleThreadExecutor();

		switch (activity.state)
		{
		case 32:
			activity.state = 31;
			break;
		// Remember the interrupted task so surfaceCreated restarts it.
		case 33:
			activity.state = 34;
			break;
		default:
			break;
		}

	}

}
