package com.prilalin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import com.prilalin.tabwidget.TabHostProvider;
import com.prilalin.tabwidget.TabView;

import java.io.File;

/**
 * Asks whether to take a photo of the weed first. From Your Map (from MAP) both answers lead to a
 * new map record; from Find a Weed (from FINDWEED) Yes takes the photo and No drops an earlier one
 * and goes straight to the filter.
 */
public class Act_TakeAPhoto extends Activity {
	private TabHostProvider tabProvider;
	private TabView tabView;
	int from = 0;
	int tab = Constant.FIND_WEED_TAB;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabProvider = new Act_TABBAR(this);
		tabView = tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.takephoto);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			from = b.getInt("from", 0);
			tab = b.getInt("TAB", Constant.FIND_WEED_TAB);
		}
		setContentView(tabView.render(tab));

		Button btnback = (Button) findViewById(R.id.take_back);
		btnback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		View.OnClickListener answer = new View.OnClickListener() {
			public void onClick(View v) {
				boolean yes = v.getId() == R.id.take_btnYes;
				Intent intent;
				if (from == Constant.MAP) {
					intent = new Intent(Act_TakeAPhoto.this, Act_NewMapWeed.class);
					intent.putExtra("photo", yes ? 1 : 0);
					intent.putExtra("from", Constant.MAP);
				} else if (yes) {
					intent = new Intent(Act_TakeAPhoto.this, Act_YourWeed.class);
					intent.putExtra("ID", Constant.TEMPID);
					intent.putExtra("from", Constant.FINDWEED);
				} else {
					new File(Environment.getExternalStorageDirectory() + "/Weed/weed2000.jpg").delete();
					intent = new Intent(Act_TakeAPhoto.this, Act_PrilaLin_Filter.class);
					intent.putExtra("photo", 1);
					intent.putExtra("from", Constant.FINDWEED);
				}
				intent.putExtra("TAB", tab);
				startActivity(intent);
				finish();
			}
		};
		findViewById(R.id.take_btnYes).setOnClickListener(answer);
		findViewById(R.id.take_btnNo).setOnClickListener(answer);
	}
}
