/*
 * Shows the bundled help.html asset in a WebView inside the tab bar, with the Info Center tab
 * highlighted. onCreate builds the tab view first so that findViewById can reach the back button
 * and the WebView. readTextFromResource then loads the whole asset as one string for loadData. If
 * the asset cannot be opened, the exception is printed and the WebView stays empty.
 */
package com.prilalin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.prilalin.tabwidget.TabHostProvider;
import com.prilalin.tabwidget.TabView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Act_Help  extends Activity{

	private TabHostProvider tabProvider;
	private TabView tabView;
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        	tabProvider = new Act_TABBAR(this);
    		tabView = tabProvider.getTabHost("main");
    		tabView.setCurrentView(R.layout.help);
    		setContentView(tabView.render(Constant.INFO_CENTER_TAB));
    		
    		Button btnback = (Button) findViewById(R.id.help_back);
    		btnback.setOnClickListener(new View.OnClickListener() {
    			
    			public void onClick(View v) {
    				Act_Help.this.finish();
    			}
    		});
            WebView wview=(WebView)findViewById(R.id.webView1); 
            try {
				wview.loadData(readTextFromResource(this), "text/html", "utf-8");
			} catch (IOException e) {
				e.printStackTrace();
			} 
    }
    /**
     * Copies the asset one byte at a time until read returns -1. A read error partway through is
     * printed, and the bytes copied so far are returned, decoded with the platform default
     * charset.
     */
    private String readTextFromResource(Context ctx) throws IOException
    	{
    	       InputStream raw = ctx.getAssets().open("help.html");
    	       ByteArrayOutputStream stream = new ByteArrayOutputStream();

    	       try {
    	       int i=raw.read();
    	       while (i!=-1)
    	       {
    	         stream.write(i);
    	         i=raw.read();
    	       }
				raw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
    	       return stream.toString();
    	}
}
