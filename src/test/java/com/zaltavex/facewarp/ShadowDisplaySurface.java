package com.zaltavex.facewarp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the display's part for a SurfaceView: its holder reports surfaceCreated when the surface
 * is shown, and its canvas paints into a bitmap of the view's size. Every lock is kept.
 */
@Implements(SurfaceView.class)
public class ShadowDisplaySurface extends ShadowSurfaceView implements SurfaceHolder {
	final List<Callback> callbacks = new ArrayList<>();
	final List<Rect> locks = new ArrayList<>();
	Bitmap bitmap;

	/** The display shows the surface: a bitmap of the view's size, then surfaceCreated and surfaceChanged. */
	static ShadowDisplaySurface show(SurfaceView view) {
		ShadowDisplaySurface display = Shadow.extract(view);
		display.bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		for (Callback callback : new ArrayList<>(display.callbacks)) {
			callback.surfaceCreated(display);
			callback.surfaceChanged(display, PixelFormat.RGB_565, view.getWidth(), view.getHeight());
		}
		return display;
	}

	@Implementation
	protected SurfaceHolder getHolder() {
		return this;
	}

	public synchronized Canvas lockCanvas(Rect dirty) {
		Rect area = dirty == null ? new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()) : new Rect(dirty);
		locks.add(area);
		Canvas canvas = new Canvas(bitmap);
		canvas.clipRect(area);
		return canvas;
	}

	public Canvas lockCanvas() {
		return lockCanvas(null);
	}

	public void unlockCanvasAndPost(Canvas canvas) {
	}

	public void addCallback(Callback callback) {
		callbacks.add(callback);
	}

	public void removeCallback(Callback callback) {
		callbacks.remove(callback);
	}

	public boolean isCreating() {
		return false;
	}

	public void setType(int type) {
	}

	public void setFixedSize(int width, int height) {
	}

	public void setSizeFromLayout() {
	}

	public void setFormat(int format) {
	}

	public void setKeepScreenOn(boolean screenOn) {
	}

	public Rect getSurfaceFrame() {
		return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	public Surface getSurface() {
		return null;
	}
}
