package com.prilalin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilalin.dbopration.databasehelper;
import com.prilalin.tabwidget.TabHostProvider;
import com.prilalin.tabwidget.TabView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Text search over common name, description and scientific name; no match opens Weed Not Found
 * with the searched text.
 */
public class Act_Search extends Activity {
	private TabHostProvider tabProvider;
	private TabView tabView;
	EditText edtsearch;
	ListView list;
	databasehelper db;
	int tab = Constant.FIND_WEED_TAB;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabProvider = new Act_TABBAR(this);
		tabView = tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.search);
		Bundle b = getIntent().getExtras();
		if (b != null)
			tab = b.getInt("TAB", Constant.FIND_WEED_TAB);
		setContentView(tabView.render(tab));
		db = new databasehelper(this);

		edtsearch = (EditText) findViewById(R.id.edtsearch);
		list = (ListView) findViewById(R.id.ListView01);
		Button btnback = (Button) findViewById(R.id.Search_back);
		btnback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		Button btnsearch = (Button) findViewById(R.id.btn_search);
		btnsearch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String text = edtsearch.getText().toString();
				ArrayList<Weed> weeds = db.getWeedList_Search(text);
				if (weeds.size() > 0) {
					list.setAdapter(new SearchAdapter(Act_Search.this, weeds));
				} else {
					list.setAdapter(null);
					Intent intent = new Intent(Act_Search.this, Act_Weed_Not_Found.class);
					intent.putExtra("where", text);
					intent.putExtra("TAB", tab);
					startActivity(intent);
				}
			}
		});
	}

	private class SearchAdapter extends ArrayAdapter<Weed> {

		public SearchAdapter(Context context, ArrayList<Weed> weeds) {
			super(context, 0, weeds);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Weed weed = getItem(position);
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.searchweedlist, null);
			((TextView) v.findViewById(R.id.search_list_weedname)).setText(weed.CommonName);
			((TextView) v.findViewById(R.id.search_list_weeddetail)).setText(weed.Description);
			ImageView img = (ImageView) v.findViewById(R.id.search_list_img_weed);
			Bitmap bm = null;
			try {
				InputStream in = getAssets().open("weedphotos/" + weed.MaturePlant + ".jpg");
				bm = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
			}
			if (bm != null)
				img.setImageBitmap(bm);
			else
				img.setImageResource(R.drawable.noimage);
			v.findViewById(R.id.search_list_btn_view).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(Act_Search.this, Act_Weed_Detail.class);
					i.putExtra("where", "CommonName = '" + weed.CommonName.replaceAll("'", "''") + "'");
					i.putExtra("from", Constant.SEARCH);
					i.putExtra("TAB", tab);
					startActivity(i);
				}
			});
			return v;
		}
	}
}
