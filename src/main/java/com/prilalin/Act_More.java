/*
 * Shows one stored message in full: the tapped one when opened with from set to MESSAGE and a pos,
 * otherwise the last row of the message list under the home tab.
 */
package com.prilalin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prilalin.dbopration.Message_Data;
import com.prilalin.dbopration.databasehelper;
import com.prilalin.tabwidget.TabHostProvider;
import com.prilalin.tabwidget.TabView;

import java.util.ArrayList;

public class Act_More extends Activity {

	private TabHostProvider tabProvider;
	private TabView tabView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabProvider = new Act_TABBAR(this);
		tabView = tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.more);
		int from = 0, pos = 0;;
		Bundle b = getIntent().getExtras();

		databasehelper db = new databasehelper(this);
		final ArrayList<Message_Data> msg_arr = new ArrayList<Message_Data>();
		msg_arr.clear();
		msg_arr.addAll(db.getmessage());
		if (b != null) {
			from = getIntent().getExtras().getInt("from", 0);
			// Once extras exist, a missing pos reads as -1, which the guard below treats as
			// nothing to show.
			pos = getIntent().getExtras().getInt("pos", -1);

		}
		if (from == Constant.MESSAGE) { // from = MESSAGE not from footer
			setContentView(tabView.render(Constant.MESSEGE_TAB));
			((TextView) findViewById(R.id.home_txt_title)).setText(getString(R.string.msg));
		} else {
			setContentView(tabView.render(Constant.HOME_TAB));
			// Picks the last index: for example, 5 stored messages give pos 4, and an empty table
			// gives -1.
			pos = msg_arr.size() - 1;
		}
		// When skipped, the title and body views keep whatever the layout defines.
		if (msg_arr.size() > 0 && pos > -1) {
			// Loads the message shown on the next lines.
			Message_Data data = db.getmessage_id(pos);
			String title_text = data.title + "\nPosted on " + data.date;
			((TextView) findViewById(R.id.txt_more_title)).setText(title_text);
			((TextView) findViewById(R.id.txt_more_body)).setText(data.body);
		} 

		Button btnback = (Button) findViewById(R.id.more_back);
		btnback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Closing returns to whichever screen started this one.
				finish();
			}
		});
	}
}
