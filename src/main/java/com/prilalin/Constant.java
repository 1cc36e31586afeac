/*
 * Shared request codes, tab indexes and origin codes passed in "from" extras, plus helpers for
 * checking connectivity, checking whether a file exists and decoding picked images.
 */
package com.prilalin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Constant {
	public  static final String MSG_URL= "http://www.appymail.com/iphone-messenger/YOUR_APP_ID/";
	/**
	 * Request codes of the camera and the gallery.
	 */
	public  static final int CAMERA_CLICKED = 1;  
	public  static final int GALLERY_CLICKED = 2;
	/**
	 * The file number that dialog 4 uses for a scratch photo instead of a weed's own id.
	 */
	public	static final int TEMPID = 2000;
	
	//TAB 
	public  static final int HOME_TAB = 0;
	public  static final int FIND_WEED_TAB = 1;
	public  static final int YOUR_MAP_TAB = 2;
	public  static final int MESSEGE_TAB = 3;
	public  static final int INFO_CENTER_TAB = 4;
	
	/**
	 * Zero is also the default id and the default "from" value in the activities.
	 */
	public  static final int IMGID = 0;
	public  static final int IMGSIZE = 100;
	
	/**
	 * Origin codes are compared only against "from" extras, so sharing the value 2 with
	 * GALLERY_CLICKED and YOUR_MAP_TAB does not clash.
	 */
	public	static final int EDIT = 2;
	public  static final int MAP = 11;
	public  static final int FINDWEED = 12;
	public	static final int HOME = 14;
	public  static final int SEARCH = 13;
	public  static final int NEWMAP	= 15;
	public	static final int YOURWEEDEDIT = 16;
	public  static final int MESSAGE = 17;
	public	static final int DETAIL = 18;
	public	static final int PRILALIN = 19;
	public	static final int WEED = 20;
	public	static final int COMMANLIST = 21;
	
	public static boolean isOnline(Context c)
	{
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// Returns true only when an active network exists and reports itself available and
		// connected; a network that is only connecting is not enough.
		if (netInfo != null && netInfo.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected())
		{
			return true;
		}
		return false;
	}
	public static boolean FileExists(String filePath)
	{
		File file = new File(filePath);
		return file.exists();
	}
	/**
	 * Decodes a picked gallery image from its file, or through its provider when the gallery gives
	 * no file path, sampled down so that its shorter side stays at least minSide pixels.
	 */
	public static Bitmap decodePicked(Context c, Uri uri, String path, int minSide) throws IOException
	{
		// Prefers the file path and otherwise reads through the content resolver. The source is
		// opened twice: the first pass decodes only the bounds.
		Uri source = path != null ? Uri.fromFile(new File(path)) : uri;
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		InputStream in = c.getContentResolver().openInputStream(source);
		BitmapFactory.decodeStream(in, null, o);
		in.close();
		// The shorter side divided by minSide sets the sample size, with 1 as the floor. A
		// 3000x2000 image with minSide 480 gets 4, and a 400x300 image gets 1. minSide must be
		// positive.
		o.inSampleSize = Math.max(1, Math.min(o.outWidth, o.outHeight) / minSide);
		o.inJustDecodeBounds = false;
		in = c.getContentResolver().openInputStream(source);
		Bitmap bm = BitmapFactory.decodeStream(in, null, o);
		in.close();
		return bm;
	}
	
	
}
