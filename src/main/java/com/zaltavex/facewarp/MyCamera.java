/*
 * Full-screen camera preview screen whose setup is driven by the surface callbacks. surfaceCreated
 * opens the camera, sets its orientation and JPEG settings, and resizes the preview view to fit
 * the layout. surfaceChanged picks the supported preview size nearest the surface's area and
 * starts the preview, and surfaceDestroyed stops it and releases the camera. The snap button and
 * the hardware camera key both call focusCamera. The camera field and the previewing flag are
 * shared by these callbacks, so surfaceCreated must open the camera before any other call touches
 * it.
 */
package com.zaltavex.facewarp;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public class MyCamera extends Activity implements SurfaceHolder.Callback, OnClickListener {
	private static final String TAG = "CameraTest";
	/**
	 * True only between startPreview in surfaceChanged and a later stopPreview. Both stop sites
	 * check it, so stopPreview is skipped when no preview is running.
	 */
	boolean previewing = false;
	private SurfaceView surfaceView;
	
	private SurfaceHolder surfaceHolder;
	/**
	 * Null until surfaceCreated opens it, and still set after surfaceDestroyed releases it.
	 * focusCamera, surfaceChanged and surfaceDestroyed all dereference it.
	 */
	Camera camera;
	Camera.PictureCallback pictureCallback;
	static final int DEFAULT_ROTATION = 0;

	/**
	 * Starts an autofocus cycle, and the AutoFocusListener receives this activity. The camera must
	 * already be open, or this throws NullPointerException.
	 */
	void focusCamera() {
		camera.autoFocus(new AutoFocusListener(this));
	}
	
	/**
	 * The picture callback is built once here and handed this activity, before any surface
	 * callback can run.
	 */
	public MyCamera() {
		pictureCallback = new PictureSaver(this);
	}
	
	// setDisplayOrientation is called through reflection on the opened camera; the preview is turned by the given orientation.
	public void setCameraOrientation(Camera camera, int orientation) {
        // The method is invoked on the field this.camera, not on the camera argument; the callers
        // here pass that field. Each reflective failure is only logged, and the preview
        // orientation stays as it was.
        Class<?>[] parameters = {int.class};
        try {
          Class.forName("android.hardware.Camera").getMethod("setDisplayOrientation", parameters)
              .invoke(this.camera, orientation);
      } catch (SecurityException e) {
       	DebugLog.log("setdisplayorientation securityexception");
      } catch (NoSuchMethodException e) {
       	DebugLog.log("setdisplayorientation nosuchmethodexception");
      } catch (ClassNotFoundException e) {
       	DebugLog.log("setdisplayorientation classnotfoundexception");
      } catch (IllegalArgumentException e) {
       	DebugLog.log("setdisplayorientation IllegalArgumentexception");
       } catch (IllegalAccessException e) {
       	DebugLog.log("setdisplayorientation IllegalAccessexception");
       } catch (InvocationTargetException e) {
       	DebugLog.log("setdisplayorientation InvocationTargetexception");
      }
	}
	
	public void onClick(View v) {
		focusCamera();
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e(TAG, "onCreate");
		
		getIntent().getExtras();
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// requestWindowFeature has to run before setContentView, which would otherwise make it
		// throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.surface_camera);

		surfaceView = (SurfaceView) findViewById(R.id.surface_camera);
		Button snapButton = (Button) findViewById(R.id.mycamera_snapbutton);
		snapButton.setOnClickListener(this);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// Push buffers are the surface type a camera preview needed on older platforms; newer ones
		// pick the type themselves and ignore this call.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}
	
	/**
	 * The hardware camera key starts focusing in place of its default action and is reported
	 * handled. All other keys go to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_CAMERA) {
			focusCamera();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}
	
	protected void onRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);
	}

	protected void onResume() {
		Log.e(TAG, "onResume");
		super.onResume();
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	protected void onStop() {
		Log.e(TAG, "onStop");
		super.onStop();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		Log.e(TAG, "surfaceChanged");

		// Stop a running preview before changing its parameters
		if (previewing) {
			camera.stopPreview();
			previewing = false;
		}

		Camera.Parameters parameters = camera.getParameters();
		// The camera takes only a preview size that it supports: the one nearest the surface's
		// area is taken.
		Camera.Size previewSize = parameters.getPreviewSize();
		// Example: for a 480 x 800 surface (area 384000), 640 x 480 (307200, off by 76800) loses
		// to 800 x 480 (off by 0). The comparison is strict, so on a tie the earlier candidate
		// stays, starting with the current size.
		for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
			if (Math.abs(size.width * size.height - w * h) < Math.abs(previewSize.width * previewSize.height - w * h)) previewSize = size;
		}
		parameters.setPreviewSize(previewSize.width, previewSize.height);
		camera.setParameters(parameters);
		// A failed setPreviewDisplay is only printed; startPreview still runs and previewing is
		// still set.
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException exception) {
			exception.printStackTrace();
		}
		camera.startPreview();
		previewing = true;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		Log.e(TAG, "surfaceCreated");
		// Camera.open() with no argument opens the first back-facing camera. It is held until
		// surfaceDestroyed releases it.
		camera = Camera.open();
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int rotation = 0;
		boolean valid = false;

        // Display.getRotation is reached by reflection. Any failure leaves valid false, which
        // skips the orientation switch and leaves the size swap to the layout-shape test alone.
        try {
          rotation = (Integer) Class.forName("android.view.Display").getMethod("getRotation")
              .invoke(display);
          valid = true;
      } catch (SecurityException e) {
       	DebugLog.log("getrotation securityexception");
       	valid = false;
      } catch (NoSuchMethodException e) {
       	DebugLog.log("getrotation nosuchmethodexception");
    	valid = false;
      } catch (ClassNotFoundException e) {
       	DebugLog.log("getrotation classnotfoundexception");
       	valid = false;
      } catch (IllegalArgumentException e) {
       	DebugLog.log("getrotation IllegalArgumentexception");
    	valid = false;
	  } catch (IllegalAccessException e) {
       	DebugLog.log("getrotation IllegalAccessexception");
      	valid = false;
	  } catch (InvocationTargetException e) {
       	DebugLog.log("getrotation InvocationTargetexception");
      	valid = false;
      }

      if (valid) {
		// ROTATION_0 turns the preview 90 degrees and ROTATION_270 turns it 180; ROTATION_90,
		// ROTATION_180 and any other value leave it unturned.
		switch (rotation) {
		case Surface.ROTATION_0:
			DebugLog.log("rotation 0");
			setCameraOrientation(camera, 90);
			break;
		case Surface.ROTATION_90:
			DebugLog.log("rotation 90");
			break;
		case Surface.ROTATION_180:
			DebugLog.log("rotation 180");
			break;
		case Surface.ROTATION_270:
			DebugLog.log("rotation 270");
			setCameraOrientation(camera, 180);
			break;
		default:
			break;
		}
      }
		Camera.Parameters params = camera.getParameters();
		// Quality and format are set on one Parameters object and applied together by the
		// setParameters call below.
		params.set("jpeg-quality",  100);
		params.setPictureFormat(ImageFormat.JPEG);
		camera.setParameters(params);
		
		RelativeLayout cameraLayout = (RelativeLayout)findViewById(R.id.surface_camera_layout);
		// This is the preview size before surfaceChanged picks a nearer one. The swap below
		// changes only this Size object, and no setParameters call follows.
		Camera.Size msize = camera.getParameters().getPreviewSize();
		
		// The size is swapped when the display is at ROTATION_0 or ROTATION_180, or when the layout
		// is taller than it is wide.
		if ( ((valid && (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) || (cameraLayout.getWidth() < cameraLayout.getHeight()) )))
		{
			//swap
			int temp = msize.width;
			msize.width = msize.height;
			msize.height = temp;
		}
		DebugLog.log("msize: " + msize.width + " " + msize.height);

		// div is the larger of the two ratios, so the scaled preview fits the layout on both axes
		// and keeps its aspect. Example: a 480 x 640 preview in a 720 x 1280 layout gives divw
		// 0.667 and divh 0.5, so div is 0.667 and the view becomes 720 x 960.
		float divh = ((float)msize.height / cameraLayout.getHeight());
		float divw = ((float)msize.width / cameraLayout.getWidth());
		DebugLog.log("div: " + divw + " " + divh);
		
		float div = Math.max(divh, divw);
		
		RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) ((SurfaceView) findViewById(R.id.surface_camera)).getLayoutParams();
		// The int casts truncate, so each side can be up to one pixel short of the exact scaled
		// size.
		lparams.width = (int)(msize.width / div);
		lparams.height = (int)(msize.height / div);
		

		DebugLog.log("lparams: " + lparams.width + " " + lparams.height);
		((SurfaceView) findViewById(R.id.surface_camera)).setLayoutParams(lparams);		

	}

	/**
	 * release frees the camera for other apps. The preview is stopped first only if it is running.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.e(TAG, "surfaceDestroyed");
		if (previewing) {
			camera.stopPreview();
			previewing = false;
		}
		camera.release();
	}
}
