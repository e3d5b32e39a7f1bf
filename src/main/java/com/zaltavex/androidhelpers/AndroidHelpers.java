/*
 * Groups the static helpers that activities call directly: debug logging, starting the camera app
 * so it writes into a new temporary JPEG, sending a saved JPEG through a chooser, a cookie notice
 * shown once, and adding an ad view to a layout. The only state kept between calls is the cookie
 * acknowledgement, which lives in private shared preferences.
 */
package com.zaltavex.androidhelpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ViewGroup;

import com.google.ads.AdView;

import java.io.File;
import java.io.IOException;

/**
 * Static helpers shared by the activities: logging, the system camera, sharing a saved picture,
 * the cookie notice and the ad banner.
 */
public class AndroidHelpers {
	private static final String TAG = "androidhelpers";
	/**
	 * The same name serves as the preferences file and as the prefix of the key, so the flag is
	 * stored as "cookieconsent.acknowledged" in the file "cookieconsent".
	 */
	private static final String PREFS_NAME = "cookieconsent";
	private static final String PREF_ACKNOWLEDGED = PREFS_NAME + ".acknowledged";

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	public static void log(String message) {
		log(TAG, message);
	}

	/**
	 * Starts the system camera writing into a new temporary file and returns that file's path,
	 * or null when no file could be made.
	 */
	public static String startPhotoActivity(Activity activity, int requestCode) {
		try {
			// createTempFile adds a unique part between "photo" and ".jpg", so repeated calls
			// never overwrite an earlier picture.
			File photo = File.createTempFile("photo", ".jpg", activity.getExternalCacheDir());
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera app writes the picture into this file instead of
			// returning it. The caller therefore needs the returned path to find the picture when
			// the result arrives.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
			activity.startActivityForResult(intent, requestCode);
			return photo.getAbsolutePath();
		} catch (IOException e) {
			// If the file cannot be created, the error is logged, the camera is never started and
			// the caller gets null.
			log("startphotoactivity: " + e.getMessage());
			return null;
		}
	}

	public static void sharePhotoToFacebook(Activity activity, String filename, String message) {
		// The Facebook and Twitter variants pass no subject and differ only in name. The user
		// picks the target app in the chooser.
		sharePhoto(activity, filename, null, message);
	}

	public static void sharePhotoToTwitter(Activity activity, String filename, String message) {
		sharePhoto(activity, filename, null, message);
	}

	public static void sharePhotoToEmail(Activity activity, String filename, String title, String message) {
		sharePhoto(activity, filename, title, message);
	}

	private static void sharePhoto(Activity activity, String filename, String subject, String message) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filename)));
		intent.putExtra(Intent.EXTRA_TEXT, message);
		// The subject is added only when one is given, so a null subject leaves EXTRA_SUBJECT out
		// of the intent.
		if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		activity.startActivity(Intent.createChooser(intent, ""));
	}

	/**
	 * Tells that the app shows ads which may use cookies, until the user acknowledges it once.
	 */
	public static void showCookieConsent(Activity activity) {
		final SharedPreferences preferences = activity.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
		// The preference defaults to false, so the notice shows on first use and on every later
		// start until OK has been pressed.
		if (preferences.getBoolean(PREF_ACKNOWLEDGED, false)) return;
		new AlertDialog.Builder(activity)
				.setTitle("Cookies")
				.setMessage("This app shows ads, which may use cookies to choose what they show.")
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// commit writes the flag synchronously, before the click handler returns.
						preferences.edit().putBoolean(PREF_ACKNOWLEDGED, true).commit();
					}
				})
				.show();
	}

	/**
	 * layoutId must name a ViewGroup in the activity's current content view; otherwise the cast or
	 * the addView call fails.
	 */
	public static void setupAdmobBanner(Activity activity, int layoutId) {
		((ViewGroup) activity.findViewById(layoutId)).addView(new AdView(activity));
	}
}
