package com.zaltavex.facewarp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Displays the EULA if it has not been accepted yet.
 */
class EulaDialog {

    /**
     * The filename of EULA in assets directory.
     */
    private static final String TAG_ASSET = "EULA";
    /**
     * The name of Shared Preferences file.
     */
    private static final String PREFS_NAME = "eula";
    
    /**
     * The key (boolean) in SharedPreferences that keeps track whether EULA
     * was accepted or not.
     */
    private static final String PREF_ACCEPTED = PREFS_NAME + ".accepted";

    /**
     * Closes <code>closeable</code> and swallows possible exceptions.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            // Null when opening the asset failed before the reader was built.
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignore) {
        }
    }
    
    /**
     * Displays the EULA if necessary.
     *
     * @param activity The Activity to finish if user refuses.
     * @return Whether the user has accepted the EULA already.
     */
    static boolean showEula(final Activity activity) {
        // Acceptance lives in a private preferences file, so clearing app data brings the dialog
        // back.
        final SharedPreferences preferences = activity.getSharedPreferences(
                PREFS_NAME, Activity.MODE_PRIVATE);
        final boolean accepted = preferences.getBoolean(PREF_ACCEPTED, false);
        // The dialog does not block, so the first call returns false even if the user accepts
        // afterwards. A later acceptance is reported through OnEulaAcceptedListener instead.
        if (!accepted) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final TextView eulaTextView = new TextView(activity);
            eulaTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            eulaTextView.setMovementMethod(new ScrollingMovementMethod());
            builder.setView(eulaTextView);
            builder.setTitle(R.string.eula_title);
            // Back cancels the dialog, and both cancel and refuse finish the activity.
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.eula_accept, new EulaAcceptListener(preferences, activity));
            builder.setNegativeButton(R.string.eula_refuse, new EulaRefuseListener(activity));
            builder.setOnCancelListener(new EulaCancelListener(activity));
			eulaTextView.setTextColor(0xffffffff);
            eulaTextView.setText(readEulaText(activity));
            builder.create().show();
        }
        return accepted;
    }

	static void saveAcceptance(final SharedPreferences preferences) {
		// commit writes synchronously before returning.
		preferences.edit().putBoolean(PREF_ACCEPTED, true).commit();
	}
    
	static void finishActivity(Activity activity) {
		activity.finish();
	}

    /**
     * Reads the EULA contents from the assets and returns it as a CharSequence
     * which can be directly set in TextView.
     *
     * @return The EULA contents.
     */
    private static CharSequence readEulaText(final Activity activity) {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(
                    activity.getAssets().open(TAG_ASSET)));
            final StringBuilder sb = new StringBuilder();
            String line;
            // readLine drops line endings, and each line gets '\n' back, so the text ends with a
            // newline.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return sb;
        } catch (IOException ignore) {
            // A missing or unreadable asset gives an empty text, and the dialog is still shown.
            return "";
        } finally {
            closeQuietly(bufferedReader);
        }
    }

}
