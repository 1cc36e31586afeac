/*
 * Shows the weeds that match a category, a subcategory and a plant-or-ligule choice passed in by
 * intent. They appear as a gallery of asset thumbnails, with the selected weed's name and
 * description beside them. onCreate loads the list through the database helper, wires the gallery,
 * the buttons and the photo view, and shows a closing dialog when the list is empty. Each gallery
 * selection updates strCN and btnview's tag together, and these feed the detail and not-found
 * screens. A photo from external storage, or a camera thumbnail returned in onActivityResult,
 * fills the top image view; tapping it or a thumbnail opens the large-image screen.
 */
package com.prilalin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilalin.dbopration.databasehelper;
import com.prilalin.tabwidget.TabHostProvider;
import com.prilalin.tabwidget.TabView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Act_Weed_Result extends Activity {
	Gallery galweed;
	ImageView imgphoto;
	int catid = 0;
	databasehelper db;
	ArrayList<Weed> arrayList;
	TextView txttitle;
	TextView txtdetail;
	Button btnview;
	Button btnweednotfound;
	String plant;
	int height;
	int width;

	private TabHostProvider tabProvider;
	private TabView tabView;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The camera's thumbnail comes in the "data" extra.
		if (resultCode == Activity.RESULT_OK && requestCode == Constant.CAMERA_CLICKED) {
			
				// Any failure here is logged and leaves the photo view as it was.
				try {
					Bundle extras = data.getExtras();

					if (extras != null) {
						Bitmap bm = (Bitmap) extras.get("data");

						int Height = bm.getHeight();
						int Width = bm.getWidth();

						// Both axes go to 150 on their own, so aspect ratio is not kept: a 160x120
						// thumbnail gives scaleWidth 0.9375 and scaleHeight 1.25.
						int newHeight = 150;
						int newWidth = 150;

						// calculate of scaling ratio
						float scaleWidth = ((float) newWidth) / Width;
						float scaleHeight = ((float) newHeight) / Height;

						// Matrix class to store all data to resize image
						Matrix matrix = new Matrix();

						// Now resize the image
						matrix.postScale(scaleWidth, scaleHeight);

						// create a new bitmap
						Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0,
								Width, Height, matrix, true);

						// Converting to bitmapDrawable then set it on the photo view
						BitmapDrawable bmd = new BitmapDrawable(resizedBitmap);
						imgphoto.setImageDrawable(bmd);
					}
				}

				catch (Exception e) {
					Log.e("ManageImage-setupImage",
							"problem setting up the image", e);
				}
			}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		db = new databasehelper(this);

		// The tab host and its content layout are set up before setContentView, which renders the
		// tab chosen from the extras below.
		tabProvider = new Act_TABBAR(this);
		tabView = tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.prilalin_result);
		
		Bundle b = getIntent().getExtras();
		if (null != b) {
			plant = getIntent().getExtras().getString("image");
			// Read before render(tab) at the next step, so the intent's tab is the one drawn.
			tab = b.getInt("TAB", Constant.FIND_WEED_TAB);
		}
		setContentView(tabView.render(tab));

		imgphoto = (ImageView) findViewById(R.id.weed_result_img1);

		galweed = (Gallery) findViewById(R.id.weedresult_gallery);
		 txttitle = (TextView) findViewById(R.id.weedresult_txt_weed_title);
		 txtdetail = (TextView) findViewById(R.id.weedresult_txt_weed_detial);

		btnview = (Button) findViewById(R.id.weedresult_btn_view);
		
		btnweednotfound=(Button) findViewById(R.id.weedresult_weednotfound);

		// catid defaults to 0 and later picks which photo column ImageAdapter.getView shows.
		catid = getIntent().getExtras().getInt("catid", 0);
		String subcat = getIntent().getExtras().getString("subcat");
		// The whole result list is loaded once here, and the gallery, strCN and noweedfound all
		// depend on it.
		arrayList = db.getWeedList_Result(catid, subcat, plant);
		
		Button btnback = (Button) findViewById(R.id.weed_result_back);
		btnback.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});

		try{
			File f = new File(Environment.getExternalStorageDirectory(), "/Weed/weed2000.jpg");
		if (f.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at one eighth of each side, so a 2048x1536 photo becomes 256x192 to save
			// memory.
			options.inSampleSize = 8;
			Bitmap preview_bitmap = BitmapFactory.decodeFile(f.getPath(),
					options);
		
			
			imgphoto.setImageBitmap(preview_bitmap);

			
			// A shown photo drops the placeholder background, while a missing file hides the view
			// and sets the noimage background instead.
			imgphoto.setBackgroundResource(0);
			imgphoto.setVisibility(View.VISIBLE);

			}
		else
		{
			imgphoto.setVisibility(View.GONE);
			imgphoto.setBackgroundResource(R.drawable.noimage);
		}
		}
		catch(Exception e){
			
		}
		
		
		btnweednotfound.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent myIntent = new Intent(Act_Weed_Result.this, Act_Weed_Not_Found.class);
				myIntent.putExtra("TAB", tab);
				  // strCN holds the first weed's name, or the last gallery selection, or an empty
				  // string when nothing was found.
				  myIntent.putExtra("where", strCN);
				  
				startActivity(myIntent);
			}
		});
		imgphoto.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent myIntent = new Intent(Act_Weed_Result.this,
						Act_LargeImage.class);

				File f = new File(Environment.getExternalStorageDirectory()
						+ "/Weed/weed2000.jpg");
				// Without the external photo, the tap does nothing.
				if (f.exists()) {
					myIntent.putExtra("CameraImage", 1);
					// The external photo is passed as ID TEMPID, matching the ID put in btnview's
					// tag.
					myIntent.putExtra("ID", Constant.TEMPID);
					myIntent.putExtra("cn", txttitle.getText().toString());
					startActivity(myIntent);

				}

			}
		});

		
		

		// pics holds the positions 0 to n-1 so the adapter's count matches the list; three weeds
		// give {0, 1, 2}.
		if (arrayList.size() > 0) {
			pics = new Integer[arrayList.size()];
			 strCN=arrayList.get(0).CommonName;
			for (int i = 0; i < arrayList.size(); i++)
				pics[i] = i;

			galweed.setAdapter(new ImageAdapter(this));
			galweed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {

					txttitle.setText(arrayList.get(position).CommonName);

					txtdetail.setText(arrayList.get(position).Description);
					// The tag has the form "name~TEMPID", and single quotes are doubled so that a
					// name like Cat's ear becomes Cat''s ear inside the quoted where string built
					// on click.
					btnview.setTag(arrayList.get(position).CommonName.replaceAll("'", "''")
							+ "~" + Integer.toString(Constant.TEMPID));
					strCN=arrayList.get(position).CommonName;
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			
		} else {
			noweedfound();
		}
		btnview.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent myIntent = new Intent(Act_Weed_Result.this, Act_Weed_Detail.class);

				// Part 0 of the tag is the escaped name placed in the where clause, and part 1 is
				// parsed back to the integer ID.
				myIntent.putExtra("where", "CommonName ='"+v.getTag().toString().split("~")[0]+"'");
				myIntent.putExtra("ID", Integer.parseInt(v
						.getTag().toString().split("~")[1]));
				myIntent.putExtra("from", Constant.MAP);
				myIntent.putExtra("fromweed", Constant.WEED);
				myIntent.putExtra("TAB", tab);
				
				startActivity(myIntent);
			}
		});
	
	
        
	}


	/**
	 * Name passed to the not-found screen and updated on each gallery selection.
	 */
	String strCN="";

	/**
	 * One-element default that onCreate replaces with the result positions when weeds are found.
	 */
	Integer[] pics = { 0 };
	/**
	 * This defaults to FIND_WEED_TAB when the intent has no extras or no "TAB" value.
	 */
	int tab=Constant.FIND_WEED_TAB;
	

	/**
	 * Supplies one thumbnail per weed, and uses the position itself as both item and id.
	 */
	public class ImageAdapter extends BaseAdapter {
		int imageBackground;
		private Context ctx;

		public ImageAdapter(Context c) {
			ctx = c;
			
		}

		public int getCount() {
			return pics.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ImageView iv = new ImageView(ctx);

			if (plant.equalsIgnoreCase("PLANT")) {

				if (catid == 1) {
					try {
						iv.setImageBitmap(getBitmapFromAsset("weedphotos/"
								+ arrayList.get(position).YoungPlant + ".jpg"));
					} catch (IOException e) {
						e.printStackTrace();
					}

					iv.setTag("weedphotos/" + arrayList.get(position).YoungPlant
							+ ".jpg~" + arrayList.get(position).CommonName);

				} else if (catid == 2) {

					try {
						iv.setImageBitmap(getBitmapFromAsset("weedphotos/"
								+ arrayList.get(position).YoungPlants400 + ".jpg"));
					} catch (IOException e) {
						e.printStackTrace();
					}

					iv.setTag("weedphotos/" + arrayList.get(position).YoungPlants400
							+ ".jpg~" + arrayList.get(position).CommonName);
				} else if (catid == 3||catid == 4) {

					try {
						iv.setImageBitmap(getBitmapFromAsset("weedphotos/"
								+ arrayList.get(position).Flower400 + ".jpg"));
					} catch (IOException e) {
						e.printStackTrace();
					}

					iv.setTag("weedphotos/" + arrayList.get(position).Flower400
							+ ".jpg~" + arrayList.get(position).CommonName);
				}
			} else {
				try {
					iv.setImageBitmap(getBitmapFromAsset("weedphotos/"
							+ arrayList.get(position).Ligule + ".jpg"));
				} catch (IOException e) {
					e.printStackTrace();
				}

				iv.setTag("weedphotos/" + arrayList.get(position).Ligule + ".jpg~"
						+ arrayList.get(position).CommonName);
			}

			// FIT_XY stretches the 120x120 bitmap to fill the view bounds.
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			

			iv.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent myIntent = new Intent(Act_Weed_Result.this,
							Act_LargeImage.class);

					AssetManager assetManager = getAssets();
					// Opening and closing the asset checks that it exists; an IOException skips
					// the launch and only prints the stack trace.
					try {
						// only open the large view if the asset exists
						assetManager.open(v.getTag()
								.toString().split("~")[0]).close();
						myIntent.putExtra("image", v.getTag().toString()
								.split("~")[0]);

						// The common name is added only when the tag has a part after the tilde.
						if (v.getTag().toString().split("~").length > 1) {
							myIntent.putExtra("cn", v.getTag().toString()
									.split("~")[1]);
						}

						startActivity(myIntent);
					} catch (IOException e) {
						e.printStackTrace();
					}

				}

			});
			iv.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			return iv;
		}
	}

	/**
	 * Tapping OK finishes the activity, so an empty result returns to the previous screen.
	 */
	public void noweedfound() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("").setMessage("    No Weed Found     ")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});

		AlertDialog ad = builder.create();
		ad.show();
	}

	/**
	 * Loads a named asset image and falls back to noimage.png when it is not found. Other
	 * IOExceptions go to the caller. The result is scaled to 120x120 regardless of aspect, so a
	 * 400x300 image uses scales 0.3 and 0.4.
	 */
	public Bitmap getBitmapFromAsset( String strName)throws IOException 
    { 
            AssetManager assetManager = getAssets();           
             
            InputStream istr;
            try
            {
                  istr = assetManager.open(strName);
            }
            catch(FileNotFoundException ex)
            {
                  istr = assetManager.open("noimage.png");
            }
           
            // The stream is closed right after decoding, and the decoded bitmap is then scaled.
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            istr.close();

            int Height = bitmap.getHeight();
    		int Width = bitmap.getWidth();

    		int newHeight = 120;
    		int newWidth = 120;

    		// calculate of scaling ratio
    		float scaleWidth = ((float) newWidth) / Width;
    		float scaleHeight = ((float) newHeight) / Height;

    		// Matrix class to store all data to resize image
    		Matrix matrix = new Matrix();

    		// Now resize the image
    		matrix.postScale(scaleWidth, scaleHeight);

    		// create a new bitmap
    		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, Width,
    				Height, matrix, true);
            
            return resizedBitmap;
    } 
}
