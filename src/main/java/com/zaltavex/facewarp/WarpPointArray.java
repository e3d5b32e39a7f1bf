/*
 * Fixed-size float array with index accessors; the activity argument is not stored.
 */
package com.zaltavex.facewarp;

import android.app.Activity;

public class WarpPointArray
{
	public float[] values;
	WarpPointArray(int size, Activity activity)
	{
		values = new float[size];
	}
	public float getValue(int i )
	{
		return values[i];
	}
	public void setValue(int i, float val)
	{
		values[i] = val;
	}
}
