/*
 * Checks the tab bar, Home's latest message with its Read more, and the Messages list, over three
 * messages stored before each test. The @Before method runs prepare() and then inserts messages
 * with ids 1 to 3, titles First, Second and Third, and bodies made of the title plus " body".
 * Tests click views, take the started intent with Support.next and start its target with
 * Support.open, the way the system would.
 */
package com.prilalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilalin.dbopration.Message_Data;
import com.prilalin.dbopration.databasehelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Jobs 2 to 4: the tab bar, Home's message and Read more, the Messages list. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends Support {

	@Before
	public void storeMessages() throws Exception {
		prepare();
		databasehelper db = new databasehelper(RuntimeEnvironment.getApplication());
		String[] titles = { "First", "Second", "Third" };
		for (int i = 0; i < titles.length; i++) {
			Message_Data message = new Message_Data();
			message.id = String.valueOf(i + 1);
			message.title = titles[i];
			message.body = titles[i] + " body";
			// Each date string is built from the message's day number with a leading zero, which
			// gives two digits only while there are fewer than ten messages.
			message.date = "0" + (i + 1) + "-Jan-2026";
			db.insert_msg(message);
		}
	}

	/**
	 * Reads a TextView's text by id. Any other kind of view at that id fails with a
	 * ClassCastException.
	 */
	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void tabBarHighlightsItsTabAndEachTabOpensItsScreen() throws Exception {
		Act_Message screen = Robolectric.buildActivity(Act_Message.class).setup().get();
		ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		// The layout root is the first child of android.R.id.content, and the tab bar is taken as
		// its last child.
		ViewGroup bar = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
		Class<?>[] screens = { Act_Home.class, Act_Find_Weed.class, Act_YourMap.class, Act_Message.class, Act_InfoCenter.class };
		assertEquals(screens.length, bar.getChildCount());
		for (int i = 0; i < screens.length; i++) {
			// Only the tab at Constant.MESSEGE_TAB is selected. Clicking each tab, the current one
			// too, must start its own screen.
			assertEquals(i == Constant.MESSEGE_TAB, bar.getChildAt(i).isSelected());
			bar.getChildAt(i).performClick();
			assertEquals(screens[i].getName(), next(screen).getComponent().getClassName());
		}
		assertEquals("Messages", ((TextView) bar.getChildAt(Constant.MESSEGE_TAB)).getText().toString());
	}

	@Test
	public void messagesListInStoredOrderAndARowOpensItsOwnMessage() throws Exception {
		Act_Message screen = Robolectric.buildActivity(Act_Message.class).setup().get();
		LinearLayout list = (LinearLayout) screen.findViewById(R.id.msg_lyt_contain);
		// One row per stored message, in the order they were inserted.
		assertEquals(3, list.getChildCount());
		String[] titles = { "First", "Second", "Third" };
		for (int i = 0; i < 3; i++) {
			TextView title = (TextView) list.getChildAt(i).findViewById(R.id.msg_list_weeddetail);
			assertEquals(titles[i], title.getText().toString());
		}
		assertEquals("01-Jan-2026", ((TextView) list.getChildAt(0).findViewById(R.id.msg_list_weeddate)).getText().toString());
		// each stored message keeps its own fields
		ArrayList<Message_Data> stored = new databasehelper(screen).getmessage();
		assertEquals("First", stored.get(0).title);
		assertEquals("Third body", stored.get(2).body);
		list.getChildAt(0).performClick();
		Act_More more = open(next(screen));
		// The title view joins the title and a "Posted on" line with the date.
		assertEquals("First\nPosted on 01-Jan-2026", text(more, R.id.txt_more_title));
		assertEquals("First body", text(more, R.id.txt_more_body));
	}

	@Test
	public void readMoreOpensTheMessageHomeShows() throws Exception {
		Act_Home home = Robolectric.buildActivity(Act_Home.class).setup().get();
		// Home shows the last stored message, "Third".
		assertEquals("Third", text(home, R.id.txt_title));
		home.findViewById(R.id.home_btnReadmore).performClick();
		Intent intent = next(home);
		Act_More more = open(intent);
		assertTrue(text(more, R.id.txt_more_title).startsWith("Third\n"));
		assertEquals("Third body", text(more, R.id.txt_more_body));

		home.findViewById(R.id.home_img_find).performClick();
		Act_Find_Weed find = open(next(home));
		// Opened from Home, the find screen shows its back button.
		assertEquals(android.view.View.VISIBLE, find.findViewById(R.id.btn_back).getVisibility());
	}
}
