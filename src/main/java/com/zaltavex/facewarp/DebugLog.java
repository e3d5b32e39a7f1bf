/*
 * Sends messages to AndroidHelpers.log under the tag "facewarpdebug", only while debugEnabled is
 * true.
 */
package com.zaltavex.facewarp;

import com.zaltavex.androidhelpers.AndroidHelpers;

public class DebugLog {

	static boolean debugEnabled = false;

	public static void log(String s) {
		if (debugEnabled) {
			AndroidHelpers.log("facewarpdebug", s);
		}
	}

}
