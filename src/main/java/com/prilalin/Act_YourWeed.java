/*
 * Shows the photo saved for one weed id, lets the user replace it from the gallery or the camera,
 * and offers Done and email actions. onCreate reads the id, origin and tab from the extras,
 * measures the screen and loads /Weed/weed<id>.jpg from external storage into the ImageView. If
 * that file is missing, it shows a placeholder. The retake button opens dialog 5, which launches a
 * picker. onActivityResult then scales the returned bitmap to a square a little narrower than the
 * screen, writes it as JPEG over the file for imgid, and displays it. The width field set in
 * onCreate is what onActivityResult scales by.
 */
package com.prilalin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class Act_YourWeed extends Activity{
	
	/**
	 * id comes from the "ID" extra and names the file loaded in onCreate and handed on by Done.
	 * width and height are filled from the display in onCreate. frm and tab come from the "from"
	 * and "TAB" extras.
	 */
	int id=Constant.IMGID,frm,width,height,tab=Constant.YOUR_MAP_TAB;
	/**
	 * The file number that onActivityResult writes and email attaches. Dialog 5 sets it back to id
	 * and dialog 4 sets it to TEMPID before any picker starts.
	 */
	int imgid = Constant.IMGID;
	private ImageView imgphoto;
	
	private TabHostProvider tabProvider;
	private TabView tabView;

	 /**
	  * Queries the content Uri for its DATA column and returns the first row's value; managedQuery
	  * ties the cursor to this activity's lifecycle. When the result is null, decodePicked reads
	  * through the Uri instead.
	  */
	 public String  getRealPathFromURI(Uri contentUri) {
	    String[] proj = { MediaStore.Images.Media.DATA };
	    Cursor cursor = managedQuery(contentUri, proj, null, null, null);
	    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    cursor.moveToFirst();
	    return cursor.getString(column_index);
	}
	 
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	
		 // A cancelled picker returns a result other than RESULT_OK, which leaves the file and the
		 // view as they were.
		 if (resultCode == RESULT_OK)
	     {
	    	 // The gallery's image is decoded from the file behind the returned Uri.
	    	 if (requestCode == Constant.GALLERY_CLICKED)
			 {
	    		 try
				 {
					Runtime.getRuntime().gc();
					System.gc();
					
					Uri currImageURI = data.getData();
				    // Sampling by screen width keeps the decoded image's shorter side at least
				    // width. For example, a 3000x2000 image on a 480 px screen gets inSampleSize
				    // 2000/480 = 4 and decodes to 750x500.
				    Bitmap bm = Constant.decodePicked(this, currImageURI, getRealPathFromURI(currImageURI), width);
					int Height = bm.getHeight(); 
					int Width = bm.getWidth(); 
					final float scale = getResources().getDisplayMetrics().density;
					// Converts 10 dp to pixels with rounding; at density 1.5 this is 10*1.5+0.5 =
					// 15.5, truncated to 15.
					final int dip = (int) (10.0f * scale + 0.5f);
					// Both sides target the same length, so the aspect ratio is not kept. On a 480
					// px screen the target is 465x465, and a 750x500 bitmap scales by 0.62
					// horizontally and 0.93 vertically.
					int newHeight = width-dip;
				    int newWidth = width-dip;
					// calculate the scale
				    float scaleWidth = ((float) newWidth) / Width;
				    float scaleHeight = ((float) newHeight) / Height;
				    Matrix matrix = new Matrix();
				    
					// resize the bit map
				    matrix.postScale(scaleWidth, scaleHeight);
				    
				    
					// recreate the new Bitmap
				    Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, Width, Height, matrix, true);
				    // The path is keyed by imgid, so writing replaces any earlier photo with the
				    // same number.
				    File f = new File(Environment.getExternalStorageDirectory().toString() +"/Weed/weed"+imgid+".jpg");
					
					// writeFile only logs its own failures, so the view below still updates even
					// when saving fails.
					writeFile(resizedBitmap, f);
					BitmapDrawable bmd = new BitmapDrawable(resizedBitmap);
					imgphoto.setImageDrawable(bmd);
					imgphoto.setVisibility(View.VISIBLE);
					imgphoto.setImageDrawable(bmd);
					
				 }
				 catch (Exception e)
				 {
					// Any failure here, such as a null Uri or an unreadable image, is printed, and
					// the old photo stays shown.
					e.printStackTrace();
				 }
			 }
	    	 else if	(requestCode == Constant.CAMERA_CLICKED)
			 {
				// The camera's bitmap arrives in the "data" extra.
				try
				 {
					 // retrieve the Bitmap that was returned and display its contents
					Bundle bundle = data.getExtras();
					// Without extras nothing is saved or shown. Otherwise the "data" bitmap goes
					// through the same square scaling as the gallery branch, enlarging it when it
					// is smaller than the target.
					if (bundle != null)
					{
						Bitmap bm = (Bitmap)bundle.get("data");
						int Height = bm.getHeight(); 
						int Width = bm.getWidth(); 
						final float scale = getResources().getDisplayMetrics().density;
						final int dip = (int) (10.0f * scale + 0.5f);
						int newHeight = width-dip;
					    int newWidth = width-dip;
					 // calculate the scale
					    float scaleWidth = ((float) newWidth) / Width;
					    float scaleHeight = ((float) newHeight) / Height;
					    Matrix matrix = new Matrix();
					 // resize the bit map
					    matrix.postScale(scaleWidth, scaleHeight);
					 // recreate the new Bitmap
					    Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, Width, Height, matrix, true);
					    BitmapDrawable bmd = new BitmapDrawable(resizedBitmap);
					    File f = new File(Environment.getExternalStorageDirectory().toString() +"/Weed/weed"+imgid+".jpg");
						
						writeFile(resizedBitmap, f);
						imgphoto.setVisibility(View.VISIBLE);
						imgphoto.setImageDrawable(bmd);
						
					}
				 }
				 catch (Exception e) 
				 {
				Log.e("ManageImage-setupImage", "problem setting up the image", e);
				 }
			}
	     }
	   }
	 
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// tabview id intialised
		tabProvider = new Act_TABBAR(this);
		tabView = tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.yourweed);
		
		
		Bundle b = getIntent().getExtras();
		// With no extras, id and imgid stay IMGID (0), frm stays IMGID and tab stays YOUR_MAP_TAB.
		if(b != null)
		{
			id = getIntent().getExtras().getInt("ID",Constant.IMGID);
			imgid = id;
			frm = b.getInt("from",Constant.IMGID);
			tab = b.getInt("TAB",Constant.FIND_WEED_TAB);
		}
		// Every findViewById below depends on this content view being set first.
		setContentView(tabView.render(tab));
				
		Button btnback = (Button)findViewById(R.id.yourweed_back);
		imgphoto = (ImageView)findViewById(R.id.crane_sur_img);
		// The display size must be read here, because onActivityResult scales to width and would
		// otherwise see 0.
		Display d = getWindowManager().getDefaultDisplay();
		height = d.getHeight();
		width = d.getWidth();
		
		btnback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Runtime.getRuntime().gc();
				System.gc();
				finish();
			}
		});
		
		File f = new File(Environment.getExternalStorageDirectory().toString() +"/Weed/weed"+id+".jpg");
		Runtime.getRuntime().gc();
		System.gc();
		if(f.exists())
		{
			Runtime.getRuntime().gc();
			System.gc();
			imgphoto.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().toString() +"/Weed/weed"+id+".jpg"));
			// Clears any background so the placeholder does not appear behind a loaded photo.
			imgphoto.setBackgroundResource(0);
		}
		else
		{
			imgphoto.setBackgroundResource(R.drawable.noimage);
		}
		Button btnretake = (Button)findViewById(R.id.yourweed_retake);
		Button btnemail = (Button)findViewById(R.id.yourweed_email);
		Button btndone = (Button)findViewById(R.id.yourweed_done);
		
		btndone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// From PRILALIN or FINDWEED this screen stays open beneath the filter; otherwise the
				// map edit screen opens and this one finishes.
				if(frm == Constant.PRILALIN || frm == Constant.FINDWEED)
				{
					Intent intent = new Intent(Act_YourWeed.this,Act_PrilaLin_Filter.class);
					intent.putExtra("photo", 0);
					intent.putExtra("from", frm);
					intent.putExtra("TAB", tab);
					startActivity(intent);
				}
				else
				{
					// The edit screen receives this weed's id and YOURWEEDEDIT as its origin, and
					// this screen finishes.
					Intent intent = new Intent(Act_YourWeed.this,Act_NewMapWeed.class);
					intent.putExtra("ID", id);
					intent.putExtra("TAB", tab);
					intent.putExtra("from", Constant.YOURWEEDEDIT);
					startActivity(intent);
					finish();
					
				}
			}
		});
		
		btnemail.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				// The later setType to text/plain replaces this value before the chooser starts.
				emailIntent.setType("jpeg/image");
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "" });
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Acme Survey Report");
				Calendar c = Calendar.getInstance();
				Date cal = c.getTime();
				// The body carries Act_Home's static latitude and longitude and the current date
				// and time.
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Latitude is:- "+Act_Home.latitude+" \n"+" Longitude is:- "+Act_Home.longitude+" Date is:- "+cal);
				// Attaches the file for imgid: the most recently written photo, or the id's own
				// file when none has been picked yet.
				Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/Weed/weed"+imgid+".jpg"));
				emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
				emailIntent.setType("text/plain");
				startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			}
		});
		
		btnretake.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Removing first makes onCreateDialog build dialog 5 again instead of reusing a
				// cached instance.
				removeDialog(5);
				showDialog(5);
				Runtime.getRuntime().gc();
				System.gc();
			}
		});
		
		// Arriving from Find a Weed opens the photo choice at once.
		if(frm == Constant.FINDWEED)
		{
			btnretake.performClick();
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (id == 4) {
			final CharSequence[] itemsPhoto = { "Select From Gallery","Take Photo", "Cancel" };
			builder.setTitle("Select Options");
			builder.setItems(itemsPhoto, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					// This path writes to the TEMPID file rather than the weed's own file.
					imgid = Constant.TEMPID;
					
					if(item == 0)
					{
						
						Intent intent = new Intent();
						intent.setType("image/*");
						intent.setAction(Intent.ACTION_GET_CONTENT);
						startActivityForResult(Intent.createChooser(intent,"Select Picture"), Constant.GALLERY_CLICKED);
					}
					else if(item == 1)
					{
						Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString());
						startActivityForResult(cameraIntent, Constant.CAMERA_CLICKED);
					}
					else
					{
						// Cancel deletes the TEMPID photo, if one exists.
						File f = new File(Environment.getExternalStorageDirectory().toString() +"/Weed/weed"+imgid+".jpg");
						if(f.exists())
						{
							f.delete();
						}
					}
				}
			});
		}
	if (id == 5) {
		final CharSequence[] itemsPhoto = { "Select From Gallery","Take Photo", "Cancel" };
		builder.setTitle("Select Options");
		builder.setItems(itemsPhoto, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// Aims the pick at this screen's own id, so the new photo overwrites the one
				// displayed. Cancel, item 2, falls through and just closes the dialog.
				imgid = Act_YourWeed.this.id;
				if(item == 0)
				{
					// The saved photo stays until a picked one overwrites it.
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(Intent.createChooser(intent,"Select Picture"), Constant.GALLERY_CLICKED);
					
				}
				else if(item == 1)
				{
					Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString());

					startActivityForResult(cameraIntent, Constant.CAMERA_CLICKED);

				}
			}
		});
	}
		dialog = builder.create();
		return dialog;
	}
	
	/**
	 * Writes bmp as JPEG at quality 100 into f, replacing its contents, and closes the stream in
	 * finally. The Weed directory must already exist; otherwise opening the stream fails and only
	 * a stack trace results.
	 */
	private void writeFile(Bitmap bmp, File f) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(f);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			Log.i("TAG", "writing to sdcard" + f.getPath());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (Exception e) {
			}
		}
	}
}
