package com.prilalin;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.prilalin.tabwidget.TabHostProvider;
import com.prilalin.tabwidget.TabView;

import java.io.IOException;
import java.io.InputStream;

public class Act_Disclaimber  extends Activity{

	private TabHostProvider tabProvider;
	private TabView tabView;
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        	tabProvider = new Act_TABBAR(this);
    		tabView = tabProvider.getTabHost("main");
    		tabView.setCurrentView(R.layout.dis);
    		setContentView(tabView.render(Constant.INFO_CENTER_TAB));
    		
    		Button btnback = (Button) findViewById(R.id.help_back);
    		btnback.setOnClickListener(new View.OnClickListener() {
    			
    			public void onClick(View v) {
    				Act_Disclaimber.this.finish();
    			}
    		});
            // Reads the whole Disclaimer.html asset and shows it in the WebView. The bytes become
            // a String in the platform default charset.
            try{
            	InputStream is = getAssets().open("Disclaimer.html");

                // Assumes available() returns the total size of the asset.
                int size = is.available();

                // Read the entire asset into a local byte buffer.
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();

                // Convert the buffer into a string.
                String text = new String(buffer);

                // Finally stick the string into the web view.
                WebView wview=(WebView)findViewById(R.id.webView1); 
                wview.loadData(text, "text/html", "UTF-8");
                // A transparent colour, and resource 0 clearing any background drawable, let the
                // layout behind show through.
                wview.setBackgroundColor(Color.TRANSPARENT);
                wview.setBackgroundResource(0);

            } catch (IOException e) {
                // An unreadable asset ends onCreate with an unchecked exception instead of showing
                // an empty page.
                throw new RuntimeException(e);
            }
    }
}
