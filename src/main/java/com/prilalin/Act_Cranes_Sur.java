package com.prilalin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.prilalin.tabwidget.TabHostProvider;
import com.prilalin.tabwidget.TabView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;

/**
 * Survey screen. It opens the camera as soon as it is first created, saves the returned photo to
 * Weed/weed2000.jpg on external storage and shows a scaled copy. The email button attaches that
 * same file.
 */
public class Act_Cranes_Sur  extends Activity{
	private TabHostProvider tabProvider;
	private TabView tabView;
	
	//catch the result of the camera activity, save it and display the returned image
	public void onActivityResult(int requestCode, int resultCode, Intent data){
	    //check if we are actually returning from the camera activity
	    if(resultCode == Activity.RESULT_OK && requestCode == Constant.CAMERA_CLICKED){
	        try{
	            Bundle extras = data.getExtras();
	            if (extras!= null){
	                //get the bitmap created by the camera
	                //save the image
	                Bitmap bmReturnedImage = (Bitmap)extras.get("data");
	                // The write happens before scaling, so the file holds the bitmap as returned.
	                // writeFile logs and swallows its own failures, so scaling still runs after a
	                // failed save.
	                writeFile(bmReturnedImage,  new File(Environment.getExternalStorageDirectory()+"/Weed/weed2000.jpg"));
	                //resize image and store it
	        		int Height,Width;
	        	    Height = bmReturnedImage.getHeight();
	        	    Width = bmReturnedImage.getWidth();
	        	    float scale = Act_Cranes_Sur.this.getResources().getDisplayMetrics().density;
	        	    // This is 10dp in pixels, rounded. At density 2.0 it is (int)(20 + 0.5) = 20.
	        	    int dip=(int) (10 * scale + 0.5f);
	        		// The target is a square whose side is the screen width less 10dp, whatever
	        		// the photo's aspect ratio. On a 720px-wide screen at density 2.0 that is
	        		// 700x700.
	        		int newHeight = width-dip;
	        	    int newWidth = width-dip;
	        	    // calculate the scale
	        	    float scaleWidth = ((float) newWidth) / Width;
	        	    float scaleHeight = ((float) newHeight) / Height;
	        	    // createa matrix for the manipulation
	        	    Matrix matrix = new Matrix();
	        	    // resize the bit map
	        	    matrix.postScale(scaleWidth, scaleHeight);
	        	    Bitmap resizedBitmap = Bitmap.createBitmap(
	        	    		bmReturnedImage, 0, 0, Width, Height, matrix, true);
	        	    BitmapDrawable bmd = new BitmapDrawable(resizedBitmap);
	        	    imgphoto.setImageDrawable(bmd); 
	            }
	        }catch(Exception e){
	            // Any failure here is only logged, and the image view keeps what it showed before.
	            Log.e("ManageImage-setupImage", "problem setting up the image", e);
	        }
	    }
	}
	private ImageView imgphoto;
	int height;
	int width;
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabProvider = new Act_TABBAR(this);
		tabView = tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.cranes_sur);
		setContentView(tabView.render(Constant.HOME_TAB));
		Display d=getWindowManager().getDefaultDisplay();  
	   // get the height and width of the screen...
	    height = d.getHeight();
	    width = d.getWidth();
	    Button btnback = (Button) findViewById(R.id.cranes_back);
	    imgphoto = (ImageView)findViewById(R.id.crane_sur_img);
	    btnback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Act_Cranes_Sur.this.finish();
			}
		});
	    
	    Button btncancel = (Button) findViewById(R.id.cranes_cancel);
	    Button btnemail = (Button) findViewById(R.id.cranes_sur_email);
	    btnemail.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("image/jpeg");
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{""});
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Field Survey Report");
				Date cal = Calendar.getInstance().getTime();
				// The coordinates are the static values set in Act_Home. They read 0.0 if no
				// location fix has arrived.
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Latitude is:- "+Act_Home.latitude+" \n Longitude is:- "+Act_Home.longitude+" Date is:- "+cal);
				Uri myUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/Weed/weed2000.jpg"));
				emailIntent.putExtra(android.content.Intent.EXTRA_STREAM,myUri);
				Act_Cranes_Sur.this.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			}
		});
	    //cancel button onclick...
	    btncancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Act_Cranes_Sur.this.finish();
			}
		});
	    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
	    cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()); 
	    // Recreated after the photo was taken (on rotation, or back from the camera after being
	    // killed), it does not ask again.
	    if (savedInstanceState == null)
	    	startActivityForResult(cameraIntent, Constant.CAMERA_CLICKED);
     
    }
	/**
	 * Writes bmp as JPEG at quality 100, replacing any existing file. Errors are printed, not
	 * thrown, and the stream is closed whenever it was opened.
	 */
	private void writeFile(Bitmap bmp, File f) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			Log.i("TAG", "writing to sdcard"+f.getPath());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try { if (fos != null) fos.close(); }
			catch (Exception ex) {}
		}
	}


}
