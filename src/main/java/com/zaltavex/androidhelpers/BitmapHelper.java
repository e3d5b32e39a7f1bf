/*
 * Loads a bitmap from a file or an app resource, scaled to fit inside or to cover a requested
 * width and height. Each loader reads the image bounds, derives a scale divisor, decodes with a
 * power-of-two sample size no larger than it, then rescales to the original size divided by it.
 * File loads also read the EXIF orientation tag and rotate the result upright.
 */
package com.zaltavex.androidhelpers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.lang.reflect.Method;

public class BitmapHelper {
	/**
	 * Divisor applied to the original dimensions. It is recomputed and overwritten on every load
	 * unless usefactor is set, in which case the constructor's value is used for all loads.
	 */
	public float sizefactor=-1;
	public boolean usefactor=false;
	
	public static final int MODE_SMALLER=1;
	public static final int MODE_JUST_LARGER=2;
	
	public BitmapHelper() {
	}
	
	public BitmapHelper(int sizefactor) {
		this.sizefactor=sizefactor;
		this.usefactor=true;
	}
	
	/**
	 * For orientation 6 or 8 the stored pixels are sideways, so width and height are swapped
	 * before loading and the rotation restores the requested shape. For example, 480x800 asked of
	 * a stored 4000x3000 image loads as 640x480 and rotates to 480x640. Any other value, including
	 * the 0 returned when no tag is read, keeps the bitmap as decoded.
	 */
	public Bitmap LoadBitmapFromFile(String filename, int neededwidth, int neededheight,int mode) throws IOException {
		Bitmap actualbitmap;
		
		switch (getexiforientation(filename)) {
			case 3: 
				actualbitmap=LoadBitmapFromFileBackend(filename, neededwidth, neededheight,mode);
				Matrix matrix180 = new Matrix();
				matrix180.postRotate(180);
				actualbitmap = Bitmap.createBitmap(actualbitmap, 0, 0, actualbitmap.getWidth(), actualbitmap.getHeight(), matrix180, true);
			break;
			case 6: 

				actualbitmap=LoadBitmapFromFileBackend(filename, neededheight, neededwidth,mode);
				Matrix matrix90 = new Matrix();
				matrix90.postRotate(90);
				actualbitmap = Bitmap.createBitmap(actualbitmap, 0, 0, actualbitmap.getWidth(), actualbitmap.getHeight(), matrix90, true);
			break;
			case 8:

				actualbitmap=LoadBitmapFromFileBackend(filename, neededheight, neededwidth,mode);
				Matrix matrix270 = new Matrix();
				matrix270.postRotate(270);
				actualbitmap = Bitmap.createBitmap(actualbitmap, 0, 0, actualbitmap.getWidth(), actualbitmap.getHeight(), matrix270, true);					
			
			break;

			default:
				actualbitmap=LoadBitmapFromFileBackend(filename, neededwidth, neededheight,mode);
			}
		
		return actualbitmap;
	}
	
	public Bitmap LoadBitmapFromFileBackend(String filename, int neededwidth, int neededheight,int mode) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The bounds-only decode fills outWidth and outHeight without allocating pixels; a
		// non-positive outWidth means the data could not be decoded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filename, options);
		int originalwidth=options.outWidth;
		int originalheight=options.outHeight;
		if(originalwidth<=0) throw new IOException("could not decode "+filename);
		Bitmap actualbitmap;
		
		if(!usefactor) {
			// MODE_SMALLER takes the larger ratio so the result fits inside the box, and any other
			// mode takes the smaller ratio so it covers the box. For 4000x3000 into 800x800, max 5
			// gives 800x600 and min 3.75 gives 1066x800.
			if(mode==MODE_SMALLER) sizefactor=Math.max(((float)originalwidth)/((float)neededwidth), ((float)originalheight)/((float)neededheight));
			else sizefactor=Math.min(((float)originalwidth)/((float)neededwidth), ((float)originalheight)/((float)neededheight));
		}
		
		options = new BitmapFactory.Options();
		// highestOneBit of the truncated factor is a power of two not above the factor, so the
		// sampled decode is never smaller than the target: factor 5 samples by 4 (1000x750) and
		// then scales to 800x600. Factors below 1 give 0, hence the floor of 1.
		options.inSampleSize=Math.max(1, Integer.highestOneBit((int)sizefactor));
		actualbitmap=BitmapFactory.decodeFile(filename, options);
		actualbitmap=Bitmap.createScaledBitmap(actualbitmap, (int)(originalwidth/sizefactor),(int)(originalheight/sizefactor), true);

		System.gc();
		return actualbitmap;
	}	
	
	/**
	 * Same steps as LoadBitmapFromFileBackend, decoding from a resource id and with no EXIF
	 * rotation.
	 */
	public Bitmap LoadBitmapFromResource(Resources resources, int id, int neededwidth, int neededheight,int mode) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, id, options);
		int originalwidth=options.outWidth;
		int originalheight=options.outHeight;
		if(originalwidth<=0) throw new IOException("could not decode resource "+id);
		Bitmap actualbitmap;
		
		if(!usefactor) {
			if(mode==MODE_SMALLER) sizefactor=Math.max(((float)originalwidth)/((float)neededwidth), ((float)originalheight)/((float)neededheight));
			else sizefactor=Math.min(((float)originalwidth)/((float)neededwidth), ((float)originalheight)/((float)neededheight));
		}
		
		options = new BitmapFactory.Options();
		options.inSampleSize=Math.max(1, Integer.highestOneBit((int)sizefactor));
		actualbitmap=BitmapFactory.decodeResource(resources, id, options);
		actualbitmap=Bitmap.createScaledBitmap(actualbitmap, (int)(originalwidth/sizefactor),(int)(originalheight/sizefactor), true);

		System.gc();
		return actualbitmap;
	}	
	
	/**
	 * Reads the tag through reflection, so a missing class, an unreadable file or an absent tag
	 * (parseInt of null) all end in the catch and return 0.
	 */
	public int getexiforientation(String filename) {
			int orientation=0;
			try {
				Class[] cArg = new Class[1];
				cArg[0]=String.class;
				Class c = Class.forName("android.media.ExifInterface");
				Object exif= c.getConstructor(cArg).newInstance(filename);
				Method m = c.getMethod("getAttribute", cArg);
				String valstring = (String) m.invoke(exif, "Orientation");
				orientation=Integer.parseInt(valstring);
				
			}	catch (Exception e){
				AndroidHelpers.log("getexiforientation: "+e.getMessage());
		
			}
			return orientation;
	}

}
