/*
 * Runs the main editing screen: a photo from a file dialog, the camera or the gallery is loaded
 * through BitmapHelper at the drawing surface's size, wrapped in a FaceWarper, and drawn by
 * CanvasDrawTask jobs on a single-thread executor. The state field, the executor and
 * manipulatedImage are shared between loadImage and startManipulationTask, and loadImage replaces
 * the executor on each successful load. The menu sets gooMode or starts an action, and
 * onActivityResult routes each returning activity by request code. Exports compress the current
 * FaceWarper bitmap to JPEG for files, the gallery, email, a Twitter client or a Facebook upload.
 */
package com.zaltavex.facewarp;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.TableRow;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.zaltavex.androidhelpers.ActionBarManagerActivity;
import com.zaltavex.androidhelpers.AndroidHelpers;
import com.zaltavex.androidhelpers.BitmapHelper;
import com.lamerman.FileDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the loaded FaceWarper and moves it through the STATE_* values as images load and warping
 * starts.
 */
public class FaceWarpActivity extends ActionBarManagerActivity implements Facebook.DialogListener {
	/**
	 * Brush modes stored in gooMode by the first four menu items; small goo is the starting mode.
	 */
	public final static int MODE_BIG_GOO=0;
	public final static int MODE_SMALL_GOO=1;
	public final static int MODE_BIG_UNDO=2;
	public final static int MODE_SMALL_UNDO=3;
	
	/**
	 * Request codes given to startActivityForResult or facebook.authorize and matched in
	 * onActivityResult.
	 */
	public final static int REQUEST_SAVE_FILE=11;
	public final static int REQUEST_LOAD_FILE=12;
	public final static int REQUEST_CAMERA=13;
	public final static int REQUEST_GALLERY=14;
	public final static int REQUEST_FACEBOOK_AUTH=21;
	
	/**
	 * Load states. The field starts at STATE_NO_IMAGE; loadImage moves it to READY, or to
	 * WARP_RUNNING when a warp was waiting or running.
	 */
	public final static int STATE_NO_IMAGE=31;
	public final static int STATE_LOAD_WAIT=32;
	public final static int STATE_WARP_RUNNING=33;
	public final static int STATE_READY=34;
	
	
	/**
	 * Id passed to showDialog and answered by onCreateDialog.
	 */
	public final static int DIALOG_FACEBOOK_SHARE=41;
	
	SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;
	/**
	 * Single worker for draw tasks; loadImage ends it with shutdownNow and makes a new one on
	 * every successful decode.
	 */
	ExecutorService executor;
	TableRow drawTableRow;
	Facebook facebook;
	
	/**
	 * Path returned by startPhotoActivity, loaded by the camera result unless that result carries
	 * a PHOTO_LOCATION extra.
	 */
	String imagePath;
	
	

	int gooMode=MODE_SMALL_GOO;
	/**
	 * Null until the first image loads; saveBitmapToFile, saveToGallery and shareToFacebook check
	 * it before exporting.
	 */
	FaceWarper manipulatedImage= null;
	int state=STATE_NO_IMAGE;
	boolean drawingEnabled=true; 
	
	
	int[] rowLocation=new int[2];
	
	/**
	 * Built with no fixed factor, so the scale is recomputed from the surface size on each load.
	 */
	BitmapHelper bitmapHelper=new BitmapHelper();
	
	/**
	 * Inserts a JPEG row into the external images table for a file that must already exist, since
	 * SIZE is read from it now. The bucket is keyed by the hash of the lowercased parent path and
	 * named after the lowercased folder. Location columns are set only when loc is given, and the
	 * Uri from insert is returned.
	 */
	Uri addImageToMediaStore(String filepath, String title, String desc, long date, int orientation, Location loc) {
	    ContentValues v = new ContentValues();
	    v.put(Images.ImageColumns.TITLE, title);
	    v.put(Images.ImageColumns.DISPLAY_NAME, new File(filepath).getName());
	    v.put(Images.ImageColumns.DESCRIPTION, desc);
	    v.put(Images.ImageColumns.DATE_ADDED, date);
	    v.put(Images.ImageColumns.DATE_TAKEN, date);
	    v.put(Images.ImageColumns.DATE_MODIFIED, date);
	    v.put(Images.ImageColumns.MIME_TYPE, "image/jpeg");
	    v.put(Images.ImageColumns.ORIENTATION, orientation);
	    File f = new File(filepath);
	    File parent = f.getParentFile();
	    String path = parent.toString().toLowerCase();
	    String name = parent.getName().toLowerCase();
	    v.put(Images.ImageColumns.BUCKET_ID, path.hashCode());
	    v.put(Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
	    v.put(Images.ImageColumns.SIZE, f.length());
	    if (loc != null) {
	        v.put(Images.ImageColumns.LATITUDE, loc.getLatitude());
	        v.put(Images.ImageColumns.LONGITUDE, loc.getLongitude());
	    }
	    v.put("_data", filepath);
	    return getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, v);

	}	
	

	public String getCaption(boolean facebook) {
		return null;
	}
	
	

	/**
	 * The cancel and both error callbacks only log; no state changes and the user is told nothing.
	 */
	@Override
	public void onCancel() {
    	DebugLog.log("facebook client oncancel");
	}

	
	/**
	 * An empty bundle means skip and does nothing. A bundle without post_id opens the share
	 * dialog, and one with post_id is only logged.
	 */
	@Override
	public void onComplete(Bundle values) {
    	DebugLog.log("facebook client oncomplete");
		if (values.isEmpty()) {
            DebugLog.log("facebook client oncomplete, skip clicked");
        }
        else {
            if (!values.containsKey("post_id")) {
                DebugLog.log("facebook client oncomplete, no postid, proceeding to share");
                showFacebookShareDialog();
            }

            
        }
	}

	
	@Override
	public void onError(DialogError e) {
    	DebugLog.log("facebook client onerror");
	}


	
	@Override
	public void onFacebookError(FacebookError e) {
    	DebugLog.log("facebook client onfacebookerror");
	}
	
	
	public boolean saveBitmapToFile(String filename) {

		// Adds .jpg unless the name already ends in .jpg or .jpeg in any case: "/sdcard/pic"
		// becomes "/sdcard/pic.jpg", while "A.JPEG" stays as it is.
		if(!filename.toLowerCase().endsWith(".jpg") && !filename.toLowerCase().endsWith(".jpeg")) filename=filename+".jpg";
		if (manipulatedImage == null) {
			Toast.makeText(this,"Sorry, could not save image.",Toast.LENGTH_LONG).show();
			return false;
		}
		try  {
			// Writes a quality-100 JPEG. Any open or write failure ends with the toast and false,
			// so callers share only when this returns true.
			OutputStream receiver = new FileOutputStream(new File(filename));
			manipulatedImage.toBitmap().compress(Bitmap.CompressFormat.JPEG, 100, receiver);
			receiver.close();
			System.gc();
		} catch (FileNotFoundException e) {
			Toast.makeText(this,"Sorry, could not save image.",Toast.LENGTH_LONG).show();
			return false;
		} catch (IOException e) {
			Toast.makeText(this,"Sorry, could not save image.",Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}
	
	public String buildOutputPath(String extension) {
		// Fixed folder under external storage. mkdirs creates it when absent; a folder that can't
		// be made surfaces later as the FileNotFoundException in saveBitmapToFile.
		String outputfilepath=Environment.getExternalStorageDirectory().getAbsoluteFile().toString()+ "/Android/data/com.example.facewarp/files/";
		File destdirectory=new File(outputfilepath);
		destdirectory.mkdirs();
	    // Minutes and seconds are joined without a separator and the name only resolves to the
	    // second, so two calls within one second return the same path.
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mmss",Locale.US);	
	    
	    
		return outputfilepath+"facewarp-"+sdf.format(new Date())+extension;
	}

	
	public void takePhoto () {
		// The returned path is kept and loaded when REQUEST_CAMERA comes back.
		imagePath=AndroidHelpers.startPhotoActivity(this, REQUEST_CAMERA);
	}
	
	/**
	 * Opens the camera and releases it after 200 ms purely as a probe. When that fails the toast
	 * is shown, but MyCamera is still started for REQUEST_CAMERA.
	 */
	public void launchCamera () {
		try {
			Camera camera=Camera.open();
			Thread.sleep(200);
			camera.release();
		} catch (Exception e) {
			Toast.makeText(this,"No camera found.",Toast.LENGTH_LONG).show();
		}
		
		
		Intent camerastart = new Intent(getBaseContext(), MyCamera.class);
		startActivityForResult(camerastart,REQUEST_CAMERA);
	}	
	
	/**
	 * Dereferences manipulatedImage without a check, so it must only run once an image is loaded.
	 */
	public void shareSimpleToFacebook(String caption) {
		
    	DebugLog.log("simplesharetofbben");
		Toast.makeText(this,"Uploading to Facebook..",Toast.LENGTH_LONG).show();


        // params carries the JPEG bytes under "picture" and feedParams carries the message, link
        // and name; both bundles are handed to FacebookShareThread, which is started at the end.
        Bundle params = new Bundle();
        Bundle feedParams = new Bundle();
        feedParams.putString("message", caption);
        feedParams.putString("link", getString(R.string.appurl));
        feedParams.putString("name", getString(R.string.app_name));

        ByteArrayOutputStream bostream = new ByteArrayOutputStream();
        // Compresses the whole bitmap into memory at quality 100; the compress result is only
        // logged, and the array length logged below shows what was produced.
        DebugLog.log("comress success: "+ manipulatedImage.toBitmap().compress(Bitmap.CompressFormat.JPEG, 100, bostream));
        byte[] byte_arr = bostream.toByteArray();
        System.gc();
        
        
    	params.putByteArray("picture", byte_arr);
    	DebugLog.log ("byte array length "+byte_arr.length);
    	

    	DebugLog.log("simplesharetofbben request parameterek keszen vannak");

        FacebookShareThread shareThread=new FacebookShareThread(this, params, feedParams);
        shareThread.start();
        
	}
	
	/**
	 * Opens the file picker at the external storage root. It differs from the load dialog only in
	 * SELECTION_MODE and request code, and the chosen RESULT_PATH is saved in onActivityResult.
	 */
	public void openSaveToFileDialog () {
		Intent intent = new Intent(getBaseContext(), FileDialog.class);
        intent.putExtra("START_PATH", Environment.getExternalStorageDirectory().getAbsoluteFile().toString());
        intent.putExtra("SELECTION_MODE", 0);

        
        startActivityForResult(intent, REQUEST_SAVE_FILE);

	}
	
	public void loadImage(String filename) {
		try {
			// Uses the surface's current size, so the surface must already be laid out with a
			// non-zero width and height. MODE_SMALLER fits the whole image inside the view. A file
			// that can't be decoded leaves the current image in place.
			Bitmap loadedBitmap = bitmapHelper.LoadBitmapFromFile(filename, surfaceView.getWidth(), surfaceView.getHeight(), BitmapHelper.MODE_SMALLER);
			
			// shutdownNow interrupts the task bound to the old FaceWarper and drops queued ones. A
			// shut-down executor rejects new tasks, so a fresh one is needed for
			// startManipulationTask below.
			executor.shutdownNow();
			executor=Executors.newSingleThreadExecutor();
			// Dropping the old image before building the new one lets its buffers be reclaimed
			// before the new ones are allocated.
			manipulatedImage=null;
			System.gc();
	    	DebugLog.log("startmanip goo letrehozas jon "+filename);
			manipulatedImage = new FaceWarper(loadedBitmap, this);
			System.gc();
	    	DebugLog.log("startmanip goo letrehozas kesz ");
			
			
			// A first image only becomes READY and starts nothing. If a warp was waiting or
			// running, a draw task for the new image is queued and the state becomes WARP_RUNNING;
			// READY stays READY.
			switch (state) {
				case STATE_NO_IMAGE: 
					state=STATE_READY;
				break;
				case  STATE_LOAD_WAIT: 
					startManipulationTask();
					state=STATE_WARP_RUNNING;
				break;
				case STATE_WARP_RUNNING:
					startManipulationTask(); 
					state=STATE_WARP_RUNNING;
				break;
			}
			

		} catch (IOException e) {
			Toast.makeText(this,"Sorry, could not load image.",Toast.LENGTH_LONG).show();
	    	
		}
	}	

	public void openLoadFromFileDialog () {
		Intent intent = new Intent(getBaseContext(), FileDialog.class);
        intent.putExtra("START_PATH", Environment.getExternalStorageDirectory().getAbsoluteFile().toString());
        intent.putExtra("SELECTION_MODE", 1);
        startActivityForResult(intent, REQUEST_LOAD_FILE);

	}  	
	

	public void shareToFacebook () {
    	DebugLog.log("in sharetofb");
		if (manipulatedImage == null) {
			Toast.makeText(this,"Could not post to Facebook.",Toast.LENGTH_LONG).show();
			return;
		}
        
    	// The client is created once and kept, so a session from an earlier authorize is checked
    	// before asking again.
    	if (facebook==null) facebook= new Facebook(getString(R.string.appid));
    	
        if (!facebook.isSessionValid()) {

            	DebugLog.log("in sharetofb, starting authorize");
        		// The result returns through onActivityResult as REQUEST_FACEBOOK_AUTH; this
        		// activity is the listener, so its onComplete decides whether to open the share
        		// dialog.
        		facebook.authorize(this, new String[] {"publish_stream", "read_stream", "offline_access","user_photos","publish_actions"}, REQUEST_FACEBOOK_AUTH, this);
            	DebugLog.log("in sharetofb, finished authorize");
        }
        else {
        	DebugLog.log("in sharetofb, starting simpleshare");
        	showFacebookShareDialog();
            DebugLog.log("in sharetofb, finished simpleshare");
        }
	}
	
	public void showFacebookShareDialog () {
	    // Managed dialog: onCreateDialog builds it once for this id, and later calls reuse it.
	    showDialog(DIALOG_FACEBOOK_SHARE);		
	}
	
	public void shareWithFacebook () {

		// Each share first saves to a fresh timestamped file and gives the helper the path only if
		// that save succeeded.
		String filename=buildOutputPath(".jpg");
		if(saveBitmapToFile(filename)) {
			AndroidHelpers.sharePhotoToFacebook(this, filename, getString(R.string.facebookmessage)+" "+getString(R.string.appurl));
		}
	}
	
	public void shareWithTwitter () {
		
		String twittermessage=getString(R.string.twittermessage)+" "+getString(R.string.appurl);
		
		String filename=buildOutputPath(".jpg");
		if(saveBitmapToFile(filename)) {
			AndroidHelpers.sharePhotoToTwitter(this,filename,twittermessage);
		}
	}	
	
	public void shareWithTwitterApp () {
    	String[] twitterclientpackages={"com.twitter.android","com.twidroid","com.handmark.tweetcaster","com.thedeck.android"};
    	boolean found=false;
    	String filename=buildOutputPath(".jpg");
		if(saveBitmapToFile(filename)) {
			DebugLog.log("twitter share filename "+filename);

	    	File f=new File(filename);
	    	Intent shareIntent = new Intent(Intent.ACTION_SEND);
	    	shareIntent.setType("text/plain");
	    	
		    PackageManager pm = getPackageManager();
		    // Lists activities that accept a plain-text ACTION_SEND; only these are matched
		    // against the package prefixes.
		    List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
		    
		    // client packages are tried in order of preference
		    for(int i=0;i<twitterclientpackages.length;i++) {
	            for (final ResolveInfo app : activityList) {
	                final String packageName = app.activityInfo.packageName;

	            	// startsWith matches by prefix, so a package extending a listed name also
	            	// qualifies. If both the first and second listed clients are installed, the
	            	// first is picked because the outer loop tries it first.
	            	if (packageName != null && packageName.startsWith(twitterclientpackages[i])) {
		                final String className = app.activityInfo.name;
		                shareIntent.setClassName(packageName, className);
		            	DebugLog.log("twitter share uri "+Uri.fromFile(f));
		                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.twittermessage)+" "+getString(R.string.appurl));
	                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
	                    startActivity(shareIntent);
	                    found=true;
	                    break;
	            	}
	            }
	            // The inner break only leaves the activity loop; this one stops the preference
	            // loop.
	            if (found) break;
		    }	    
		    
		    // Reached when no prefix matched; the saved file stays on storage.
		    if (!found) {
		    	Toast.makeText(this, "Sorry, no twitter client found.",Toast.LENGTH_LONG).show();
		    }
		} 			
		
	}	
	
	
	public void shareByEmail () {

		String filename=buildOutputPath(".jpg");
		if(saveBitmapToFile(filename)) {
			AndroidHelpers.sharePhotoToEmail(this, filename, getString(R.string.emailtitle), getString(R.string.emailmessage));
		}
	}	
	
	public void shareByEmailChooser () {

		// Unlike shareByEmail, builds the message/rfc822 intent here with the file as EXTRA_STREAM
		// and the app URL on a second line of the text, then lets the user pick an app from a
		// chooser with an empty title.
		String filename=buildOutputPath(".jpg");
		if(saveBitmapToFile(filename)) {
	    	File f=new File(filename);
			
			Intent emailintent = new Intent(android.content.Intent.ACTION_SEND);
			emailintent.setType("message/rfc822");
			emailintent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(f));
			emailintent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.emailtitle));
			emailintent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.emailmessage)+"\n"+getString(R.string.appurl));
			startActivity(Intent.createChooser(emailintent,""));
		}
	}		
	
	public void startManipulationTask() {
		// Does nothing until an image is loaded; the task queues behind any task already on the
		// single worker.
		if(manipulatedImage !=null && executor!=null) {
			// centre the image on the surface
			int offsetX=(surfaceView.getWidth()-manipulatedImage.width)/2;
			// A 480x640 image on a 480x800 surface gets offsets 0 and 80; an image larger than the
			// surface gets negative offsets.
			int offsetY=(surfaceView.getHeight()-manipulatedImage.height)/2;
			

			executor.execute(new CanvasDrawTask(this, offsetX, offsetY));
						
		}		
	}
	
	/**
	 * Does nothing when no image is loaded. The gallery row is inserted first and the JPEG is then
	 * streamed into the Uri it returns. An UnsupportedOperationException from the resolver is
	 * reported as a possible missing SD card, and the success toast appears only after the stream
	 * closes.
	 */
	public void saveToGallery() {
		if (manipulatedImage != null) {
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String dateText = sdf.format(date);

			ContentValues values = new ContentValues();
			values.put(Images.Media.TITLE, "Make funny photos!");
			values.put(Images.Media.DISPLAY_NAME, "Make funny photos! " + dateText);
			values.put(Images.Media.DESCRIPTION, "Made width Make funny photos! " + dateText);
			values.put(Images.Media.MIME_TYPE, "image/jpeg");
			ContentResolver cr = getContentResolver();

			try {
				Uri image = cr.insert(Images.Media.EXTERNAL_CONTENT_URI, values);
				OutputStream imageOut = cr.openOutputStream(image);

				manipulatedImage.toBitmap().compress(Bitmap.CompressFormat.JPEG, 100, imageOut);
				
				imageOut.close();
				System.gc();
			} catch (FileNotFoundException e) {
				Toast.makeText(this,"Sorry, could not save image to gallery.",Toast.LENGTH_LONG).show();
				return;
			} catch (IOException e) {
				Toast.makeText(this,"Sorry, could not save image to gallery.",Toast.LENGTH_LONG).show();
				return;
			} catch (UnsupportedOperationException e) {
				Toast.makeText(this,"Sorry, could not save image to gallery, no SD Card?",Toast.LENGTH_LONG).show();
				return;
			}

			Toast.makeText(this,"Saved to gallery.",Toast.LENGTH_LONG).show();

		}
	}	
	
	public void pickFromGallery() {
		// The picked item's Uri is turned into a file path when REQUEST_GALLERY comes back.
		Intent intent = new Intent(Intent.ACTION_PICK, Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, REQUEST_GALLERY);		
	}
	


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A canceled result skips every branch, including the Facebook callback.
		if (resultCode!=RESULT_CANCELED) {

			switch(requestCode) {
				case REQUEST_SAVE_FILE: 
					if (data!=null) saveBitmapToFile(data.getStringExtra("RESULT_PATH"));
				break;
				case REQUEST_LOAD_FILE: 
					if (data!=null) {
		        		
						loadImage(data.getStringExtra("RESULT_PATH"));
					}
				break;
				case REQUEST_CAMERA: 
					// Loads even without result data, falling back to the path stored by
					// takePhoto; TempFileDeleter then runs on a separate thread started here.
					if (data!=null && data.hasExtra("PHOTO_LOCATION")) imagePath=data.getStringExtra("PHOTO_LOCATION");
					loadImage(imagePath); 
					Thread tempDeleter=new Thread(new TempFileDeleter(this));
					tempDeleter.start();
				break;
				case REQUEST_GALLERY: 
					if(data!=null) {
						
						Uri selectedImageUri = data.getData();
					    String[] projection = { MediaStore.Images.Media.DATA };
					    // Looks up the DATA column for the picked Uri. The path stays null when
					    // the cursor is null or empty or lacks the column, and loadImage is still
					    // called with it.
					    Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
					    String selectedgalleryimagepath = null;
					    if (cursor != null) {
					    	int columnindex = cursor.getColumnIndex(projection[0]);
					    	if (cursor.moveToFirst() && columnindex >= 0) selectedgalleryimagepath = cursor.getString(columnindex);
					    	cursor.close();
					    }
					    DebugLog.log ("load from gallery: "+selectedgalleryimagepath);
						loadImage(selectedgalleryimagepath);
					}
				break;
				case REQUEST_FACEBOOK_AUTH: 
					// The auth result is forwarded only when data came back and shareToFacebook
					// has created a client.
					if (data!=null && facebook != null) {
						facebook.authorizeCallback(requestCode, resultCode, data);
					}				
				break;
			}
		}
	}
	
	
	
    /** Called when the activity is first created. */
    @Override
	public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        
        // full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);  
        

        // Created before any image can load, since loadImage shuts it down and
        // startManipulationTask needs it non-null.
        executor=Executors.newSingleThreadExecutor();
        
        surfaceView = (SurfaceView)findViewById(R.id.drawview);
        drawTableRow = (TableRow)findViewById(R.id.tablerowfordrawview);
		// Touches on the surface go through GestureTouchListener to a GestureDetector that drives
		// FaceWarpGestureListener.
		FaceWarpGestureListener gestureListener=new FaceWarpGestureListener(this);
		GestureDetector gestureDetector=new GestureDetector(gestureListener);
		GestureTouchListener touchListener=new GestureTouchListener(this,gestureDetector);
        surfaceView.setOnTouchListener(touchListener);        
        
    	// setZOrderOnTop is called through reflection so that a missing method only gets logged
    	
    	Class[] cArg = new Class[1];
    	cArg[0]=boolean.class;
    	Class c;
		try {
			c = Class.forName("android.view.SurfaceView");
			Method m = c.getMethod("setZOrderOnTop", cArg);
	    	m.invoke(surfaceView, true);
		} catch (SecurityException e) {
		 	DebugLog.log("setzorderontop securityexception");
		} catch (NoSuchMethodException e) {
		 	DebugLog.log("setzorderontop nosuchmethodexception");			
		} catch (ClassNotFoundException e) {
		 	DebugLog.log("setzorderontop classnotfoundexception");			
		} catch (IllegalArgumentException e) {
		 	DebugLog.log("setzorderontop IllegalArgumentexception");			
		} catch (IllegalAccessException e) {
		 	DebugLog.log("setzorderontop IllegalAccessexception");			
		} catch (InvocationTargetException e) {
		 	DebugLog.log("setzorderontop InvocationTargetexception");			
		} 

        
        surfaceHolder = surfaceView.getHolder();     
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        // From here on, SurfaceStateCallback receives the surface's create, change and destroy
        // events.
        SurfaceStateCallback surfacestatecallback = new SurfaceStateCallback(this);   
        surfaceHolder.addCallback(surfacestatecallback);  
        
        
        
        // Consent, EULA and ad banner are set up last, after the drawing surface is wired.
        AndroidHelpers.showCookieConsent(this);
        EulaDialog.showEula(this);
        
        AndroidHelpers.setupAdmobBanner(this, R.id.admobplaceholderlayout);

        
        
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
    	// Only the Facebook share dialog is known; any other id gets null.
    	switch (id) {
    		case DIALOG_FACEBOOK_SHARE:
    			return new FacebookMessageDialog(this,this);
    	}
    	return null;
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // The hardware camera key starts the same camera flow as the menu item and is
            // consumed; other keys get the default handling.
            if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            	launchCamera();
                return true;
            }	    
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean success=true;
        // The four mode items only change gooMode and the rest start an action. Unknown ids fall
        // through to the superclass, whose answer is returned.
        switch (item.getItemId()) {
            case R.id.menubiggoo:
            	DebugLog.log ("menu big goo");
            	gooMode=MODE_BIG_GOO;
            break;
            case R.id.menusmallgoo:
            	DebugLog.log ("menu small goo");
            	gooMode=MODE_SMALL_GOO;
            break;
            case R.id.menubigundo:
            	DebugLog.log ("menu big undo");
            	gooMode=MODE_BIG_UNDO;
            break;
            case R.id.menusmallundo:
            	DebugLog.log ("menu small undo");
            	gooMode=MODE_SMALL_UNDO;
            break;		
            case R.id.menutakephoto:
            	DebugLog.log ("menu take photo");
            	launchCamera();
            break;	
            case R.id.menusharefacebook:
            	DebugLog.log ("menu FB");
            	shareToFacebook();
            break;	
            case R.id.menusharetwitter:
            	DebugLog.log ("menu twitter");
            	shareWithTwitterApp();
            break;	
            case R.id.menushareemail:
            	DebugLog.log ("menu email share");
            	shareByEmailChooser();
            break;
            case R.id.menutogallery:
            	DebugLog.log ("menu save to gallery");
            	saveToGallery();
            break;	
            case R.id.menufromgallery:
            	DebugLog.log ("menu load from gallery");
            	pickFromGallery();
            break;	         	
            case R.id.menutosd:
            	DebugLog.log ("menu save to file");
            	openSaveToFileDialog();
            break;	        
            case R.id.menufromsd:
            	DebugLog.log ("menu load from file");
            	openLoadFromFileDialog();
            break;	
            default:
            	DebugLog.log ("unknown menu button pressed");
            	success=super.onOptionsItemSelected(item);
        }
        return success;
    }
  
    

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Always reports that the menu should be shown.
        super.onPrepareOptionsMenu(menu);
        return true;
    }
    
	
    
    @Override
    public void onStart() 
    {
        super.onStart();
    }     
    
    @Override
    public void onStop() 
    {
        super.onStop(); 
    }
    
    

}
