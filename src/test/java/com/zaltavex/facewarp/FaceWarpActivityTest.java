/*
 * Drives FaceWarpActivity under Robolectric with a shadowed display surface and native graphics.
 * The tests check the start-up layout and dialogs, that EULA and cookie choices persist across
 * launches, how the default picture is fitted and drawn, how press and drag warp the picture and
 * which surface regions get locked, and how the brush menu sets mode and radius. showing finds
 * dialogs by title. ShadowDialog.reset between launches clears the list of shown dialogs, so later
 * lookups see only the new launch's dialogs. The touch helpers wait on the activity's executor
 * through FaceWarpRun, so assertions run after drawing has finished.
 */
package com.zaltavex.facewarp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TableRow;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDisplaySurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceWarpActivityTest {

	/**
	 * Returns the first shown dialog that is still showing and has exactly this title, or null if
	 * none does. The AlertDialog cast is only applied to dialogs that are still showing.
	 */
	private static AlertDialog showing(String title) {
		for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && title.contentEquals(shadowOf((AlertDialog) dialog).getTitle())) return (AlertDialog) dialog;
		}
		return null;
	}

	@Test
	public void startShowsFullScreenLayoutNoticesAndBanner() {
		FaceWarpActivity activity = Robolectric.buildActivity(FaceWarpActivity.class).setup().get();

		// Tests the FLAG_FULLSCREEN bit of the window flags; the other flags may hold anything.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(activity.surfaceView.getParent() instanceof TableRow);
		// A non-zero size shows that setup() already ran a layout pass.
		assertTrue(activity.surfaceView.getWidth() > 0 && activity.surfaceView.getHeight() > 0);
		assertTrue(((ViewGroup) activity.findViewById(R.id.admobplaceholderlayout)).getChildAt(0) instanceof AdView);
		assertTrue(showing("Cookies") != null);
		AlertDialog eula = showing("License Agreement");
		assertTrue(eula.isShowing());
		// The state stays STATE_NO_IMAGE until the surface is shown.
		assertEquals(FaceWarpActivity.STATE_NO_IMAGE, activity.state);
	}

	@Test
	public void eulaAcceptedIsStoredAndNotAskedAgain() {
		FaceWarpActivity first = Robolectric.buildActivity(FaceWarpActivity.class).setup().get();
		showing("License Agreement").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The click posts its effects to the main looper; idling runs them before isFinishing is
		// read.
		FaceWarpRun.idle();
		assertFalse(first.isFinishing());

		ShadowDialog.reset();
		// Robolectric keeps shared preferences within a test, so this second launch sees the
		// stored acceptance. A new test starts with nothing accepted.
		Robolectric.buildActivity(FaceWarpActivity.class).setup();
		assertEquals(null, showing("License Agreement"));
	}

	@Test
	public void eulaRefusedOrBackFinishesAndAsksAgain() {
		FaceWarpActivity refused = Robolectric.buildActivity(FaceWarpActivity.class).setup().get();
		showing("License Agreement").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		FaceWarpRun.idle();
		assertTrue(refused.isFinishing());

		ShadowDialog.reset();
		FaceWarpActivity back = Robolectric.buildActivity(FaceWarpActivity.class).setup().get();
		// Back on the EULA dialog must end the activity just as refusing does.
		showing("License Agreement").onBackPressed();
		FaceWarpRun.idle();
		assertTrue(back.isFinishing());
	}

	@Test
	public void cookieNoticeShownUntilAcknowledged() {
		Robolectric.buildActivity(FaceWarpActivity.class).setup();
		AlertDialog notice = showing("Cookies");
		// The cookie notice is not cancelable, so it is still showing after back.
		notice.onBackPressed();
		assertTrue(notice.isShowing());

		ShadowDialog.reset();
		Robolectric.buildActivity(FaceWarpActivity.class).setup();
		showing("Cookies").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		FaceWarpRun.idle();

		ShadowDialog.reset();
		Robolectric.buildActivity(FaceWarpActivity.class).setup();
		assertEquals(null, showing("Cookies"));
	}

	@Test
	public void surfaceShowsDefaultPictureFittedAndCentred() throws Exception {
		FaceWarpActivity activity = FaceWarpRun.startShowing();
		ShadowDisplaySurface display = Shadow.extract(activity.surfaceView);

		// arc3 is square, so it fits the smaller side of the surface
		int side = Math.min(activity.surfaceView.getWidth(), activity.surfaceView.getHeight());
		// The picture's width and height both equal the smaller side of the surface.
		assertEquals(side, activity.manipulatedImage.width);
		assertEquals(side, activity.manipulatedImage.height);
		assertEquals(FaceWarpActivity.STATE_WARP_RUNNING, activity.state);
		int centreX = display.bitmap.getWidth() / 2;
		int centreY = display.bitmap.getHeight() / 2;
		// The pixel at the picture's centre must appear at the surface's centre, within the 16-bit
		// tolerance of assertShown.
		assertShown(activity.manipulatedImage.toBitmap().getPixel(side / 2, side / 2), display.bitmap.getPixel(centreX, centreY));
		// top is the height of the empty band above the centred picture. For example, a 480 by 800
		// surface gives side 480 and top (800 - 480) / 2 = 160, so the pixel at row 80 must be 0.
		int top = (display.bitmap.getHeight() - side) / 2;
		assertEquals(0, display.bitmap.getPixel(centreX, top / 2));
		// Row top + 1 of the surface must show picture row 1, which places the picture's top edge
		// exactly at top.
		assertShown(activity.manipulatedImage.toBitmap().getPixel(side / 2, 1), display.bitmap.getPixel(centreX, top + 1));
	}

	/** The surface shows colours at 16-bit depth: each channel within 8 of the picture's. */
	static void assertShown(int expected, int shown) {
		// The shifts 0, 8, 16 and 24 select the blue, green, red and alpha bytes of the ARGB ints,
		// and each byte may differ by up to 8.
		for (int shift = 0; shift < 32; shift += 8) {
			assertEquals(expected >>> shift & 0xff, shown >>> shift & 0xff, 8);
		}
	}

	private static MotionEvent event(int action, long downTime, int x, int y) {
		// Every event of one gesture shares downTime; eventTime is now and metaState is 0.
		return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
	}

	/** Presses at a point of the surface, waits for the press to show and drags by dy. */
	private static void pressAndDrag(FaceWarpActivity activity, int x, int y, int dy) throws Exception {
		int[] row = new int[2];
		// Callers pass y relative to the surface. The screen top of the row holding the surface,
		// row[1], is added to each event's y.
		activity.drawTableRow.getLocationOnScreen(row);
		long down = SystemClock.uptimeMillis();
		activity.surfaceView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, down, x, y + row[1]));
		// Advancing the main looper past the tap timeout runs whatever is posted for the press
		// before the test waits for drawing.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + 10));
		FaceWarpRun.awaitDrawing(activity);
		if (dy != 0) {
			activity.surfaceView.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, down, x, y + dy + row[1]));
			FaceWarpRun.awaitDrawing(activity);
		}
		activity.surfaceView.dispatchTouchEvent(event(MotionEvent.ACTION_UP, down, x, y + dy + row[1]));
	}

	@Test
	public void pressAndDragWarpThePictureAndRedrawTheRegion() throws Exception {
		FaceWarpActivity activity = FaceWarpRun.startShowing();
		ShadowDisplaySurface display = Shadow.extract(activity.surfaceView);
		Bitmap before = activity.manipulatedImage.toBitmap();
		// offsetY is the band above the centred picture. It converts surface rows into picture
		// rows in the checks below.
		int offsetY = (activity.surfaceView.getHeight() - activity.manipulatedImage.height) / 2;
		// the lower edge of arc3's disc, dragged down
		int x = activity.surfaceView.getWidth() / 2;
		// A third of the picture height below the centre lies inside the picture, because the
		// picture extends only half its height below the centre.
		int y = activity.surfaceView.getHeight() / 2 + activity.manipulatedImage.height / 3;

		display.locks.clear();
		pressAndDrag(activity, x, y, 40);

		// small goo: a press stamps the region around the touch, the drag the one around its end
		assertEquals(new Rect(x - 30, y - 30, x + 30, y + 30), display.locks.get(0));
		// Dragging by 40 moves the stamp centre from y to y + 40, so the second locked region
		// spans y + 10 to y + 70. The 60-pixel width of both regions matches the small radius of
		// 30.
		assertEquals(new Rect(x - 30, y + 10, x + 30, y + 70), display.locks.get(1));
		Bitmap after = activity.manipulatedImage.toBitmap();
		// imageX turns the surface x into a picture column by subtracting the left band of the
		// centred picture.
		int imageX = x - (activity.surfaceView.getWidth() - activity.manipulatedImage.width) / 2;
		int changed = 0;
		for (int py = 0; py < after.getHeight(); py++) {
			if (after.getPixel(imageX, py) != before.getPixel(imageX, py)) changed++;
		}
		assertTrue(changed > 0);
		// A pixel near the picture's corner lies far outside both stamps and must not change.
		assertEquals(before.getPixel(2, 2), after.getPixel(2, 2));
		// Surface row y + 15 lies inside the redrawn region; subtracting offsetY gives the picture
		// row that should appear there.
		assertShown(after.getPixel(imageX, y + 15 - offsetY), display.bitmap.getPixel(x, y + 15));
	}

	@Test
	public void brushMenuChoosesModeAndRadius() throws Exception {
		FaceWarpActivity activity = FaceWarpRun.startShowing();
		ShadowDisplaySurface display = Shadow.extract(activity.surfaceView);
		// Each row holds a menu item, the gooMode it must set and its brush radius. The locked
		// width is twice the radius, for example 2 * 60 = 120 for the big brushes.
		int[][] choices = { { R.id.menubiggoo, 0, 60 }, { R.id.menusmallgoo, 1, 30 }, { R.id.menubigundo, 2, 60 }, { R.id.menusmallundo, 3, 30 } };
		int x = activity.surfaceView.getWidth() / 2;
		int y = activity.surfaceView.getHeight() / 2;
		for (int[] choice : choices) {
			assertTrue(shadowOf(activity).clickMenuItem(choice[0]));
			assertEquals(choice[1], activity.gooMode);
			display.locks.clear();
			// With dy 0 there is only a press, so the first lock is the region stamped around it.
			pressAndDrag(activity, x, y, 0);
			assertEquals(2 * choice[2], display.locks.get(0).width());
		}
	}
}
