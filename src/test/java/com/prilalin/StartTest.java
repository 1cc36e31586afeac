/*
 * Runs the splash screen Act_Main to its end, online and offline, and checks what the start leaves
 * behind: the weed.sqlite database, the Weed folder, the stored messages and what Home then shows.
 * Online tests start a local HTTP feed through Support.feed, which also points the http.proxyHost
 * and http.proxyPort properties at it. The @After method stops whichever server the test still
 * holds.
 */
package com.prilalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.prilalin.dbopration.Message_Data;
import com.prilalin.dbopration.databasehelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/** Job 1: the start, online and offline, and the message feed it stores. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends Support {
	private HttpServer server;

	@After
	public void stopFeed() {
		if (server != null)
			server.stop(0);
	}

	private Intent start() throws Exception {
		// Gives the splash ten seconds and returns the intent it starts.
		return runSplash(Robolectric.buildActivity(Act_Main.class).setup().get(), 10000);
	}

	@Test
	public void onlineStartCopiesDatabaseStoresFeedAndHomeShowsNewest() throws Exception {
		// Two messages. The second has the larger Unix-seconds date, so it is the newer one.
		server = feed("[" + message("1", "Old news", "First body", 1700000000L) + "," + message("2", "New news", "iPhone body", 1760000000L) + "]");
		Intent home = start();
		assertEquals(Act_Home.class.getName(), home.getComponent().getClassName());
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(context.getDatabasePath("weed.sqlite").exists());
		assertTrue(weedFile("").isDirectory());
		ArrayList<Message_Data> stored = new databasehelper(context).getmessage();
		// Both messages from the feed are stored.
		assertEquals(2, stored.size());

		Act_Home screen = open(home);
		assertEquals("New news", ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());
		// Home shows the newer message. Its body arrives as "iPhone body" but is expected on
		// screen as "Android body".
		assertEquals("Android body", ((TextView) screen.findViewById(R.id.txt_body)).getText().toString());
	}

	@Test
	public void offlineStartOpensHomeWithItsOwnTextAndAWarning() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network makes the splash take its offline path.
		shadowOf(cm).setActiveNetworkInfo(null);
		Intent home = start();
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("weed.sqlite").exists());
		Act_Home screen = open(home);
		// With no message to show, the title falls back to the home_que string resource, and an
		// alert dialog is left showing.
		assertEquals(screen.getString(R.string.home_que), ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void failedFetchKeepsTheStoredMessages() throws Exception {
		server = feed("[" + message("1", "Kept", "Body", 1700000000L) + "]");
		start();
		// The first feed is stopped before the second start.
		server.stop(0);
		// the stand-in now answers 404 for the app's feed path
		server = feed("[" + message("2", "Lost", "Body", 1760000000L) + "]", "OTHER_APP");
		start();
		ArrayList<Message_Data> stored = new databasehelper(RuntimeEnvironment.getApplication()).getmessage();
		// The failed fetch leaves the earlier message in place rather than clearing or replacing
		// it.
		assertEquals(1, stored.size());
		assertEquals("Kept", stored.get(0).title);
	}
}
