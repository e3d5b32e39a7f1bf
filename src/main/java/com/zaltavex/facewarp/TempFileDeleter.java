/*
 * Waits 30 seconds, then deletes the file at the activity's imagePath as read after the wait; an
 * interrupt only shortens the wait.
 */
package com.zaltavex.facewarp;

import java.io.File;

class TempFileDeleter implements Runnable
{
	final FaceWarpActivity activity;

	TempFileDeleter(FaceWarpActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		try
		{
			Thread.sleep(30000);
		} catch (InterruptedException e)
		{
		}
		final File tmpfile = new File(activity.imagePath);
		tmpfile.delete();
	}
}
