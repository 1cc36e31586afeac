package com.prilalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 10 and 16: identify a weed (photo, filters, results) and the field survey. */
@RunWith(RobolectricTestRunner.class)
public class IdentifyTest extends Support {

	@Before
	public void database() throws Exception {
		prepare();
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The camera's answer: a small photo in the "data" extra. */
	private static void camera(Activity activity) {
		ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xFF336633);
		shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
	}

	/** A sub-parameter's check box; its view id is its SubParameterId. */
	private static CheckBox choice(Activity filter, int subParameterId) {
		return (CheckBox) filter.findViewById(R.id.prilalin_lyt_data).findViewById(subParameterId);
	}

	@Test
	public void takeAPhotoAnswersLeadOn() throws Exception {
		String[][] cases = { // from, answer, screen, extra, value
				{ "12", "yes", Act_YourWeed.class.getName(), "ID", "2000" },
				{ "12", "no", Act_PrilaLin_Filter.class.getName(), "photo", "1" },
				{ "11", "yes", Act_NewMapWeed.class.getName(), "photo", "1" },
				{ "11", "no", Act_NewMapWeed.class.getName(), "photo", "0" } };
		for (String[] c : cases) {
			weedFile("weed2000.jpg").createNewFile();
			Act_TakeAPhoto take = start(Act_TakeAPhoto.class, new Intent().putExtra("from", Integer.parseInt(c[0])).putExtra("TAB", 2));
			take.findViewById(c[1].equals("yes") ? R.id.take_btnYes : R.id.take_btnNo).performClick();
			// only No from Find a Weed drops an earlier photo
			assertEquals(!(c[0].equals("12") && c[1].equals("no")), weedFile("weed2000.jpg").exists());
			Intent intent = next(take);
			assertEquals(c[2], intent.getComponent().getClassName());
			assertEquals(Integer.parseInt(c[4]), intent.getIntExtra(c[3], -1));
			assertEquals(2, intent.getIntExtra("TAB", 0));
		}
	}

	@Test
	public void cameraPhotoIsSavedShownAndReachesTheFilter() throws Exception {
		Act_YourWeed photo = start(Act_YourWeed.class, new Intent().putExtra("ID", Constant.TEMPID).putExtra("from", Constant.FINDWEED));
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(choice.isShowing());
		shadowOf(choice).clickOnItem(1);
		camera(photo);
		assertNotNull(BitmapFactory.decodeFile(weedFile("weed2000.jpg").getPath()));
		assertNotNull(((ImageView) photo.findViewById(R.id.crane_sur_img)).getDrawable());

		photo.findViewById(R.id.yourweed_done).performClick();
		Intent intent = next(photo);
		assertEquals(0, intent.getIntExtra("photo", -1));
		Act_PrilaLin_Filter filter = open(intent);
		assertNotNull(((ImageView) filter.findViewById(R.id.weed_id_img1)).getDrawable());
	}

	@Test
	public void filterChoicesReachTheMatchingResults() throws Exception {
		Act_PrilaLin_Filter filter = start(Act_PrilaLin_Filter.class, new Intent().putExtra("photo", 1));
		// the photo choice works on a screen opened without a photo
		filter.showDialog(4);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(View.GONE, filter.findViewById(R.id.weed_id_img1).getVisibility());
		RadioGroup categories = (RadioGroup) filter.findViewById(R.id.prilalin_radiogrp_catagory);
		assertEquals(4, categories.getChildCount());
		assertEquals("Grass\nseedlings", ((TextView) categories.getChildAt(0)).getText().toString());
		// Auricles "None" (3) and Ligule length "Long" (4)
		choice(filter, 3).setChecked(true);
		choice(filter, 4).setChecked(true);
		filter.findViewById(R.id.prilalin_showplant).performClick();
		Intent intent = next(filter);
		assertEquals("3,4", intent.getStringExtra("subcat"));
		assertEquals("PLANT", intent.getStringExtra("image"));
		Act_Weed_Result result = open(intent);
		Gallery gallery = (Gallery) result.findViewById(R.id.weedresult_gallery);
		assertEquals(1, gallery.getAdapter().getCount());
		assertEquals("weedphotos/avefa_young.jpg~Wild-oat", gallery.getAdapter().getView(0, null, gallery).getTag());

		result.findViewById(R.id.weedresult_weednotfound).performClick();
		assertEquals("Wild-oat", next(result).getStringExtra("where"));
	}

	@Test
	public void filterRules() throws Exception {
		// Common couch without its ligule photo
		SQLiteDatabase data = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("weed.sqlite").getPath(), null, 0);
		data.execSQL("UPDATE Weeds SET Ligule = '' WHERE PrilaLin = 3");
		data.close();
		Act_PrilaLin_Filter filter = start(Act_PrilaLin_Filter.class, new Intent().putExtra("photo", 1));
		RadioGroup categories = (RadioGroup) filter.findViewById(R.id.prilalin_radiogrp_catagory);
		// a radio-like parameter keeps one choice
		CheckBox all = choice(filter, 1), none = choice(filter, 3);
		all.performClick();
		none.performClick();
		assertTrue(none.isChecked() && !all.isChecked());
		// "all" is no filter: ligule photos of every grass seedling that has one
		none.performClick();
		all.performClick();
		filter.findViewById(R.id.prilalin_showligule).performClick();
		Intent ligule = next(filter);
		assertEquals("", ligule.getStringExtra("subcat"));
		assertEquals(2, ((Gallery) open(ligule).findViewById(R.id.weedresult_gallery)).getAdapter().getCount());
		// the second and fourth categories have no ligule
		categories.getChildAt(1).performClick();
		assertEquals(View.GONE, filter.findViewById(R.id.prilalin_showligule).getVisibility());
		categories.getChildAt(2).performClick();
		assertEquals(View.VISIBLE, filter.findViewById(R.id.prilalin_showligule).getVisibility());
		// a broad-leaved row has more than four choices and sits between arrows; no match says so
		categories.getChildAt(3).performClick();
		choice(filter, 15).setChecked(true);
		filter.findViewById(R.id.prilalin_showplant).performClick();
		Intent purple = next(filter);
		assertEquals("15", purple.getStringExtra("subcat"));
		Act_Weed_Result noMatch = open(purple);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(noMatch.isFinishing());
	}

	@Test
	public void fieldSurveyTakesAPhotoAndEmailsItWithThePosition() throws Exception {
		Act_Home.latitude = 52.205;
		Act_Home.longitude = 0.119;
		ActivityController<Act_Cranes_Sur> controller = Robolectric.buildActivity(Act_Cranes_Sur.class, new Intent()).setup();
		Act_Cranes_Sur survey = controller.get();
		camera(survey);
		assertNotNull(BitmapFactory.decodeFile(weedFile("weed2000.jpg").getPath()));
		assertNotNull(((ImageView) survey.findViewById(R.id.crane_sur_img)).getDrawable());
		// recreated, as on rotation, it does not take another photo
		controller.recreate();
		assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
		survey = controller.get();
		survey.findViewById(R.id.cranes_sur_email).performClick();
		Intent mail = next(survey).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(Uri.fromFile(weedFile("weed2000.jpg")), mail.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Latitude is:- 52.205"));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Longitude is:- 0.119"));
	}
}
