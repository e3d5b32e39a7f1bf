package com.zaltavex.androidhelpers;

import android.app.Activity;

/**
 * Base activity of the apps that use these helpers; the options menu shows through the platform
 * action bar.
 */
public class ActionBarManagerActivity extends Activity {

}
