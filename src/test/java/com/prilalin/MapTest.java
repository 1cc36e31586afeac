/*
 * Drives Your Map, the new-record form, the edit screen and the weed-photo screen under
 * Robolectric, against the weed database that prepare() sets up before each test. Tests insert
 * records through databasehelper.Insert_Weed, start a screen, then check its views, the intents it
 * starts and the rows read back. Pins come from a loading thread, so they are found by polling the
 * map's overlays. Gallery picks go through the Gallery provider registered under a test authority,
 * whose picture bytes are also served by the shadow content resolver. The statics
 * Act_Home.latitude, Act_Home.longitude and Gallery.path feed the screens, so they are set before
 * a screen starts.
 */
package com.prilalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.prilalin.dbopration.databasehelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;

/** Jobs 12 to 14: Your Map's pins, balloons, list and year filter; new, edited and deleted records. */
@RunWith(RobolectricTestRunner.class)
public class MapTest extends Support {
	/**
	 * Opened only after prepare() has created the database, so inserts and reads here reach the
	 * data the screens query.
	 */
	private databasehelper db;

	@Before
	public void database() throws Exception {
		// Must run before the helper below, so the database and the Weed folder exist before
		// anything opens them.
		prepare();
		db = new databasehelper(RuntimeEnvironment.getApplication());
	}

	/**
	 * Every record gets the radius "2 Meters". Later assertions expect IDs in insertion order: the
	 * first record is 1 and the second is 2.
	 */
	private void record(String name, String commonName, int year, float latitude, float longitude) {
		User_Master um = new User_Master();
		um.Name = name;
		um.CommonName = commonName;
		um.Radious = "2 Meters";
		um.Year = year;
		um.Latitude = latitude;
		um.Longitude = longitude;
		db.Insert_Weed(um);
	}

	/**
	 * setup() runs create, start and resume with this intent, so extras such as "from" are already
	 * in place when onCreate reads them.
	 */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The map's pins once the loading thread has placed them. */
	private static HelloItemizedOverlay pins(MapView map, int count) throws InterruptedException {
		// Polls up to 100 rounds 50 ms apart, about five seconds. Each round idles the main looper
		// so work posted by the loading thread runs. An overlay whose size is still short of count
		// has not finished.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Overlay overlay : map.getOverlays())
				if (overlay instanceof HelloItemizedOverlay && ((HelloItemizedOverlay) overlay).size() == count)
					return (HelloItemizedOverlay) overlay;
			Thread.sleep(50);
		}
		// Fails the test once the rounds run out with no overlay of the expected size.
		throw new AssertionError("no pins on the map");
	}

	@Test
	public void savedRecordsArePinnedWhereTheyWereSavedAndABalloonOpensTheWeed() throws Exception {
		record("North field", "Charlock", 2025, 51.5f, -0.25f);
		record("South field", "Wild-oat", 2024, 52.25f, 0.5f);
		// the device is somewhere else now
		Act_Home.latitude = 10;
		Act_Home.longitude = 10;
		// Started after both inserts, so the loading thread finds two records.
		Act_YourMap screen = Robolectric.buildActivity(Act_YourMap.class).setup().get();
		MapView map = (MapView) screen.findViewById(R.id.mapView);
		HelloItemizedOverlay pins = pins(map, 2);
		// Coordinates are in millionths of a degree, so 10000000 is 10 degrees: the device's spot.
		// No pin lies within HIT_RANGE_E6 of it, so onTap finds no item and returns false.
		assertFalse(pins.onTap(new GeoPoint(10000000, 10000000), map));
		// 52250000 and 500000 are exactly South field's 52.25 and 0.5. The nearest-item search
		// hits that pin, and the tap returns true and opens its balloon.
		assertTrue(pins.onTap(new GeoPoint(52250000, 500000), map));
		assertEquals("2", ((TextView) map.findViewById(R.id.balloon_item_title)).getText().toString());
		// The snippet joins name, common name, latitude and longitude with "~". The title "2"
		// matches the ID the detail intent carries.
		assertEquals("South field~Wild-oat~52.25~0.5", ((TextView) map.findViewById(R.id.balloon_item_snippet)).getText().toString());
		map.findViewById(R.id.balloon_inner_layout).performClick();
		Intent detail = next(screen);
		// The detail screen is asked to select rows by common name, and it is also given the
		// record ID.
		assertEquals("CommonName ='Wild-oat'", detail.getStringExtra("where"));
		assertEquals(2, detail.getIntExtra("ID", 0));
		map.findViewById(R.id.close_img_button).performClick();
		// The close button hides the whole balloon, not just its text.
		assertEquals(View.GONE, map.findViewById(R.id.balloon_main_layout).getVisibility());
	}

	@Test
	public void myLocationIsFollowedByOneOverlayAndReleasedWithTheScreen() throws Exception {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		ActivityController<Act_YourMap> controller = Robolectric.buildActivity(Act_YourMap.class).setup();
		// The listener count right after setup is the baseline for the two presses below.
		int listening = shadowOf(locations).getLocationUpdateListeners().size();
		controller.get().findViewById(R.id.map_map).performClick();
		// A second press checks that repeating the map button adds no second listener or overlay.
		controller.get().findViewById(R.id.map_map).performClick();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(51.5);
		here.setLongitude(-0.25);
		shadowOf(locations).simulateLocation(here);
		// Idling delivers the simulated fix to whatever listens before anything is counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(listening, shadowOf(locations).getLocationUpdateListeners().size());
		int shown = 0;
		for (Overlay overlay : ((MapView) controller.get().findViewById(R.id.mapView)).getOverlays())
			if (overlay instanceof MyLocationOverlay)
				shown++;
		assertEquals(1, shown);
		// After pause, stop and destroy, no location listener may remain registered.
		controller.pause().stop().destroy();
		assertEquals(0, shadowOf(locations).getLocationUpdateListeners().size());
	}

	@Test
	public void listShowsTheRecordsAndTheYearFilterKeepsOneYear() throws Exception {
		record("North field", "Charlock", 2025, 51.5f, -0.25f);
		record("South field", "Wild-oat", 2024, 52.25f, 0.5f);
		// With from set to Constant.NEWMAP, the screen opens on its list with the map hidden.
		Act_YourMap screen = start(Act_YourMap.class, new Intent().putExtra("from", Constant.NEWMAP));
		LinearLayout list = (LinearLayout) screen.findViewById(R.id.map_list);
		assertEquals(View.GONE, screen.findViewById(R.id.mapView).getVisibility());
		// a row and its border for each record
		assertEquals(4, list.getChildCount());
		// Rows follow insertion order, so North field comes first.
		View row = list.getChildAt(0);
		assertEquals("North field", ((TextView) row.findViewById(R.id.maplist_name)).getText().toString());
		assertEquals("Charlock", ((TextView) row.findViewById(R.id.maplist_commanname)).getText().toString());
		// The year cell joins the year and the radius with " | ".
		assertEquals("2025 | 2 Meters", ((TextView) row.findViewById(R.id.maplist_year)).getText().toString());
		row.findViewById(R.id.maplist_btn_edit).performClick();
		// The row's edit button starts a screen for that row's record, ID 1.
		assertEquals(1, next(screen).getIntExtra("ID", 0));

		screen.findViewById(R.id.map_filter).performClick();
		// Filter item 1 keeps a single year: one row plus its border remains, and it is the 2024
		// record.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(2, list.getChildCount());
		assertEquals("South field", ((TextView) list.getChildAt(0).findViewById(R.id.maplist_name)).getText().toString());

		// back on the map, a touch at its centre reaches the map, not the list beneath
		screen.findViewById(R.id.map_map).performClick();
		// Idles so the switch back to the map is laid out before its size and position are read.
		shadowOf(Looper.getMainLooper()).idle();
		MapView map = (MapView) screen.findViewById(R.id.mapView);
		// An array holds the flag because the lambda can only capture effectively final locals.
		final boolean[] touched = { false };
		map.setOnTouchListener((v, event) -> touched[0] = true);
		int[] at = new int[2];
		map.getLocationInWindow(at);
		// The map's centre in window coordinates, since the event is dispatched from the window's
		// root.
		float x = at[0] + map.getWidth() / 2f, y = at[1] + map.getHeight() / 2f;
		// Dispatching from the decor view sends the touch through the whole hierarchy, so it
		// reaches whichever view lies on top at that point.
		screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// A height above zero also proves the map was laid out, not just left visible.
		assertTrue(map.getHeight() > 0 && touched[0]);
	}

	/** The device's gallery: it resolves a picked image to its file. */
	public static class Gallery extends ContentProvider {
		/**
		 * Returned for every query. When it is null the form has no file to open and must read the
		 * picture through the resolver instead.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// One row with one DATA column, whatever Uri, projection or selection is asked for.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		/**
		 * The form only reads the picture, so the writing calls store nothing: null or 0 rows.
		 */
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Opens a new record's form from Your Map and picks a photo from the gallery. */
	private static Act_NewMapWeed pickedPhoto(boolean withPath) throws Exception {
		// A one-colour 60 by 40 JPEG. Its bytes are kept both for the temp file and for the stream
		// supplier below.
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF884422);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		File picked = File.createTempFile("picked", ".jpg");
		picked.deleteOnExit();
		Files.write(picked.toPath(), jpeg.toByteArray());
		// withPath picks whether the provider reports the file's path or null.
		Gallery.path = withPath ? picked.getPath() : null;
		// Registering under this authority makes the content Uri below resolve to Gallery.
		Robolectric.setupContentProvider(Gallery.class, "com.prilalin.test.gallery");
		Uri uri = Uri.parse("content://com.prilalin.test.gallery/images/1");
		// without a path the gallery still serves the picture itself
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(jpeg.toByteArray()));
		// The form shows a choice dialog as it starts. Item 0 leads to a startActivityForResult,
		// which is answered with the content Uri as its data, as a gallery pick would be.
		Act_NewMapWeed form = start(Act_NewMapWeed.class, new Intent().putExtra("photo", 1).putExtra("from", Constant.MAP));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
		shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(uri));
		return form;
	}

	@Test
	public void newRecordIsSavedWithItsPhotoAndAnIncompleteOneIsNot() throws Exception {
		// an earlier identify's photo belongs to no new record: the form still asks for one
		try (FileOutputStream out = new FileOutputStream(weedFile("weed2000.jpg"))) {
			Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The saved record takes its position from these statics; the latitude is checked after
		// the save.
		Act_Home.latitude = 51.5;
		Act_Home.longitude = -0.25;

		Act_NewMapWeed form = pickedPhoto(true);

		// The name and the choices are still empty, so saving only shows a toast and stores
		// nothing.
		form.findViewById(R.id.new_savetomap).performClick();
		assertEquals("Fill Information", ShadowToast.getTextOfLatestToast());
		assertEquals(0, db.getUser_Master().size());

		((EditText) form.findViewById(R.id.newmap_edtname)).setText("North field");
		form.findViewById(R.id.newmap_btncommonname).performClick();
		// Common-name item 1 gives "Charlock" and radius item 3 gives "2 Meters", as the
		// assertions below expect.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		form.findViewById(R.id.newmap_btnradious).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		form.findViewById(R.id.new_savetomap).performClick();

		// A complete save finishes the form.
		assertTrue(form.isFinishing());
		ArrayList<User_Master> saved = db.getUser_Master();
		assertEquals(1, saved.size());
		assertEquals("North field", saved.get(0).Name);
		assertEquals("Charlock", saved.get(0).CommonName);
		assertEquals("2 Meters", saved.get(0).Radious);
		// The year is never chosen on the form; it is the current calendar year.
		assertEquals(Calendar.getInstance().get(Calendar.YEAR), saved.get(0).Year);
		assertEquals(51.5f, saved.get(0).Latitude, 0f);
		// The picked photo is stored as weed1.jpg, named for the new record's ID 1, whatever older
		// weed files exist.
		assertNotNull(android.graphics.BitmapFactory.decodeFile(weedFile("weed1.jpg").getPath()));
	}

	@Test
	public void galleryPhotoWithoutAFilePathIsReadThroughItsProvider() throws Exception {
		// With no path from the provider, the photo still appears, read through the registered
		// input stream.
		ImageView photo = (ImageView) pickedPhoto(false).findViewById(R.id.newmap_img);
		assertEquals(View.VISIBLE, photo.getVisibility());
		assertNotNull(photo.getDrawable());
	}

	@Test
	public void editChangesARecordAndDeleteRemovesItWithItsPhoto() throws Exception {
		record("North field", "Charlock", 2025, 51.5f, -0.25f);
		Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		// The saved photo of record 1; it must survive the cancelled retakes and go with the
		// delete.
		try (FileOutputStream out = new FileOutputStream(weedFile("weed1.jpg"))) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Act_Edit edit = start(Act_Edit.class, new Intent().putExtra("ID", 1));
		edit.findViewById(R.id.edit_dilog_changeinfo).performClick();
		Act_YourWeed photo = open(next(edit));
		// a retake from the gallery or the camera that is given up keeps the saved photo
		for (int item = 0; item < 2; item++) {
			photo.findViewById(R.id.yourweed_retake).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
			ShadowActivity.IntentForResult asked = shadowOf(photo).getNextStartedActivityForResult();
			// A cancelled result must leave the existing file untouched.
			shadowOf(photo).receiveResult(asked.intent, Activity.RESULT_CANCELED, new Intent());
			assertTrue(weedFile("weed1.jpg").exists());
		}
		photo.findViewById(R.id.yourweed_done).performClick();
		Intent intent = next(photo);
		// Done marks the form as opened from an edit, so it loads the record's fields rather than
		// starting empty.
		assertEquals(Constant.YOURWEEDEDIT, intent.getIntExtra("from", 0));
		Act_NewMapWeed form = open(intent);
		EditText name = (EditText) form.findViewById(R.id.newmap_edtname);
		assertEquals("North field", name.getText().toString());
		name.setText("Top field");
		// Saving from an edit updates the row in place: the count stays 1 and the common name is
		// kept.
		form.findViewById(R.id.new_savetomap).performClick();
		ArrayList<User_Master> saved = db.getUser_Master();
		assertEquals(1, saved.size());
		assertEquals("Top field", saved.get(0).Name);
		assertEquals("Charlock", saved.get(0).CommonName);

		// A fresh edit screen on the same ID, this time for the delete.
		edit = start(Act_Edit.class, new Intent().putExtra("ID", 1));
		edit.findViewById(R.id.edit_dilog_delete).performClick();
		assertEquals(0, db.getUser_Master().size());
		assertFalse(weedFile("weed1.jpg").exists());
		// After the delete the static Act_YourMap.edit holds 2.
		assertEquals(2, Act_YourMap.edit);
	}
}
