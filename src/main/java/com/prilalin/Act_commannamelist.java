/*
 * Lists either every common name or every scientific name from the database, depending on whether
 * the "title" extra contains "Common Name". Tapping a name opens Act_Weed_Detail with a "where"
 * extra that matches that name in the same column. Both choices depend on the same title test, so
 * the list and the query always use the same column.
 */
package com.prilalin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.prilalin.dbopration.databasehelper;
import com.prilalin.tabwidget.TabHostProvider;
import com.prilalin.tabwidget.TabView;

import java.util.ArrayList;
import java.util.List;

public class Act_commannamelist extends Activity {
	private Button btn_back;
	private TextView txt_title;
	private SelectedAdapter selectedadapter;
	private ListView list;
	ArrayList<String>  CommannameList;
	databasehelper dbhelp;
	String title;
	int from=Constant.IMGID,tab=Constant.YOUR_MAP_TAB;
	private TabHostProvider tabProvider;
	private TabView tabView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabProvider = new Act_TABBAR(this);
		tabView = tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.commannamelist);

		Bundle b = getIntent().getExtras();
		if(b != null)
		{
			from = getIntent().getExtras().getInt("from",0);
			tab = b.getInt("TAB",Constant.YOUR_MAP_TAB);
		}
		setContentView(tabView.render(tab));
		// The title extra is required; without it, contains throws a NullPointerException.
		title = getIntent().getStringExtra("title");
		dbhelp = new databasehelper(this);
		CommannameList = new ArrayList<String>();
		if(title.contains("Common Name"))
		{
			CommannameList = dbhelp.getcommonnamelist();
		}
		else
		{
			CommannameList = dbhelp.getscientificnameList();
		}
		btn_back = (Button) findViewById(R.id.more_back);
		txt_title = (TextView) findViewById(R.id.home_txt_title);
		txt_title.setText(title);
		list = (ListView)findViewById(R.id.listView1);
		// When the list is empty, no adapter is set and the ListView stays blank.
		if (CommannameList.size() > 0) {
			selectedadapter = new SelectedAdapter(Act_commannamelist.this, 0, CommannameList);
			selectedadapter.setNotifyOnChange(true);
			list.setAdapter(selectedadapter);
		}
		btn_back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				finish();

			}
		});
	}
private class SelectedAdapter extends ArrayAdapter<Object>
{

	public SelectedAdapter(Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row instead of reusing convertView. The tag carries the name to
		// the click handler.
		String tname = getItem(position).toString();
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.lyt_commonlist, null);
		
		TextView txt_name = (TextView) v.findViewById(R.id.lyt_pname_txt_name);
		txt_name.setText(tname);
		txt_name.setTag(tname);
		txt_name.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v)
			{
				String temp=(String)v.getTag();
				Intent i = new Intent(Act_commannamelist.this, Act_Weed_Detail.class);
				if(title.contains("Common Name"))
				{
					// Doubling single quotes keeps the SQL literal intact; for example, Shepherd's
					// purse becomes 'Shepherd''s purse'.
					i.putExtra("where", "CommonName = '"+temp.replaceAll("'", "''")+"'");
				}
				else
				{
					i.putExtra("where", "ScientificName = '"+temp.replaceAll("'", "''")+"'");
				}
				startActivity(i);
			}
		});
		return v;
	}

	}
}
