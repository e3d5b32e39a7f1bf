/*
 * Holds colours in a fixed-length int array addressed by index; the activity argument is not used.
 */
package com.zaltavex.facewarp;

import android.app.Activity;

/*
 * Flat store of ARGB pixel values.
 */
public class PixelBuffer {
	public int[] pixels;
	
	PixelBuffer(int length, Activity activity) {
		pixels = new int[length];
	}
	
	public int getPixel(int pointer) {
		return pixels[pointer];
	}
	
	public void setPixel(int pointer, int color) {
		pixels[pointer] = color;
	}
}
