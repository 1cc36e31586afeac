/*
 * Shows a not-found page inside the tab bar and lets the user map the text that was searched for.
 * onCreate reads the TAB and where extras, renders the layout into that tab, wires the map and
 * back buttons, and loads the WeedNotFound.html asset into the web view.
 */
package com.prilalin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.prilalin.tabwidget.TabHostProvider;
import com.prilalin.tabwidget.TabView;

import java.io.IOException;
import java.io.InputStream;

public class Act_Weed_Not_Found extends Activity {
    /**
     * The text passed in as where, which is sent to the map screen as the common name.
     */
    String where;
    int tab = Constant.FIND_WEED_TAB;
    private TabHostProvider tabProvider;
    private TabView tabView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	tabProvider = new Act_TABBAR(this);
	tabView = tabProvider.getTabHost("main");
	tabView.setCurrentView(R.layout.weednotfound);
	Bundle b = this.getIntent().getExtras();
	if (b != null) {
	    tab = b.getInt("TAB", Constant.FIND_WEED_TAB);
	    where = b.getString("where");
	}
	Log.i("where", where);
	setContentView(tabView.render(tab));
	Button mapmyweed = (Button) findViewById(R.id.weed_detail_btn_mapmyweed);
	mapmyweed.setOnClickListener(new View.OnClickListener() {
	    // When the Button is pressed...
	    @Override
	    public void onClick(View v) {

		Intent intent = new Intent(Act_Weed_Not_Found.this,
			Act_NewMapWeed.class);

		intent.putExtra("TAB", tab);
		intent.putExtra("commname", where);

		intent.putExtra("from", Constant.DETAIL);
		startActivity(intent);
	    }
	});
	Button btnback = (Button) findViewById(R.id.help_back);

	btnback.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		Act_Weed_Not_Found.this.finish();

	    }
	});
	String text;
	try {
	    InputStream is = getAssets().open("WeedNotFound.html");

	    // available() sets the buffer size, and a single read is relied on to fill it with the
	    // whole asset.
	    int size = is.available();

	    // Read the entire asset into a local byte buffer.
	    byte[] buffer = new byte[size];
	    is.read(buffer);
	    is.close();

	    // Convert the buffer into a string.
	    text = new String(buffer);

	    WebView wview = (WebView) findViewById(R.id.webView1);
	    // new String(buffer) above decodes with the platform default charset, while loadData is
	    // told the text is UTF-8.
	    wview.loadData(text, "text/html", "UTF-8");
	    // The transparent colour lets the layout background show through the page.
	    wview.setBackgroundColor(Color.TRANSPARENT);
	    wview.setBackgroundResource(0);

	} catch (IOException e) {
	    // A missing or unreadable page asset is rethrown unchecked, so onCreate fails instead of
	    // showing an empty page.
	    throw new RuntimeException(e);
	}
    }
}
