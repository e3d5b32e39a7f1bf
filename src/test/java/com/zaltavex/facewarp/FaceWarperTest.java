/*
 * Checks FaceWarper directly on synthetic pictures in two colours, passing null where a canvas may
 * be given, so no surface is involved. draggedRight presses at column 40 and drags to column 60 on
 * row 50 with the small goo brush, and several tests start from that state. The map arrays are
 * read at index row * width + column, and toBitmap shows the resulting picture.
 */
package com.zaltavex.facewarp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class FaceWarperTest {
	private static final int LEFT = 0xff000000;
	private static final int RIGHT = 0xffffffff;
	/**
	 * The same Rect is passed to every brush call; these tests never read it.
	 */
	private final Rect area = new Rect();

	/** A picture whose columns before split have one colour and the others another. */
	private static FaceWarper split(int width, int height, int split) {
		Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				picture.setPixel(x, y, x < split ? LEFT : RIGHT);
			}
		}
		return new FaceWarper(picture, null);
	}

	private FaceWarper draggedRight() {
		FaceWarper warper = split(100, 100, 50);
		warper.beginBrush(null, FaceWarpActivity.MODE_SMALL_GOO, 0, 0, 40, 50, area);
		warper.dragBrush(null, FaceWarpActivity.MODE_SMALL_GOO, 0, 0, 60, 50, area);
		return warper;
	}

	@Test
	public void dragStampMovesPixelsTowardTheStrokeAndLeavesFarOnesAlone() {
		Bitmap warped = draggedRight().toBitmap();

		// the stroke ends halfway, at 50, and brings the colour from 40 there
		assertEquals(LEFT, warped.getPixel(50, 50));
		// Column 95 is far enough right of the stroke end to keep RIGHT, and row 5 lies above the
		// brush in both columns checked next.
		assertEquals(RIGHT, warped.getPixel(95, 50));
		assertEquals(LEFT, warped.getPixel(5, 5));
		assertEquals(RIGHT, warped.getPixel(51, 5));
	}

	@Test
	public void undoStampMovesAWarpedPointBackTowardItsPlace() {
		FaceWarper warper = draggedRight();
		// Index 50 * 100 + 50 = 5050 is row 50, column 50 of the 100-wide picture.
		int point = 50 * 100 + 50;
		// After the drag, column 50 samples from x = 40, which is why it shows LEFT.
		assertEquals(40, warper.mapXValues[point], 0.001);

		warper.beginBrush(null, FaceWarpActivity.MODE_SMALL_UNDO, 0, 0, 50, 50, area);
		// One small undo stamp moves the sample from 40 to 42.5, a quarter of the 10-pixel gap
		// back toward 50.
		assertEquals(42.5, warper.mapXValues[point], 0.001);
		for (int i = 0; i < 30; i++) {
			// Repeated big undo stamps bring the sample close enough to 50 that the pixel shows
			// RIGHT again, since column 50 is not left of the split.
			warper.beginBrush(null, FaceWarpActivity.MODE_BIG_UNDO, 0, 0, 50, 50, area);
		}
		assertEquals(RIGHT, warper.toBitmap().getPixel(50, 50));
	}

	@Test
	public void strokesAtThePicturesEdgeStayInsideIt() {
		FaceWarper warper = split(40, 30, 20);
		// The press at the corner followed by a drag far outside the 40 by 30 picture exercises
		// every edge.
		warper.beginBrush(null, FaceWarpActivity.MODE_BIG_GOO, 0, 0, 0, 0, area);
		warper.dragBrush(null, FaceWarpActivity.MODE_BIG_GOO, 0, 0, -50, 80, area);
		warper.beginBrush(null, FaceWarpActivity.MODE_BIG_UNDO, 0, 0, 39, 29, area);

		for (int i = 0; i < 40 * 30; i++) {
			// Each sample, once rounded, must stay within columns 0 to 39 and rows 0 to 29, so
			// toBitmap never reads outside the picture.
			assertTrue(Math.round(warper.mapXValues[i]) >= 0 && Math.round(warper.mapXValues[i]) <= 39);
			assertTrue(Math.round(warper.mapYValues[i]) >= 0 && Math.round(warper.mapYValues[i]) <= 29);
		}
		assertEquals(40, warper.toBitmap().getWidth());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void brushesBesideThePictureWorkOnItsNearestEdge() {
		FaceWarper warper = split(100, 100, 50);
		// brightening beside the left edge, at row 10
		warper.beginBrush(null, 5, 0, 0, -3, 10, area);
		assertEquals(0xff070707, warper.toBitmap().getPixel(0, 10));

		Bitmap surface = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
		// A brush drawn at x = 200, beyond the 100-pixel picture, leaves surface pixel 195 at 0. A
		// brush drawn at x = 95, inside the picture, shows RIGHT there.
		warper.drawBrush(new Canvas(surface), 0, 0, 200, 50, 10);
		assertEquals(0, surface.getPixel(195, 50));
		warper.drawBrush(new Canvas(surface), 0, 0, 95, 50, 10);
		assertEquals(RIGHT, surface.getPixel(95, 50));
	}

	@Test
	public void verticalStrokeMovesPixelsOnlyAlongTheirColumn() {
		// A split of 1 makes column 0 the only LEFT column.
		FaceWarper warper = split(20, 20, 1);
		warper.beginBrush(null, FaceWarpActivity.MODE_BIG_GOO, 0, 0, 5, 5, area);
		warper.dragBrush(null, FaceWarpActivity.MODE_BIG_GOO, 0, 0, 5, 19, area);

		Bitmap warped = warper.toBitmap();
		for (int y = 0; y < 20; y++) {
			// The stroke runs straight down column 5, so no colour may shift sideways. Column 0
			// must stay LEFT in every row.
			assertEquals("row " + y, LEFT, warped.getPixel(0, y));
		}
	}
}
