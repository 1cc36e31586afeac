package com.prilalin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.prilalin.dbopration.databasehelper;

import java.io.File;

/**
 * Dialog for one saved weed. It offers cancel, change info (opens Act_YourWeed on the Your Map tab with the
 * same ID) or delete.
 */
public class Act_Edit  extends Activity{
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_dialog);
        Bundle b = getIntent().getExtras();
		db = new databasehelper(this);
		if(b != null)
        	id = getIntent().getExtras().getInt("ID", 0);	
		
		btnCancel = (Button) findViewById(R.id.edit_dilog_cancel);
		btnCancel.setOnClickListener(new ButtonClickListener());

		//Change info button and its onClick Listener
		btnedit = (Button) findViewById(R.id.edit_dilog_changeinfo);
		btnedit.setOnClickListener(new ButtonClickListener());
		
		//Delete button and its onClick Listener
		btndelete = (Button) findViewById(R.id.edit_dilog_delete);
		btndelete.setOnClickListener(new ButtonClickListener());
		
		
	}
	databasehelper db;
	Button btnCancel,btnedit,btndelete;
	EditText txtName,txtEmail,txtFeedback;
	SharedPreferences settings;
	boolean bShowTips;
	int id=0;
	public class ButtonClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v) 
		{
			//Check which button is clicked
			if(v == btnedit)
			{
				Intent intent = new Intent(Act_Edit.this,Act_YourWeed.class);
				intent.putExtra("ID", id);
				intent.putExtra("TAB", Constant.YOUR_MAP_TAB);
				startActivity(intent);
				Act_Edit.this.finish();
			}
			else if(v==btnCancel)
			{
				Act_Edit.this.finish();
			}
			else if(v == btndelete)
			{
				// The photo file name and the database row share the same id. File.delete returns
				// false rather than throwing when the file is absent, so the row is still deleted.
				File f = new File(Environment.getExternalStorageDirectory()+"/Weed/weed"+id+".jpg");
				f.delete();
				db.deleteweed(id);
				Act_YourMap.edit=Constant.EDIT;
				Act_Edit.this.finish();
			}
		}
	}
}
