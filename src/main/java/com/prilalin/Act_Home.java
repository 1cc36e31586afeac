/*
 * Home screen inside the tab bar: it shows the newest stored message, sends its two buttons to the
 * find-weed and read-more screens, and starts a location lookup when the device is online. The
 * location comes back through the locationResult callback. That callback writes the static
 * latitude and longitude, which Act_Cranes_Sur puts into its survey email text.
 */
package com.prilalin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prilalin.dbopration.Message_Data;
import com.prilalin.dbopration.databasehelper;
import com.prilalin.tabwidget.TabHostProvider;
import com.prilalin.tabwidget.TabView;

import java.util.ArrayList;

public class Act_Home extends Activity implements View.OnClickListener{
	
	private TabHostProvider tabProvider;
	private TabView tabView;
	ImageButton btnfind;
	Button btnreadmore;
	LocationManager locationManager;
	/**
	 * These are static so other screens can read them without a reference to this activity. They
	 * hold the default 0.0 until a location is delivered.
	 */
	public static double latitude;
	public static double longitude;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabProvider = new Act_TABBAR(this);
		tabView = tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.home);	
		setContentView(tabView.render(Constant.HOME_TAB));	
		//get the instances of button....
		btnfind = (ImageButton) findViewById(R.id.home_img_find);
		btnreadmore = (Button) findViewById(R.id.home_btnReadmore);
		//add the onclick listener on each buttons...
		btnfind.setOnClickListener(this);
		btnreadmore.setOnClickListener(this);
		
		databasehelper db = new databasehelper(this);
		ArrayList<Message_Data> msg_arr = db.getmessage();
		// The last element of the list from getmessage is the one shown. With an empty list, the
		// title and body text from the layout stay as they are.
		if(msg_arr.size()>0)
		{
			TextView view = (TextView)findViewById(R.id.txt_title);
			Message_Data data = msg_arr.get(msg_arr.size()-1);
			view.setText(data.title);
			view = (TextView)findViewById(R.id.txt_body);
			view.setText(data.body);
		}
		
		// When offline, only a warning dialog appears, and its OK button just dismisses it. No
		// location is requested, so the coordinates keep whatever values they already had.
		if(!Constant.isOnline(getApplicationContext())) 
		{
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("NetWork Not Connected");
			alertDialog.setMessage("Please Check internet connection, Application require internet connection");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				}
			});
			alertDialog.show();
		}
		else
		{
			CurrentLocation myLocation = new CurrentLocation();
			myLocation.getLocation(this, locationResult);
		}
	}
	public void onClick(View v) {
		if(v==btnfind)
		{
			// HOME_TAB keeps the home tab selected and makes the back button visible in
			// Act_Find_Weed.
			startActivity(new Intent(Act_Home.this,Act_Find_Weed.class).putExtra("TAB", Constant.HOME_TAB));
		}
		else if(v==btnreadmore)
		{
			startActivity(new Intent(Act_Home.this,Act_More.class).putExtra("TAB", Constant.HOME_TAB));
		}
	}
	
	CurrentLocation.LocationResult locationResult = new CurrentLocation.LocationResult(){
        @Override
        public void gotLocation(Location location){
        	// Each delivered location overwrites both values, so a later location replaces an
        	// earlier one.
        	Act_Home.latitude=location.getLatitude();
        	Act_Home.longitude=location.getLongitude();
        }
    };
}
