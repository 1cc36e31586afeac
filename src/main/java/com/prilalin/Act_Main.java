/*
 * Splash screen that prepares the local database. When online, it downloads messages in the
 * background, replaces the stored ones and opens Act_Home after one second; when offline, it opens
 * Act_Home after three seconds. Separately, a FirstTime flag in the weedsetting preferences
 * controls clearing an existing Weed folder on external storage, and the folder is created when it
 * is missing.
 */
package com.prilalin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.prilalin.dbopration.Message_Data;
import com.prilalin.dbopration.databasehelper;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Act_Main extends Activity {
	SharedPreferences settings;
	boolean bfirsttime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		databasehelper db = new databasehelper(this);
		try {
			// Runs before the message task starts, so the database exists when onPostExecute
			// writes to it; an IOException is only printed and startup continues.
			db.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (Constant.isOnline(getApplicationContext())) { // on the basis of net
															// availability call
															// message api
			new message().execute();
		} else {
			final Timer time = new Timer();
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					Intent home = new Intent(Act_Main.this, Act_Home.class);
					startActivity(home);
					finish();
					time.cancel();
				}
			};
			// The TimerTask runs on the timer's own thread after 3000 ms; cancel stops that thread
			// once the switch to Act_Home has started.
			time.schedule(task, 3000);
		}
		settings = getSharedPreferences("weedsetting", MODE_PRIVATE);
		// A missing key reads as false, so a fresh install counts as the first run.
		bfirsttime = settings.getBoolean("FirstTime", false);
		
		File root = new File(Environment.getExternalStorageDirectory(), "Weed");
	
		boolean mainfolderexist = root.exists();
		if(mainfolderexist==true){
			if(bfirsttime==false){
				// The flag is only written when the folder already exists, so the clearing happens
				// on the first launch that finds the folder and not on later ones.
				SharedPreferences.Editor edit = settings.edit();
				edit.putBoolean("FirstTime", true);
				edit.commit();
				
			    File[] fileList = root.listFiles();
			    for (File file : fileList) {
			        file.delete();    
			    }
			}
		}else{
				try {
					if (android.os.Environment.getExternalStorageDirectory().canWrite()){
						root.mkdirs();
						}
				} catch (Exception e) {
					Log.e("DEBUG", "Could not write file " + e.getMessage());
				}
				
		}
	}

	// call web api to get message from server

	public class message extends AsyncTask<Void, Void, Void> {
		/**
		 * Written in doInBackground and read in onPostExecute, which AsyncTask runs on the UI
		 * thread after the background step finishes.
		 */
		String res = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			WebAPIRequest apireq = new WebAPIRequest();
			res = apireq.performGet(Constant.MSG_URL);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			databasehelper db = new databasehelper(Act_Main.this);
			// An empty response, or one that is not a message list, keeps the stored messages.
			// Otherwise the table is cleared before the new rows are inserted.
			if (res.length() > 0) {
				try {
					JSONArray msg = new JSONObject(res).getJSONArray("messages");
					db.delete_msgall();
					for (int i = 0; i < msg.length(); i++) {
						Message_Data temp = new Message_Data();
						JSONObject jo = (JSONObject) msg.get(i);
						temp.id = jo.optString("id"); 
						// replaceAll treats its first argument as a regex, but this one has no
						// special characters, so every literal occurrence is replaced after
						// trimming.
						temp.title = jo.optString("title").trim().replaceAll("iPhone", "Android");
						temp.body = jo.optString("body").trim().replaceAll("iPhone", "Android");
						// The date arrives as a string of seconds; getDate multiplies it by 1000,
						// so "1000" becomes 1000000 ms before formatting.
						temp.date = getDate(Long.parseLong(jo.optString("date")));
						db.insert_msg(temp);

						Log.i("fsdaf===", temp.id + "   " + temp.title);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			final Timer time = new Timer();
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					Intent home = new Intent(Act_Main.this, Act_Home.class);
					startActivity(home);
					finish();
					time.cancel();
				}
			};
			// Scheduled also when the response was empty or could not be parsed, so startup moves
			// on to Act_Home either way.
			time.schedule(task, 1000);
			super.onPostExecute(result);
		}
	}

	// convert into date format

	private String getDate(long timeStamp) {
		DateFormat objFormatter = new SimpleDateFormat("dd-MMM-yyyy");
		objFormatter.setTimeZone(TimeZone.getDefault());
		Calendar objCalendar = Calendar.getInstance(TimeZone.getDefault());
		objCalendar.setTimeInMillis(timeStamp * 1000);
		String result = objFormatter.format(objCalendar.getTime());
		objCalendar.clear();
		return result;
	}

}
