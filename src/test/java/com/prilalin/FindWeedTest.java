package com.prilalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Jobs 5 to 9, 11 and 15: Find a Weed, name lists, search, detail, large image, not found, Info Center. */
@RunWith(RobolectricTestRunner.class)
public class FindWeedTest extends Support {

	@Before
	public void database() throws Exception {
		prepare();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Intent detail(String where) {
		return new Intent().putExtra("where", where);
	}

	@Test
	public void findAWeedOffersItsFourWaysIn() throws Exception {
		Act_Find_Weed find = Robolectric.buildActivity(Act_Find_Weed.class).setup().get();
		assertEquals(View.GONE, find.findViewById(R.id.btn_back).getVisibility());
		find.findViewById(R.id.find_img_prilalin).performClick();
		Intent identify = next(find);
		assertEquals(Act_TakeAPhoto.class.getName(), identify.getComponent().getClassName());
		assertEquals(Constant.FINDWEED, identify.getIntExtra("from", 0));
		find.findViewById(R.id.find_textsearch).performClick();
		assertEquals(Act_Search.class.getName(), next(find).getComponent().getClassName());
		find.findViewById(R.id.find_img_comm_list).performClick();
		assertEquals("Common Name", next(find).getStringExtra("title"));
		find.findViewById(R.id.find_scientific).performClick();
		assertEquals("Scientific Name", next(find).getStringExtra("title"));
	}

	@Test
	public void nameListsOpenTheNamedWeed() throws Exception {
		Act_commannamelist common = start(Act_commannamelist.class, new Intent().putExtra("title", "Common Name"));
		ListView list = (ListView) common.findViewById(R.id.listView1);
		assertEquals(7, list.getAdapter().getCount());
		list.getAdapter().getView(0, null, list).findViewById(R.id.lyt_pname_txt_name).performClick();
		Act_Weed_Detail weed = open(next(common));
		assertEquals("Black-grass", text(weed, R.id.weed_detail_txt_title));

		Act_commannamelist scientific = start(Act_commannamelist.class, new Intent().putExtra("title", "Scientific Name"));
		list = (ListView) scientific.findViewById(R.id.listView1);
		list.getAdapter().getView(0, null, list).findViewById(R.id.lyt_pname_txt_name).performClick();
		weed = open(next(scientific));
		assertEquals("Alopecurus myosu...", text(weed, R.id.weed_detail_txt_title));
	}

	@Test
	public void searchListsMatchesByEveryFieldAndOpensTheDetail() throws Exception {
		Act_Search search = Robolectric.buildActivity(Act_Search.class).setup().get();
		ListView list = (ListView) search.findViewById(R.id.ListView01);
		String[][] cases = { { "poppy", "Common poppy" }, { "rhizomes", "Common couch" }, { "Sinapis", "Charlock" } };
		for (String[] c : cases) {
			((EditText) search.findViewById(R.id.edtsearch)).setText(c[0]);
			search.findViewById(R.id.btn_search).performClick();
			ListAdapter adapter = list.getAdapter();
			assertEquals(1, adapter.getCount());
			View row = adapter.getView(0, null, list);
			assertEquals(c[1], ((TextView) row.findViewById(R.id.search_list_weedname)).getText().toString());
		}
		list.getAdapter().getView(0, null, list).findViewById(R.id.search_list_btn_view).performClick();
		Intent intent = next(search);
		assertEquals(Constant.SEARCH, intent.getIntExtra("from", 0));
		Act_Weed_Detail weed = open(intent);
		assertEquals("Charlock", text(weed, R.id.weed_detail_txt_title));
	}

	@Test
	public void searchWithoutMatchOpensWeedNotFoundThatMapsTheText() throws Exception {
		Act_Search search = Robolectric.buildActivity(Act_Search.class).setup().get();
		((EditText) search.findViewById(R.id.edtsearch)).setText("dandelion");
		search.findViewById(R.id.btn_search).performClick();
		Intent intent = next(search);
		assertEquals(Act_Weed_Not_Found.class.getName(), intent.getComponent().getClassName());
		assertEquals("dandelion", intent.getStringExtra("where"));
		Act_Weed_Not_Found notFound = open(intent);
		assertTrue(shadowOf((android.webkit.WebView) notFound.findViewById(R.id.webView1)).getLastLoadData().data.contains("Weed not found"));
		notFound.findViewById(R.id.weed_detail_btn_mapmyweed).performClick();
		Act_NewMapWeed record = open(next(notFound));
		assertEquals("dandelion", text(record, R.id.newmap_btncommonname));
	}

	@Test
	public void detailTabsShowTheirTextsAndHideEmptySections() throws Exception {
		Act_Weed_Detail weed = start(Act_Weed_Detail.class, detail("CommonName = 'Wild-oat'"));
		assertEquals("Avena fatua", text(weed, R.id.weed_detial_no2_detail));
		// Wild-oat has no look-alikes
		assertEquals(View.GONE, weed.findViewById(R.id.weed_detial_no5_title).getVisibility());
		assertEquals(View.VISIBLE, weed.findViewById(R.id.lyt_midelimage).getVisibility());

		weed.findViewById(R.id.weed_detail_btn_younplant).performClick();
		assertEquals(View.GONE, weed.findViewById(R.id.weed_detial_no1_detail).getVisibility());
		assertEquals("Leaves twisted anticlockwise, with a few hairs on the margins.", text(weed, R.id.weed_detial_no3_detail));
		// a grass has ligule and auricle photos but no cotyledon photo
		assertEquals(View.GONE, weed.findViewById(R.id.weed_detail_img1_down).getVisibility());
		assertEquals(View.VISIBLE, weed.findViewById(R.id.weed_detail_img3_down).getVisibility());

		weed.findViewById(R.id.weed_detail_btn_matureplant).performClick();
		assertEquals("Erect plant up to 150 cm, standing above the crop.", text(weed, R.id.weed_detial_no3_detail));
		assertEquals("Open, nodding panicle of large spikelets with bent awns.", text(weed, R.id.weed_detial_no4_detail));
		assertEquals(View.GONE, weed.findViewById(R.id.weed_detail_img3_down).getVisibility());
		assertEquals(View.VISIBLE, weed.findViewById(R.id.weed_detail_img4_down).getVisibility());
		assertEquals(View.GONE, weed.findViewById(R.id.lyt_downsepretor).getVisibility());

		weed.findViewById(R.id.weed_detail_btn_mapmyweed).performClick();
		Intent map = next(weed);
		assertEquals(Act_NewMapWeed.class.getName(), map.getComponent().getClassName());
		assertEquals("Wild-oat", map.getStringExtra("commname"));
	}

	private static void tap(View view, long time, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void photoOpensLargeImageThatDoubleTapZoomsAndRestores() throws Exception {
		Act_Weed_Detail weed = start(Act_Weed_Detail.class, detail("CommonName = 'Charlock'"));
		weed.findViewById(R.id.weed_detail_img2).performClick();
		Intent intent = next(weed);
		assertEquals("weedphotos/sinar_young.jpg", intent.getStringExtra("image"));
		Act_LargeImage large = open(intent);
		assertEquals("Charlock", text(large, R.id.img_txt_title));
		ImageViewTouch image = (ImageViewTouch) large.findViewById(R.id.large_img);
		assertTrue(image.getDrawable() != null);

		long now = SystemClock.uptimeMillis();
		tap(image, now, 100, 100);
		tap(image, now + 150, 100, 100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(ImageViewTouch.ZOOM_IN, image.getScale(), 0.01f);

		now = SystemClock.uptimeMillis();
		tap(image, now, 100, 100);
		tap(image, now + 150, 100, 100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(1f, image.getScale(), 0.001f);
	}

	@Test
	public void infoCenterOpensItsPagesAndAsksBeforeItCalls() throws Exception {
		Act_InfoCenter info = Robolectric.buildActivity(Act_InfoCenter.class).setup().get();
		info.findViewById(R.id.info_img_help).performClick();
		Act_Help help = open(next(info));
		assertTrue(shadowOf((android.webkit.WebView) help.findViewById(R.id.webView1)).getLastLoadData().data.contains("Using PrilaLin"));
		info.findViewById(R.id.info_img_dis).performClick();
		Act_Disclaimber dis = open(next(info));
		assertTrue(shadowOf((android.webkit.WebView) dis.findViewById(R.id.webView1)).getLastLoadData().data.contains("Disclaimer"));
		info.findViewById(R.id.info_img_credit).performClick();
		Act_Credit credit = open(next(info));
		assertTrue(credit.findViewById(R.id.credit_back) != null);
		info.findViewById(R.id.info_img_BASF).performClick();
		assertEquals(Intent.ACTION_VIEW, next(info).getAction());

		info.findViewById(R.id.info_btn_calltecnical).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		assertNull(next(info));
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent call = next(info);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:00445550100000", call.getDataString());
	}
}
