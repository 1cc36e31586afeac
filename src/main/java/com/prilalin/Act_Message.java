package com.prilalin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilalin.dbopration.Message_Data;
import com.prilalin.dbopration.databasehelper;
import com.prilalin.tabwidget.TabHostProvider;
import com.prilalin.tabwidget.TabView;

import java.util.ArrayList;

/**
 * Lists stored messages, one inflated row each. Tapping a row opens Act_More for that row.
 */
public class Act_Message extends Activity{

	private TabHostProvider tabProvider;
	private TabView tabView;
	LinearLayout lytlist; // list dynamic lyt

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabProvider = new Act_TABBAR(this);
		tabView = tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.message);
		setContentView(tabView.render(Constant.MESSEGE_TAB));
		
		lytlist = (LinearLayout) findViewById(R.id.msg_lyt_contain);
		
		databasehelper db = new databasehelper(this);
		final ArrayList<Message_Data> msg_arr = db.getmessage(); 
		LayoutInflater mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		for(int i=0;i<msg_arr.size();i++){ 
			 // This call loads the row whose title and date are shown below.
			 Message_Data data = db.getmessage_id(i); 
			 View v = mInflater.inflate(R.layout.messagelist, null);
			 // The tag keeps the row index, sent as "pos" so Act_More reloads the same index.
			 v.setTag(i);
			 TextView txttitle = (TextView) v.findViewById(R.id.msg_list_weeddetail); // add dynamic text
			 txttitle.setText(data.title);
		
			 TextView txddate = (TextView) v.findViewById(R.id.msg_list_weeddate); // add dynamic text
			 txddate.setText(data.date);
			 
			 v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent more = new Intent(Act_Message.this, Act_More.class);
					// MESSAGE makes Act_More show the tapped message. Any other value shows the newest.
					more.putExtra("from", Constant.MESSAGE);// pass MESSAGE for opening more not from home sidebar
					more.putExtra("pos", Integer.parseInt(v.getTag().toString()));
					startActivity(more);
				}
			 });
			 lytlist.addView(v);
	    }
	}
}
