/*
 * Shows the credits layout inside the shared tab bar built by Act_TABBAR, with the Info Center tab
 * highlighted, and closes itself when its back button is pressed.
 */
package com.prilalin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.prilalin.tabwidget.TabHostProvider;
import com.prilalin.tabwidget.TabView;

public class Act_Credit  extends Activity{

	private TabHostProvider tabProvider;
	private TabView tabView;
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabProvider = new Act_TABBAR(this);
		tabView = tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.credit);
		// The Info Center tab is highlighted, the same as in Act_InfoCenter, which opens this screen.
		setContentView(tabView.render(Constant.INFO_CENTER_TAB));
		
		Button btnback = (Button) findViewById(R.id.credit_back);
		btnback.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Finishing returns to the screen that started this one, which is Act_InfoCenter
				// on the path shown.
				Act_Credit.this.finish();
			}
		});
	}
}
