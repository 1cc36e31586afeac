/*
 * Info Center menu: each image button opens a screen or a web page, and the call button asks for
 * confirmation before dialling. The activity is its own click listener, so onClick tells the
 * buttons apart by comparing the clicked view with the stored fields. onCreate must assign those
 * fields before any click arrives.
 */
package com.prilalin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.prilalin.tabwidget.TabHostProvider;
import com.prilalin.tabwidget.TabView;

public class Act_InfoCenter  extends Activity implements View.OnClickListener{
	private TabHostProvider tabProvider;
	private TabView tabView;
	ImageButton btnhelp,btncredits,btndisclaimber,btnbasf;
	Button btncalltechnical;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabProvider = new Act_TABBAR(this);
		tabView = tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.infocenter);
		// The Info Center tab is highlighted here and on the Help, Credit and Disclaimer screens opened from
		// this one.
		setContentView(tabView.render(Constant.INFO_CENTER_TAB));
		
		//Get the instances....
		btnhelp = (ImageButton)findViewById(R.id.info_img_help);
		btncredits = (ImageButton)findViewById(R.id.info_img_credit);
		btndisclaimber = (ImageButton)findViewById(R.id.info_img_dis);
		btnbasf = (ImageButton)findViewById(R.id.info_img_BASF);
		btncalltechnical = (Button)findViewById(R.id.info_btn_calltecnical);
		btnhelp.setOnClickListener(this);
		btncalltechnical.setOnClickListener(this);
		btncredits.setOnClickListener(this);
		btndisclaimber.setOnClickListener(this);
		btnbasf.setOnClickListener(this);
	}
	public void onClick(View v) {
		
		if(v==btncalltechnical)
		{
			// The dialog title shows the number that the Call button dials. Cancel has an empty
			// handler, so pressing it only closes the dialog.
			AlertDialog.Builder ad = new AlertDialog.Builder(this);		    
		    ad.setTitle("00445550100000").setMessage("Are You Sure You Want To Call?")
		    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int sid) 
				{
					
				}
			})
			.setPositiveButton("Call", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int sid) 
				{
					   // ACTION_CALL places the call directly rather than opening the dialler, and
					   // on Android it needs the CALL_PHONE permission. The dialog above is the
					   // only confirmation step.
					   startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:00445550100000")));
				}
			});
		    
		    AlertDialog adb = ad.create();
		    adb.show();
		}
		else if(v==btncredits)
		{
			// Credits, disclaimer and help are started without extras, and each of those screens
			// highlights the Info Center tab by itself.
			startActivity(new Intent(Act_InfoCenter.this,Act_Credit.class));
		}
		else if(v==btndisclaimber)
		{
			startActivity(new Intent(Act_InfoCenter.this,Act_Disclaimber.class));
		}
		else if(v==btnbasf)
		{
			// ACTION_VIEW hands the web address to whatever app handles it, usually a browser, and
			// leaves this screen on the back stack.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.cropinfo.example/uk/en/startpage.html")));
		}
		else if(v==btnhelp)
		{
			startActivity(new Intent(Act_InfoCenter.this,Act_Help.class));
		}
	}
}
