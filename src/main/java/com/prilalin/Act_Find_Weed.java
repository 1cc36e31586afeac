package com.prilalin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.prilalin.dbopration.databasehelper;
import com.prilalin.tabwidget.TabHostProvider;
import com.prilalin.tabwidget.TabView;

import java.io.File;

public class Act_Find_Weed extends Activity{
	private TabHostProvider tabProvider;
	private TabView tabView;
	String temp[]=null;
	databasehelper db;
	/**
	 * This is the tab to highlight. It defaults to FIND_WEED_TAB, is overwritten by the "TAB" extra, and is
	 * passed on to every screen opened from here.
	 */
	int tab =Constant.FIND_WEED_TAB;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        db = new databasehelper(this);
        tabProvider = new Act_TABBAR(this);
		tabView = tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.findaweed);	
        Bundle b = getIntent().getExtras();
        if(b != null)
        	tab = b.getInt("TAB", Constant.FIND_WEED_TAB);
        setContentView(tabView.render(tab));
        
        Button btnback = (Button) findViewById(R.id.btn_back);
		ImageButton img_commonname = (ImageButton)findViewById(R.id.find_img_comm_list);
		ImageButton img_scietificname = (ImageButton)findViewById(R.id.find_scientific);
		ImageButton img_textsearch = (ImageButton)findViewById(R.id.find_textsearch);
		ImageButton img_prilalin= (ImageButton)findViewById(R.id.find_img_prilalin);
		
		// The back button is shown only when this screen was opened with HOME_TAB, as Act_Home
		// does.
		if(tab==Constant.HOME_TAB)
			btnback.setVisibility(View.VISIBLE);
		
		btnback.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Act_Find_Weed.this.finish();
			}
		});
		img_prilalin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				Act_Find_Weed.this.startActivity(new Intent(Act_Find_Weed.this,Act_TakeAPhoto.class).putExtra("from", Constant.FINDWEED).putExtra("TAB", tab));
			}
		});
		
		img_textsearch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Removes weed2000.jpg, the photo Act_Cranes_Sur stores, before a search starts.
				// Deleting a missing file returns false and is ignored. The img_prilalin path keeps
				// the file.
				File f = new File(Environment.getExternalStorageDirectory()+"/Weed/weed2000.jpg");
				f.delete();
				Act_Find_Weed.this.startActivity(new Intent(Act_Find_Weed.this,Act_Search.class).putExtra("TAB", tab));
			}
		});
		
		img_scietificname.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				File f = new File(Environment.getExternalStorageDirectory()+"/Weed/weed2000.jpg");
				f.delete();
				// The scientific and common name lists share Act_commannamelist and differ only in
				// the "title" extra.
				Intent i = new Intent(Act_Find_Weed.this,Act_commannamelist.class);
				i.putExtra("title", getString(R.string.sci_name));
				i.putExtra("from", Constant.FINDWEED);
				i.putExtra("TAB", tab);
				Act_Find_Weed.this.startActivity(i);
			}
		});
		img_commonname.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				File f = new File(Environment.getExternalStorageDirectory()+"/Weed/weed2000.jpg");
				f.delete();
				Intent i = new Intent(Act_Find_Weed.this,Act_commannamelist.class);
				i.putExtra("title", getString(R.string.com_name));
				i.putExtra("from", Constant.FINDWEED);
				i.putExtra("TAB", tab);
				Act_Find_Weed.this.startActivity(i);
			}
		});
	}
}
