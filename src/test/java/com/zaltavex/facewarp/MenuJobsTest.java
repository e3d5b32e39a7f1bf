/*
 * Runs the activity's menu actions end to end under Robolectric, with a shadowed surface and a
 * camera shadow that delivers a real JPEG. Each test starts from startShowing, so a picture is
 * already on screen. A test clicks a menu item, plays the other screen itself (the camera screen,
 * FileDialog or the Facebook dialog) and hands its result back with receiveResult. It then checks
 * the picture size, the stored file, the intent sent or the toast. failuresAreToldByToast walks
 * the error paths in one activity, replacing the media provider and the Facebook object along the
 * way.
 */
package com.zaltavex.facewarp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.facebook.android.Facebook;
import com.lamerman.FileDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ShadowDisplaySurface.class, MenuJobsTest.CameraTakingJpeg.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuJobsTest {
	/** Plays the camera's part: the picture it takes is a real JPEG of 40x30 pixels. */
	@Implements(Camera.class)
	public static class CameraTakingJpeg extends ShadowCamera {
		/**
		 * Robolectric injects the real Camera here, so the JPEG callback receives the same camera
		 * object the app holds.
		 */
		@RealObject
		Camera camera;

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, bytes);
			jpeg.onPictureTaken(bytes.toByteArray(), camera);
		}
	}

	private FaceWarpActivity activity;
	// The surface height is recorded after the surface is shown and is used by the size checks for
	// fitted pictures.
	private int surfaceHeight;

	@Before
	public void startWithPicture() throws Exception {
		activity = FaceWarpRun.startShowing();
		surfaceHeight = activity.surfaceView.getHeight();
	}

	// Writes a blank JPEG of the given size. A non-null orientation is stored as the EXIF
	// orientation tag in a second step, after the file has been closed.
	private static String writeJpeg(File file, int width, int height, String orientation) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		if (orientation != null) {
			ExifInterface exif = new ExifInterface(file.getPath());
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
			exif.saveAttributes();
		}
		return file.getPath();
	}

	// The menu click must be handled. The result is the next activity started for a result, or
	// null if none was started.
	private IntentForResult menu(int item) {
		assertTrue(shadowOf(activity).clickMenuItem(item));
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	private void returnResult(IntentForResult request, Activity answered) {
		// Hands the answered activity's result code and intent back to the main activity, as the
		// system would when that activity finishes.
		shadowOf(activity).receiveResult(request.intent, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
	}

	/** Ends the 30 second wait of the app's temporary file deleter, once it runs. */
	private static void hurryTempFileDeleter(File file) throws Exception {
		// Tries up to 250 times with 20 ms sleeps, about 5 seconds in all. Each try interrupts
		// every thread whose stack holds a TempFileDeleter frame, and the loop stops as soon as
		// the file is gone.
		for (int tries = 0; file.exists() && tries < 250; tries++) {
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				for (StackTraceElement frame : thread.getStackTrace()) {
					if (frame.getClassName().equals(TempFileDeleter.class.getName())) thread.interrupt();
				}
			}
			Thread.sleep(20);
		}
	}

	private static Bitmap decode(File file) {
		return BitmapFactory.decodeFile(file.getPath());
	}

	@Test
	public void takePhotoOpensCameraAndWarpsItsTurnedPicture() throws Exception {
		IntentForResult request = menu(R.id.menutakephoto);
		assertEquals(MyCamera.class.getName(), request.intent.getComponent().getClassName());
		assertEquals(FaceWarpActivity.REQUEST_CAMERA, request.requestCode);
		// The camera key on the main activity must open MyCamera too.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_CAMERA, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA)));
		assertEquals(MyCamera.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

		MyCamera screen = Robolectric.buildActivity(MyCamera.class, request.intent).setup().get();
		ShadowDisplaySurface.show(screen.findViewById(R.id.surface_camera));
		// The preview size that was set must be one of the sizes the camera reports as supported.
		Camera.Size preview = screen.camera.getParameters().getPreviewSize();
		assertTrue(screen.camera.getParameters().getSupportedPreviewSizes().contains(preview));
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_CAMERA, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA)));
		assertTrue(shadowOf(screen.camera).hasRequestedAutoFocus());
		screen.findViewById(R.id.mycamera_snapbutton).performClick();
		// The snap button asks for autofocus. Reporting focus success lets the app take the
		// picture, and the camera shadow answers at once with the JPEG.
		shadowOf(screen.camera).invokeAutoFocusCallback(true, screen.camera);

		assertTrue(screen.isFinishing());
		File photo = new File(shadowOf(screen).getResultIntent().getStringExtra("PHOTO_LOCATION"));
		// The camera delivered 40 by 30, but the saved file is 30 wide, so the screen stored the
		// picture turned a quarter turn.
		assertEquals(30, decode(photo).getWidth());
		returnResult(request, screen);
		// the 40x30 picture, turned upright and fitted to the surface
		assertEquals(surfaceHeight, activity.manipulatedImage.height);
		// The height fills the surface and the width scales by 30/40; an 800-pixel surface, for
		// example, gives 600, with a tolerance of 1 for rounding.
		assertEquals(surfaceHeight * 30 / 40, activity.manipulatedImage.width, 1);
		// The photo still exists right after loading; only TempFileDeleter removes it, once its
		// wait ends.
		assertTrue(photo.exists());
		hurryTempFileDeleter(photo);
		assertFalse(photo.exists());
	}

	@Test
	public void loadFromGalleryTakesThePickedPicturesPath() throws Exception {
		IntentForResult pick = menu(R.id.menufromgallery);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// the gallery holds a 60x20 picture
		ContentResolver resolver = activity.getContentResolver();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "gallery.jpg");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		// The picture is inserted into Robolectric's media store and its bytes are written through
		// the returned URI, so the app can read it back from the picked URI.
		Uri picked = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		OutputStream out = resolver.openOutputStream(picked);
		Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

		assertEquals(activity.surfaceView.getWidth(), activity.manipulatedImage.width);
		// The 60 by 20 picture is wide, so it fits the surface width and its height is a third of
		// it; for example 480 gives 160.
		assertEquals(activity.surfaceView.getWidth() / 3, activity.manipulatedImage.height, 1);
	}

	@Test
	public void saveToGalleryInsertsTheJpeg() throws Exception {
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menutogallery));

		assertEquals("Saved to gallery.", ShadowToast.getTextOfLatestToast());
		ContentResolver resolver = activity.getContentResolver();
		Cursor rows = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE }, null, null, null);
		assertTrue(rows.moveToFirst());
		assertEquals("image/jpeg", rows.getString(1));
		Uri row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.getLong(0));
		rows.close();
		InputStream stored = resolver.openInputStream(row);
		assertEquals(activity.manipulatedImage.width, BitmapFactory.decodeStream(stored).getWidth());
		stored.close();
	}

	private static FileDialog chooser(IntentForResult request, int mode) {
		assertEquals(mode, request.intent.getIntExtra("SELECTION_MODE", -1));
		// Both choosers must start at the external storage root; loading uses mode 1 and saving
		// uses mode 0.
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), request.intent.getStringExtra("START_PATH"));
		return Robolectric.buildActivity(FileDialog.class, request.intent).setup().get();
	}

	@Test
	public void loadFromFileHonoursTheExifTurn() throws Exception {
		// EXIF orientation 6 means the picture must be shown turned a quarter turn, so the 60 by
		// 20 file appears 20 wide and 60 high.
		writeJpeg(new File(Environment.getExternalStorageDirectory(), "turned.jpg"), 60, 20, "6");
		IntentForResult open = menu(R.id.menufromsd);
		FileDialog dialog = chooser(open, 1);
		ListView list = dialog.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Clicks the entry whose adapter item is exactly the file name.
			if ("turned.jpg".equals(list.getAdapter().getItem(i))) shadowOf(list).performItemClick(i);
		}
		returnResult(open, dialog);

		assertEquals(surfaceHeight, activity.manipulatedImage.height);
		// The turned 20 by 60 picture is tall, so its height fills the surface and its width is a
		// third of that.
		assertEquals(surfaceHeight / 3, activity.manipulatedImage.width, 1);
	}

	@Test
	public void saveToFileAddsJpgToTheTypedName() {
		IntentForResult save = menu(R.id.menutosd);
		FileDialog dialog = chooser(save, 0);
		// Reaches the row that holds the file name EditText and its button, two levels below the
		// dialog's content view; the path depends on FileDialog's layout.
		ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		((EditText) row.getChildAt(0)).setText("warped");
		// Only "warped" was typed, yet the file below is read as "warped.jpg", so saving adds the
		// extension.
		row.getChildAt(1).performClick();
		returnResult(save, dialog);

		Bitmap saved = decode(new File(Environment.getExternalStorageDirectory(), "warped.jpg"));
		assertEquals(activity.manipulatedImage.width, saved.getWidth());
	}

	@Test
	public void shareToFacebookPostsTheTypedMessageOnOkOnly() throws Exception {
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menusharefacebook));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof FacebookMessageDialog);
		((EditText) dialog.findViewById(R.id.messageedittext)).setText("my warp");
		dialog.findViewById(R.id.facebookdialogokbutton).performClick();
		assertEquals("Uploading to Facebook..", ShadowToast.getTextOfLatestToast());
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Joins any running upload thread so its outcome has been posted before the main
			// looper is idled.
			if (thread instanceof FacebookShareThread) thread.join();
		}
		FaceWarpRun.idle();

		assertEquals("Your pic was posted to Facebook.", ShadowToast.getTextOfLatestToast());
		// The Facebook object keeps each posted bundle in feed; the first one must hold the typed
		// message, the app link and a picture path ending in ".jpg".
		Bundle post = activity.facebook.feed.get(0);
		assertEquals("my warp", post.getString("message"));
		assertEquals(activity.getString(R.string.appurl), post.getString("link"));
		assertTrue(post.getString("picture").endsWith(".jpg"));

		assertTrue(shadowOf(activity).clickMenuItem(R.id.menusharefacebook));
		// The second click shows the same dialog object again. Cancel then closes it, and feed
		// still holds only the first post.
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.facebookdialogcancelbutton).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(1, activity.facebook.feed.size());
	}

	// Gives the package manager just enough data, a package and an activity name, to return this
	// client for a query.
	private static ResolveInfo client(String packageName) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Share";
		return info;
	}

	@Test
	public void shareToTwitterSendsToTheFirstClientByPreference() {
		Intent query = new Intent(Intent.ACTION_SEND).setType("text/plain");
		// com.twidroid is registered first, yet com.twitter.android receives the intent, so the
		// client is chosen by the app's preference order and not by query order.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(query, client("com.twidroid"));
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(query, client("com.twitter.android"));

		assertTrue(shadowOf(activity).clickMenuItem(R.id.menusharetwitter));

		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.twitter.android", sent.getComponent().getPackageName());
		assertEquals(activity.getString(R.string.twittermessage) + " " + activity.getString(R.string.appurl), sent.getStringExtra(Intent.EXTRA_TEXT));
		// The stream URI must point to a file that decodes as a picture.
		assertNotNull(decode(new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath())));
	}

	@Test
	public void shareByEmailOffersAMailWithSubjectTextAndPicture() {
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menushareemail));

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the mail intent in EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals(activity.getString(R.string.emailtitle), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getString(R.string.appurl)));
		assertNotNull(decode(new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath())));
	}

	@Test
	public void failuresAreToldByToast() throws Exception {
		IntentForResult save = menu(R.id.menutosd);
		File notAFolder = new File(writeJpeg(new File(activity.getCacheDir(), "plain.jpg"), 4, 4, null));
		// The chosen path lies under a regular file instead of a folder, so writing there fails
		// and the save toast appears.
		shadowOf(activity).receiveResult(save.intent, Activity.RESULT_OK, new Intent().putExtra("RESULT_PATH", notAFolder + "/x.jpg"));
		assertEquals("Sorry, could not save image.", ShadowToast.getTextOfLatestToast());

		// a media store without an SD card refuses the picture
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			public boolean onCreate() {
				return true;
			}

			public Uri insert(Uri uri, ContentValues values) {
				throw new UnsupportedOperationException("no SD card");
			}

			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				return null;
			}

			public String getType(Uri uri) {
				return null;
			}

			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menutogallery));
		assertEquals("Sorry, could not save image to gallery, no SD Card?", ShadowToast.getTextOfLatestToast());

		// No ACTION_SEND client is registered in this test, so the Twitter share finds none.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menusharetwitter));
		assertEquals("Sorry, no twitter client found.", ShadowToast.getTextOfLatestToast());

		// the server answers "false" to an upload without a picture
		activity.facebook = new Facebook(activity.getString(R.string.appid));
		// run() is called on the test thread rather than start(), so the outcome is posted before
		// idle() runs it.
		new FacebookShareThread(activity, new Bundle(), new Bundle()).run();
		FaceWarpRun.idle();
		assertEquals("Could not post to Facebook.", ShadowToast.getTextOfLatestToast());

		// a folder is no picture, and the picture shown stays
		FaceWarper shown = activity.manipulatedImage;
		IntentForResult open = menu(R.id.menufromsd);
		// START_PATH holds the external storage folder, which is handed back as the picture to
		// load.
		shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, new Intent().putExtra("RESULT_PATH", save.intent.getStringExtra("START_PATH")));
		assertEquals("Sorry, could not load image.", ShadowToast.getTextOfLatestToast());
		// The failed load leaves the same FaceWarper in place.
		assertSame(shown, activity.manipulatedImage);

		// before the surface shows a picture there is none to share
		activity = FaceWarpRun.startAccepted();
		// Clearing first makes the assertNull below check only what the share click started.
		shadowOf(activity).clearNextStartedActivities();
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menushareemail));
		assertEquals("Sorry, could not save image.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menusharefacebook));
		assertEquals("Could not post to Facebook.", ShadowToast.getTextOfLatestToast());
	}
}
