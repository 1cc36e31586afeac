/*
 * Runs a form for recording a weed sighting: a common name, a radius and a year chosen from list
 * dialogs, a typed name, and a photo. onCreate reads the launch extras to choose the record id,
 * which photo to show and whether the fields are filled from the database; for MAP with photo set
 * it opens the photo-source dialog, whose gallery or camera result returns through
 * onActivityResult and is scaled into imgphoto. Both save buttons check the same fields, write the
 * shown bitmap to weed<id>.jpg on external storage, then insert or update a User_Master row using
 * Act_Home's coordinates; the email button also opens a send chooser. The shared temp array feeds
 * whichever list dialog is built next, and flag marks a pending picker request.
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
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prilalin.dbopration.databasehelper;
import com.prilalin.tabwidget.TabHostProvider;
import com.prilalin.tabwidget.TabView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class Act_NewMapWeed extends Activity {

	private TabHostProvider tabProvider;

	private TabView tabView;
	private ImageView imgphoto;
	Button btncommonname;
	EditText edtname;
	Button btnradious;
	Button btnyear;
	Button btnsaveemail;
	Button btnsavemap;
	/**
	 * Items for the list dialog about to be shown; buttonclick sets it right before showDialog, so
	 * onCreateDialog reads the matching array.
	 */
	String[] temp = null;
	String commname = "";
	databasehelper db;
	/**
	 * Record id, also used in the photo file name weed<id>.jpg; 0 means none was passed, and
	 * onCreate replaces it with the next id after db.getusermasterID().
	 */
	int id = 0;
	/**
	 * Launch source, compared against Constant.DETAIL, MAP and YOURWEEDEDIT to pick the photo and
	 * prefill behaviour.
	 */
	int fromact = 0;
	int year;
	int photo = 0;
	/**
	 * Screen size in pixels, read in onCreate; onActivityResult scales picked photos from width.
	 */
	int width;
	int height;
	int imgid;

	/**
	 * The chosen label is stored verbatim as um.Radious, so a saved radius is this text, not a
	 * number.
	 */
	String[] radious = { "0.25 Meter", "0.50 Meter", "1 Meter", "2 Meters",
			"3 Meters", "4 Meters", "5 Meters", "6 Meters", "7 Meters",
			"8 Meters", "9 Meters", "10 Meters", "11 Meters", "12 Meters",
			"13 Meters", "14 Meters", "15 Meters", "16 Meters", "17 Meters",
			"18 Meters", "19 Meters", "20 Meters" };
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// while the photo picker is pending, the back key is passed on as another key so it is not handled as back
		if (keyCode == KeyEvent.KEYCODE_BACK && flag == true) {
			keyCode = KeyEvent.KEYCODE_SOFT_LEFT;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Filled in onCreate with the previous, current and next year; with current year Y it holds
	 * Y-1, Y and Y+1.
	 */
	String[] Year = new String[3];

	/**
	 * Queries the content URI for the DATA column and returns the first row's value; managedQuery
	 * ties the cursor to this activity's lifecycle.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only a successful pick clears flag; both requests are started from dialog 4.
		if (resultCode == RESULT_OK) {
			flag = false;
			if (requestCode == Constant.GALLERY_CLICKED) {

				try {
					Runtime.getRuntime().gc();
					System.gc();
					Uri currImageURI = data.getData();

					// MEDIA GALLERY
					String selectedImagePath = getRealPathFromURI(currImageURI);

					Bitmap bm = Constant.decodePicked(this, currImageURI,
							selectedImagePath, width);
					int Height = bm.getHeight();
					int Width = bm.getWidth();
					float scale = getResources().getDisplayMetrics().density;
					// Converts 100 density-independent pixels to pixels, rounding with +0.5;
					// density 2.0 gives 200.
					int dip = (int) (100 * scale + 0.5f);

					// Both sides use the same target, so the result is square whatever the picked
					// image's aspect ratio. With width 720 and dip 200 the target is 520; a
					// 1040x780 bitmap gets scales 0.5 and about 0.667.
					int newHeight = width - dip;
					int newWidth = width - dip;

					float scaleWidth = ((float) newWidth) / Width;
					float scaleHeight = ((float) newHeight) / Height;
					Matrix matrix = new Matrix();

					matrix.postScale(scaleWidth, scaleHeight);
					Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, Width,
							Height, matrix, true);

					BitmapDrawable bmd = new BitmapDrawable(resizedBitmap);

					imgphoto.setImageDrawable(bmd);

					imgphoto.setVisibility(View.VISIBLE);
					imgphoto.setImageDrawable(bmd);

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (requestCode == Constant.CAMERA_CLICKED) {
				try {
					Bundle bundle = data.getExtras();
					if (bundle != null) {

						// The camera result bitmap is read from the "data" extra and then scaled
						// exactly like the gallery path.
						Bitmap bm = (Bitmap) bundle.get("data");

						int Height = bm.getHeight();
						int Width = bm.getWidth();
						float scale = getResources().getDisplayMetrics().density;
						int dip = (int) (100 * scale + 0.5f);

						int newHeight = width - dip;
						int newWidth = width - dip;

						float scaleWidth = ((float) newWidth) / Width;
						float scaleHeight = ((float) newHeight) / Height;
						Matrix matrix = new Matrix();

						matrix.postScale(scaleWidth, scaleHeight);
						Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0,
								Width, Height, matrix, true);

						BitmapDrawable bmd = new BitmapDrawable(resizedBitmap);

						imgphoto.setVisibility(View.VISIBLE);
						imgphoto.setImageDrawable(bmd);

					}

				} catch (Exception e) {
					Log.e("ManageImage-setupImage",
							"problem setting up the image", e);
				}

			}
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		tabProvider = new Act_TABBAR(this);
		tabView = tabProvider.getTabHost("main");

		tabView.setCurrentView(R.layout.newmymap);
		Runtime.getRuntime().gc();
		System.gc();
		int tab = Constant.HOME_TAB;

		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		db = new databasehelper(this);
		Bundle b = this.getIntent().getExtras();
		if (b != null) {
			id = getIntent().getExtras().getInt("ID", 0);
			fromact = getIntent().getExtras().getInt("from", 0);
			tab = getIntent().getExtras().getInt("TAB", Constant.HOME_TAB);
			photo = getIntent().getExtras().getInt("photo", 0);
			commname = b.getString("commname");
			// This second read decides tab. A missing key gives FIND_WEED_TAB when extras exist, and
			// tab stays HOME_TAB when there are no extras.
			tab = b.getInt("TAB", Constant.FIND_WEED_TAB);
		}
		setContentView(tabView.render(tab));

		// A new record takes the id one past the value from getusermasterID().
		if (id == 0) {
			id = db.getusermasterID() + 1;
		}

		Calendar cal = Calendar.getInstance();
		int cuty = cal.get(Calendar.YEAR);
		Year[0] = cuty - 1 + "";
		Year[1] = cuty + "";
		Year[2] = (cuty + 1) + "";

		Display d = getWindowManager().getDefaultDisplay();
		height = d.getHeight();
		width = d.getWidth();

		imgphoto = (ImageView) findViewById(R.id.newmap_img);
		btncommonname = (Button) findViewById(R.id.newmap_btncommonname);
		btnyear = (Button) findViewById(R.id.newmap_btnyear);
		// Defaults the year button to the current year; an edited record overwrites it below.
		btnyear.setText(year + "");
		btnradious = (Button) findViewById(R.id.newmap_btnradious);
		btnsaveemail = (Button) findViewById(R.id.new_savemapemail);
		btnsavemap = (Button) findViewById(R.id.new_savetomap);
		edtname = (EditText) findViewById(R.id.newmap_edtname);

		btncommonname.setOnClickListener(new buttonclick());

		btnradious.setOnClickListener(new buttonclick());
		btnsaveemail.setOnClickListener(new buttonclick());
		btnsavemap.setOnClickListener(new buttonclick());

		btnyear.setOnClickListener(new buttonclick());

		File f = new File(Environment.getExternalStorageDirectory()
				+ "/Weed/weed2000.jpg");

		// Only Map my weed (from DETAIL) brings the photo taken while identifying the weed.
		if (f.exists() && fromact == Constant.DETAIL) {
			File f1 = new File(Environment.getExternalStorageDirectory(),
					"/Weed/" + "weed2000.jpg");

			float scale = getResources().getDisplayMetrics().density;
			int dip = (int) (10 * scale + 0.5f);
			int newHeight = width - dip;
			int newWidth = width - dip;
			try {

				BitmapFactory.Options o = new BitmapFactory.Options();
				// A bounds-only decode fills outWidth and outHeight without allocating pixels.
				o.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(f1.getPath(), o);

				double scale1 = 1;
				// Only when the image exceeds the screen in some dimension, the sample size
				// becomes 2 to the power of round(log(width/largestSide)/log 0.5). With width 720
				// and a largest side of 2880 the ratio is 0.25, the exponent is 2, and the image
				// decodes at a quarter size.
				if (o.outHeight > height || o.outWidth > width) {
					scale1 = Math.pow(
							2,
							(int) Math.round(Math.log(width
									/ (double) Math.max(o.outHeight,
											o.outWidth))
									/ Math.log(0.5)));
				}

				BitmapFactory.Options o2 = new BitmapFactory.Options();
				// With scale1 left at 1 the file decodes at full size.
				o2.inSampleSize = (int) scale1;

				Bitmap b1 = BitmapFactory.decodeFile(f1.getPath(), o2);

				imgphoto.setImageBitmap(b1);
				imgphoto.setVisibility(View.VISIBLE);
				b1 = null;
			} catch (Exception e) {

			}
		} else if (photo == 1 && fromact == Constant.MAP) {
			imgphoto.setVisibility(View.GONE);
			removeDialog(4);
			showDialog(4);
			Runtime.getRuntime().gc();
			System.gc();
		} else if (fromact != Constant.YOURWEEDEDIT) {
			imgphoto.setVisibility(View.GONE);
		}

		Button btnback = (Button) findViewById(R.id.newmap_back);

		btnback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Runtime.getRuntime().gc();
				System.gc();
				finish();
			}
		});

		// YOURWEEDEDIT edits an existing record. Its fields are loaded here, and saving updates the
		// record instead of inserting it.
		if (fromact == Constant.YOURWEEDEDIT) {
			// Loads the stored record by the id passed in the extras.
			User_Master um = db.getUser_Master_ID(id);
			btncommonname.setText(um.CommonName);
			btnradious.setText(um.Radious + "");
			btnyear.setText(um.Year + "");
			edtname.setText(um.Name);

		}
		Runtime.getRuntime().gc();
		System.gc();

		// DETAIL takes the common name from the extras and hides the chooser.
		if (fromact == Constant.DETAIL) {
			TextView t = (TextView) findViewById(R.id.txtcommname);
			t.setVisibility(View.GONE);
			btncommonname.setText(commname);
			btncommonname.setVisibility(View.GONE);
		}

		Runtime.getRuntime().gc();
		System.gc();

		// A saved weed<id>.jpg replaces any image set above and clears the placeholder background;
		// if decoding gives null, the placeholder background is set and any image already shown
		// stays.
		Bitmap bm = BitmapFactory.decodeFile(Environment
				.getExternalStorageDirectory() + "/Weed/weed" + id + ".jpg");
		if (bm != null) {

			imgphoto.setImageBitmap(bm);
			imgphoto.setBackgroundResource(0);
		} else {

			imgphoto.setBackgroundResource(R.drawable.noimage);

		}
		bm = null;

	}

	/**
	 * Set when an item in dialog 4 is picked and cleared on Cancel or a RESULT_OK result;
	 * onKeyDown reads it.
	 */
	boolean flag = false;
	int tab = Constant.FIND_WEED_TAB;

	/**
	 * One listener class serves five buttons and dispatches on which view was clicked.
	 */
	public class buttonclick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v == btncommonname) {
				// Common names come from the database and are loaded into temp before dialog 1 is
				// rebuilt.
				temp = db.getcommonname();
				removeDialog(1);
				showDialog(1);

			} else if (v == btnradious) {
				temp = radious;
				removeDialog(2);
				showDialog(2);
			} else if (v == btnsaveemail) {
				// Saving requires a non-empty name and each chooser button's text to differ,
				// ignoring case, from its placeholder string resource; otherwise a toast asks for
				// the information.
				if (edtname.getText().toString().length() > 0
						&& !btncommonname.getText().toString()
								.equalsIgnoreCase(getString(R.string.selecommanname))
						&& !btnradious.getText().toString()
								.equalsIgnoreCase(getString(R.string.selectradious))
						&& !btnyear.getText().toString()
								.equalsIgnoreCase(getString(R.string.selectyear))) {
					User_Master um = new User_Master();
					um.ID = id;
					try {
						// Any exception here, such as an empty or non-bitmap drawable, is printed
						// and the record is still saved, leaving the photo file unchanged.
						Drawable d = imgphoto.getDrawable();
						Bitmap bm = ((BitmapDrawable) d).getBitmap();
						writeFile(
								bm,
								new File(Environment
										.getExternalStorageDirectory()
										+ "/Weed/weed" + id + ".jpg"));

					} catch (Exception e) {
						e.printStackTrace();
					}
					um.CommonName = btncommonname.getText().toString();
					um.Radious = btnradious.getText().toString();
					// The year text comes from the Year list, the current year or the stored
					// record, and is parsed to an int.
					um.Year = Integer.parseInt(btnyear.getText().toString());
					um.Name = edtname.getText().toString();
					um.Latitude = (float) Act_Home.latitude;
					um.Longitude = (float) Act_Home.longitude;

					// Editing updates the existing row by id; every other source inserts a new
					// row.
					if (fromact == Constant.YOURWEEDEDIT) {
						db.updateUsermaster(um);
					} else {
						db.Insert_Weed(um);
					}
					Act_YourMap.edit = Constant.EDIT;
					final Intent emailIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					emailIntent.setType("jpeg/image");
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
							new String[] { "" });
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
							"Agrova Survey Report");
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
							"Name is:-" + um.Name + "\n Radius is:-"
									+ um.Radious + "\n" + "Latitude is:- "
									+ Act_Home.latitude + " \n" + " Longitude is:- "
									+ Act_Home.longitude + "\n"
									+ " Common Name is:-" + um.CommonName + "\n"
									+ " Year is:-" + um.Year + "");

					// Attaches the photo file that was just written for this id.
					Uri uri = Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), "/Weed/weed" + id
							+ ".jpg"));

					emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
					// This second setType replaces the earlier type, so the chooser sees
					// text/plain.
					emailIntent.setType("text/plain");
					startActivity(Intent.createChooser(emailIntent,
							"Send mail..."));
					System.gc();
					// The activity closes right after the chooser starts, so the form is not left
					// open behind it.
					finish();
				} else {

					Toast t = Toast.makeText(Act_NewMapWeed.this,
							"Fill Information", 3);
					t.show();
				}
			} else if (v == btnsavemap) {
				if (edtname.getText().toString().length() > 0
						&& !btncommonname.getText().toString()
								.equalsIgnoreCase(getString(R.string.selecommanname))
						&& !btnradious.getText().toString()
								.equalsIgnoreCase(getString(R.string.selectradious))
						&& !btnyear.getText().toString()
								.equalsIgnoreCase(getString(R.string.selectyear))) {
					User_Master um = new User_Master();
					um.ID = id;
					try {
						Drawable d = imgphoto.getDrawable();
						Bitmap bm = ((BitmapDrawable) d).getBitmap();
						writeFile(
								bm,
								new File(Environment
										.getExternalStorageDirectory()
										+ "/Weed/weed" + id + ".jpg"));

					} catch (Exception e) {
						e.printStackTrace();
					}
					um.CommonName = btncommonname.getText().toString();
					um.Radious = btnradious.getText().toString();
					um.Year = Integer.parseInt(btnyear.getText().toString());
					um.Name = edtname.getText().toString();
					um.Latitude = (float) Act_Home.latitude;
					um.Longitude = (float) Act_Home.longitude;

					if (fromact == Constant.YOURWEEDEDIT) {
						db.updateUsermaster(um);
					} else {
						db.Insert_Weed(um);
					}
					// The map save matches the email save except that no send intent is started.
					Act_YourMap.edit = Constant.EDIT;
					System.gc();
					finish();
				} else {
					Toast t = Toast.makeText(Act_NewMapWeed.this,
							"Fill Information", 3);
					t.show();
				}

			} else if (v == btnyear) {
				temp = Year;
				removeDialog(3);
				showDialog(3);
			}

		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog calls this only when no cached dialog with that id exists; each caller runs
		// removeDialog first, so the items always reflect the current temp.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		AlertDialog dialog;
		if (id == 4) {
			final CharSequence[] itemsPhoto = { "Select From Gallery",
					"Take Photo", "Cancel" };
			builder.setTitle("Select Options");
			builder.setItems(itemsPhoto, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int item) {
					// Any choice sets flag and hides the image; only Cancel clears it again here.
					flag = true;
					imgphoto.setVisibility(View.GONE);
					if (item == 0) {
						Intent intent = new Intent();
						intent.setType("image/*");
						intent.setAction(Intent.ACTION_GET_CONTENT);
						startActivityForResult(
								Intent.createChooser(intent, "Select Picture"),
								Constant.GALLERY_CLICKED);

					} else if (item == 1) {
						Intent cameraIntent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI
										.toString());
						startActivityForResult(cameraIntent, Constant.CAMERA_CLICKED);
					} else {
						flag = false;
					}

				}
			});
			dialog = builder.create();
		} else {
			// Dialogs 1 to 3 use the temp array captured when they are built; the tapped index
			// picks the label for the button that matches the dialog id.
			builder.setItems(temp, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int item) {

					if (id == 1) {

						btncommonname.setText(temp[item]);
					} else if (id == 2) {
						btnradious.setText(temp[item]);
					} else if (id == 3) {
						btnyear.setText(temp[item]);
					}

				}
			});
			dialog = builder.create();
		}
		return dialog;
	}

	/**
	 * Compresses the bitmap as JPEG at quality 100 into the file; write errors are printed, and
	 * the stream is closed in finally with close errors ignored.
	 */
	private void writeFile(Bitmap bmp, File f) {
		FileOutputStream out = null;

		try {
			try {

				out = new FileOutputStream(f);
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);

				Log.i("TAG", "writing to sdcard" + f.getPath());

			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (Exception ex) {
			}
		}
	}
}
