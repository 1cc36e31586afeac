/*
 * Shows the user's saved records from the database helper either as pins on a map or as a list of
 * rows, inside a tab bar layout. onCreate builds the screen and loads the records. When online it
 * picks a location provider, adds a my-location overlay and places the pins; when offline it shows
 * an alert whose OK button switches to the list. The radio buttons route through RadioClick: map
 * reloads all records and rebuilds the overlays, list hides the map and builds rows from
 * user_Masters, and filter offers a year chooser that replaces user_Masters before showing the
 * list. Location fixes are written into Act_Home's static latitude and longitude.
 */
package com.prilalin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.prilalin.dbopration.databasehelper;
import com.prilalin.tabwidget.TabHostProvider;
import com.prilalin.tabwidget.TabView;

import java.util.ArrayList;
import java.util.List;

public class Act_YourMap extends MapActivity {
	LinearLayout lytlist;
	RadioButton btnmap, btnlist, btnfilter;
	Button btnaddnew;
	MapView mapview;
	private MapController mapController;
	List<Overlay> listOfOverlays;
	databasehelper db;
	ArrayList<User_Master> user_Masters;
	LocationManager locationManager;
	/**
	 * Holds the "from" extra, or 0 when the intent carries none.
	 */
	int fromact = 0;
	private TabHostProvider tabProvider;
	private TabView tabView;
	/**
	 * Passed to render for the tab bar and forwarded as the "TAB" extra to the screens opened from
	 * here.
	 */
	int tab = Constant.YOUR_MAP_TAB;
	/**
	 * Filled by db.getYear() just before dialog 1 is shown; index 0 stands for every record rather
	 * than a year.
	 */
	String Year[];
	/**
	 * When another screen sets this to EDIT, onResume reloads the records, shows the list and resets
	 * it to 0.
	 */
	static int edit = 0;
	TextView txtnodata;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		tabProvider = new Act_TABBAR(this);
		tabView = tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.map);
		// Views are looked up only after this, because the map layout exists only inside the
		// rendered tab view.
		setContentView(tabView.render(tab));
		db = new databasehelper(this);

		mapview = (MapView) findViewById(R.id.mapView);
		txtnodata = (TextView) findViewById(R.id.txtnodata);
		lytlist = (LinearLayout) findViewById(R.id.map_list);
		btnmap = (RadioButton) findViewById(R.id.map_map);
		btnlist = (RadioButton) findViewById(R.id.map_btnlist);
		btnfilter = (RadioButton) findViewById(R.id.map_filter);
		btnaddnew = (Button) findViewById(R.id.map_addnew);

		btnmap.setOnClickListener(new RadioClick());
		btnaddnew.setOnClickListener(new RadioClick());
		btnfilter.setOnClickListener(new RadioClick());
		btnlist.setOnClickListener(new RadioClick());

		mapview.setBuiltInZoomControls(true);
		mapview.displayZoomControls(true);

		mapview.setSatellite(false);
		// This is the map's live overlay list, so adding to it or removing from it changes what
		// the map draws.
		listOfOverlays = mapview.getOverlays();

		mapController = mapview.getController();
		mapController.setZoom(10);

		user_Masters = db.getUser_Master();
		try {

			Bundle b = getIntent().getExtras();
			if (b != null) {
				fromact = b.getInt("from", 0);
			}
			// Callers passing NEWMAP as "from" open straight on the list view.
			if (fromact == Constant.NEWMAP) {
				// Runs before the online check, so the map is already hidden when the offline
				// alert appears.
				btnlist.performClick();
			}

			// When offline, no provider, listener, my-location overlay or pins are set up, so
			// locationManager stays null.
			if (!Constant.isOnline(getApplicationContext())) {
				AlertDialog alertDialog;

				alertDialog = new AlertDialog.Builder(this).create();

				alertDialog.setTitle("NetWork Not Connected");
				alertDialog.setMessage("Please Check internet connection, Application require internet connection");

				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						btnlist.performClick();
					}
				});
				alertDialog.show();
			} else {

				locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

				Criteria criteria = new Criteria();
				criteria.setAccuracy(Criteria.ACCURACY_FINE);
				criteria.setAltitudeRequired(false);
				criteria.setBearingRequired(false);
				criteria.setCostAllowed(true);
				criteria.setPowerRequirement(Criteria.POWER_LOW);
				// With enabledOnly set to true, only an enabled provider is returned, or null.
				String provider = locationManager.getBestProvider(criteria, true);
				// With no provider enabled the map still shows the pins.
				if (provider != null) {
					Location location = locationManager.getLastKnownLocation(provider);
					updateWithNewLocation(location);
					// Asks for updates at most every 2000 ms and only after a move of 2 metres or
					// more.
					locationManager.requestLocationUpdates(provider, 2000, 2, locationListener);
				}
				populateMap();
				MapOverlay();
			}
		} catch (Exception e) {
		}

	}

	private final LocationListener locationListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			updateWithNewLocation(location);
		}

		public void onProviderDisabled(String provider) {
			// Passing null makes updateWithNewLocation return without changing anything.
			updateWithNewLocation(null);
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	/**
	 * Ignores null; otherwise stores the fix in Act_Home and calls populateMap, so each fix builds
	 * a new my-location overlay.
	 */
	private void updateWithNewLocation(Location location) {
		if (location == null) {
			return;
		}
		Act_Home.latitude = location.getLatitude();
		Act_Home.longitude = location.getLongitude();
		populateMap();
	}

	@Override
	protected void onResume() {
		// onResume also runs right after onCreate, but the list is rebuilt only when the flag was
		// set.
		if (edit == Constant.EDIT) {
			edit = 0;
			user_Masters = db.getUser_Master();
			btnlist.performClick();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Both checks are needed because offline start-up leaves locationManager null, and
		// locationOverlay stays null until populateMap runs.
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
		if (locationOverlay != null) {
			locationOverlay.disableMyLocation();
		}
		super.onDestroy();
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Rebuilds the list from the current user_Masters, which may be filtered. Each record adds a
	 * row and a 1 px black divider, so 3 records give 6 child views.
	 */
	public void GetList() {

		LayoutInflater linflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		lytlist.removeAllViews();
		if (user_Masters.size() <= 0) {
			txtnodata.setVisibility(View.VISIBLE);
		} else {
			txtnodata.setVisibility(View.GONE);
		}
		for (int i = 0; i < user_Masters.size(); i++) {

			View vglossary = linflater.inflate(R.layout.mapweedlist, null);
			lytlist.addView(vglossary);

			View vboder = new View(this);
			vboder.setBackgroundColor(Color.BLACK);
			lytlist.addView(vboder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));

			TextView tvname = (TextView) vglossary.findViewById(R.id.maplist_name);
			tvname.setText(user_Masters.get(i).Name);

			TextView tvcommname = (TextView) vglossary.findViewById(R.id.maplist_commanname);
			tvcommname.setText(user_Masters.get(i).CommonName);

			TextView tvyearRadious = (TextView) vglossary.findViewById(R.id.maplist_year);
			tvyearRadious.setText(user_Masters.get(i).Year + " | " + user_Masters.get(i).Radious);

			ImageView img = (ImageView) vglossary.findViewById(R.id.maplist_img);
			// Loads the photo from external storage; for example, Image 12 reads Weed/weed12.jpg.
			// decodeFile returns null when the file is missing.
			Bitmap bm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Weed" + "/" + "weed" + user_Masters.get(i).Image + ".jpg");
			if (bm != null) {
				img.setImageBitmap(bm);
				// Clears the background so the placeholder image is not drawn behind the photo.
				img.setBackgroundResource(0);
			} else {
				img.setBackgroundResource(R.drawable.noimage);
			}

			Button btnview = (Button) vglossary.findViewById(R.id.maplist_btn_view);
			// Packs "CommonName~ID" into the tag with single quotes doubled for the where clause;
			// for example, Bull's thistle with ID 7 becomes "Bull''s thistle~7".
			btnview.setTag(user_Masters.get(i).CommonName.replaceAll("'", "''") + "~" + user_Masters.get(i).ID);
			btnview.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(Act_YourMap.this, Act_Weed_Detail.class);
					// The part before "~" becomes a quoted CommonName condition, and the part
					// after is parsed back into the integer ID.
					i.putExtra("where", "CommonName ='" + v.getTag().toString().split("~")[0] + "'");
					i.putExtra("ID", Integer.parseInt(v.getTag().toString().split("~")[1]));
					i.putExtra("from", Constant.MAP);
					i.putExtra("TAB", tab);
					startActivity(i);
				}
			});

			Button btedit = (Button) vglossary.findViewById(R.id.maplist_btn_edit);
			btedit.setTag(user_Masters.get(i).ID);
			btedit.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(Act_YourMap.this, Act_Edit.class);
					// The tag holds the Integer ID, so toString and parseInt give the same number
					// back.
					i.putExtra("ID", Integer.parseInt(v.getTag().toString()));
					startActivity(i);
				}
			});

		}

	}

	/** The my-location overlay that populateMap placed last. */
	MyLocationOverlay locationOverlay;
	public void populateMap() {

		// Each call replaces the my-location overlay and turns the previous one off. Its first fix
		// animates the map to the device position.
		if (locationOverlay != null) {
			locationOverlay.disableMyLocation();
			listOfOverlays.remove(locationOverlay);
		}
		final MyLocationOverlay myLocationOverlay = new MyLocationOverlay(this, mapview);
		locationOverlay = myLocationOverlay;
		listOfOverlays.add(myLocationOverlay);

		myLocationOverlay.enableMyLocation();
		myLocationOverlay.runOnFirstFix(new Runnable() {
			public void run() {
				mapview.getController().animateTo(myLocationOverlay.getMyLocation());
			}
		});
		mapview.invalidate();

	}

	GeoPoint point1;
	/**
	 * Clears every overlay on the map, including the my-location overlay, then reloads all records
	 * from the database, which drops any year filter. RadioClick calls populateMap afterwards to
	 * put the location overlay back.
	 */
	public void MapOverlay() {

		// place icon 
		final List<Overlay> mapOverlays = mapview.getOverlays();
		Drawable drawable = this.getResources().getDrawable(R.drawable.pin);
		final HelloItemizedOverlay helloitemizedoverlay = new HelloItemizedOverlay(drawable, mapview);
		helloitemizedoverlay.hideBalloons(mapview);
		mapOverlays.clear();
		user_Masters = db.getUser_Master();
		if (user_Masters.size() <= 0) {
			txtnodata.setVisibility(View.VISIBLE);
		} else {
			txtnodata.setVisibility(View.GONE);
		}

		final ProgressDialog dialog = ProgressDialog.show(Act_YourMap.this, "", getString(R.string.Loding), true);
		// The overlays and the map controller belong to the UI thread, so the pins are placed there.
		runOnUiThread(new Runnable() {
			public void run() {
				try {

					for (int i = 0; i < user_Masters.size(); i++) {

						// latitude, longitude for place icon 
						point1 = new GeoPoint((int) (user_Masters.get(i).Latitude * 1E6), (int) (user_Masters.get(i).Longitude * 1E6));

						// The item title is the record ID as text, and the snippet is
						// "Name~CommonName~Latitude~Longitude".
						OverlayItem overlayitem = new OverlayItem(point1, user_Masters.get(i).ID + "", user_Masters.get(i).Name + "~" + user_Masters.get(i).CommonName + "~" + user_Masters.get(i).Latitude + "~" + user_Masters.get(i).Longitude);

						helloitemizedoverlay.addOverlay(overlayitem);
						mapOverlays.add(helloitemizedoverlay);
					}

					// point1 is left at the last record placed, so the map moves to that pin.
					if (point1 != null) {
						mapController.animateTo(point1);
					}
				} catch (Exception e) {
					Log.i("error", e.toString());
				}
				// Sits outside the try block, so the progress dialog closes even when placing a
				// pin fails.
				dialog.dismiss();
			}
		});

	}

	@Override
	protected Dialog onCreateDialog(final int id) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Select Options");
		builder.setIcon(R.drawable.icon);
		builder.setItems(Year, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				if (id == 1) {
					if (item > 0) {
						user_Masters = db.getUser_Master_filter(Year[item]);
					} else {
						user_Masters = db.getUser_Master();
					}
					btnlist.performClick();
				}
			}
		});
		return builder.create();

	}

	/**
	 * Shown when filter is pressed with no records; OK switches to the list so the empty-list text
	 * appears.
	 */
	public void noweedfound() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("").setMessage("    No Weed Found     ").setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				btnlist.performClick();

			}
		});

		AlertDialog ad = builder.create();
		ad.show();
	}

	private class RadioClick implements View.OnClickListener {

		public void onClick(View v) {

			if (v == btnmap) {
				mapview.setVisibility(View.VISIBLE);
				// The map view always reloads the unfiltered records.
				user_Masters = db.getUser_Master();
				MapOverlay();
				populateMap();

			} else if (v == btnlist) {
				mapview.setVisibility(View.GONE);
				GetList();
			} else if (v == btnfilter) {
				user_Masters = db.getUser_Master();
				if (user_Masters.size() > 0) {
					Year = db.getYear();
					// The dialog is removed first so showDialog builds a new one with the Year
					// array just loaded, instead of reusing a cached dialog.
					removeDialog(1);
					showDialog(1);
				} else {
					noweedfound();
				}
			} else if (v == btnaddnew) {
				Intent i = new Intent(Act_YourMap.this, Act_TakeAPhoto.class);
				i.putExtra("from", Constant.MAP);
				i.putExtra("TAB", tab);
				startActivity(i);
			}
		}
	}

}
