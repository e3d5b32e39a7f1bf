/*
 * Handles the bytes of a captured picture by writing them to a temp file in the activity's cache
 * directory and decoding them as a Bitmap. The Bitmap is rotated according to the display rotation
 * and saved back over the same file as JPEG at quality 100. The camera is then released, stopping
 * the preview first if MyCamera's previewing flag is set, and the activity finishes with RESULT_OK
 * and the file path in the "PHOTO_LOCATION" extra. An IOException leads to the same camera
 * cleanup, but with RESULT_CANCELED and an empty Intent.
 */
package com.zaltavex.facewarp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * After a picture has been taken, this is the class you can use to save it to an
 * appropriate location.
 */
class PictureSaver implements Camera.PictureCallback {

	/**
	 * Supplies the cache directory, window service, camera, previewing flag and result slot; this
	 * callback finishes it.
	 */
	final MyCamera activity;

	PictureSaver(MyCamera activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// With null data nothing runs: the camera is not released and the activity stays open.
		if (data != null) {
			File cacheDir = activity.getCacheDir();
			try {
				int rotation = 0;
				boolean gotRotation;
				// Display.getRotation is looked up by reflection. Any failure just clears
				// gotRotation and logs, which leads to the fixed 90-degree turn below.
				try {
					Method getRotation = Class.forName("android.view.Display")
							.getMethod("getRotation");
					WindowManager windowManager = ((WindowManager) activity
							.getSystemService(Context.WINDOW_SERVICE));
					rotation = ((Integer) getRotation.invoke(windowManager
							.getDefaultDisplay())).intValue();
					gotRotation = true;
				} catch (SecurityException e) {
					gotRotation = false;
					DebugLog.log("getrotation securityexception");
				} catch (NoSuchMethodException e) {
					gotRotation = false;
					DebugLog.log("getrotation nosuchmethodexception");
				} catch (ClassNotFoundException e) {
					gotRotation = false;
					DebugLog.log("getrotation classnotfoundexception");
				} catch (IllegalArgumentException e) {
					gotRotation = false;
					DebugLog.log("getrotation IllegalArgumentexception");
				} catch (IllegalAccessException e) {
					gotRotation = false;
					DebugLog.log("getrotation IllegalAccessexception");
				} catch (InvocationTargetException e) {
					gotRotation = false;
					DebugLog.log("getrotation InvocationTargetexception");
				}

				// A null suffix gives the default ".tmp" extension, and the file is marked for
				// deletion when the VM exits.
				File tempPicture = File.createTempFile("temporaryphoto", null,
						cacheDir);
				tempPicture.deleteOnExit();
				FileOutputStream os = new FileOutputStream(tempPicture);
				os.write(data);
				os.flush();
				os.close();
				Matrix matrix = new Matrix();
				if (gotRotation) {
					// Display ROTATION_0 maps to 90 degrees, ROTATION_90 to none, ROTATION_180 to 270
					// and ROTATION_270 to 180. Any other value leaves the matrix as identity.
					switch (rotation) {
					case Surface.ROTATION_0:
						DebugLog.log("rotation 0");
						matrix.postRotate(90);
						break;
					case Surface.ROTATION_90: // 1 vagy 0? milyen kutyán lesz ez jó?
						DebugLog.log("rotation 90");
						break;
					case Surface.ROTATION_180:
						DebugLog.log("rotation 180");
						matrix.postRotate(270);
						break;
					case Surface.ROTATION_270:
						DebugLog.log("rotation 270");
						matrix.postRotate(180);
						break;
					}
				} else {
					// Without a display rotation the image is turned 90 degrees, the same as for
					// ROTATION_0.
					matrix.postRotate(90);
				}
				Bitmap photo = BitmapFactory.decodeFile(tempPicture
						.getAbsolutePath());
				// With filtering on, the matrix is applied to the whole bitmap; for example, a
				// 640x480 capture turned 90 degrees becomes 480x640.
				photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(),
						photo.getHeight(), matrix, true);
				// Overwrites the raw bytes in the same temp file, so the returned path points at
				// the rotated JPEG.
				FileOutputStream turnedOut = new FileOutputStream(tempPicture);
				photo.compress(Bitmap.CompressFormat.JPEG, 100, turnedOut);
				turnedOut.close();
				System.gc();
				Intent retData = new Intent();
				retData.putExtra("PHOTO_LOCATION", tempPicture.getAbsolutePath());
				// The preview is stopped only while the flag says it is running, and the flag is
				// cleared so the preview is not stopped twice.
				if (activity.previewing) {
					activity.camera.stopPreview();
					activity.previewing = false;
				}
				activity.camera.release();
				activity.setResult(Activity.RESULT_OK, retData);
				activity.finish();
			} catch (IOException e) {
				Intent retData = new Intent();
				if (activity.previewing) {
					activity.camera.stopPreview();
					activity.previewing = false;
				}
				activity.camera.release();
				activity.setResult(Activity.RESULT_CANCELED, retData);
				activity.finish();
			}
		}
	}

}
