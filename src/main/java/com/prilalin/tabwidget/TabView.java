package com.prilalin.tabwidget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A screen's content above a bar of tabs; the selected tab is highlighted and every tab opens its
 * screen.
 */
public class TabView {
	private Activity context;
	private int currentView;
	private ArrayList<String> labels = new ArrayList<String>();
	private ArrayList<Class<?>> screens = new ArrayList<Class<?>>();

	public TabView(Activity context) {
		this.context = context;
	}

	public void addTab(int label, Class<?> screen) {
		labels.add(context.getString(label));
		screens.add(screen);
	}

	public void setCurrentView(int layout) {
		currentView = layout;
	}

	public View render(int tab) {
		LinearLayout main = new LinearLayout(context);
		main.setOrientation(LinearLayout.VERTICAL);
		View content = context.getLayoutInflater().inflate(currentView, main, false);
		main.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout bar = new LinearLayout(context);
		bar.setBackgroundColor(Color.rgb(0, 70, 30));
		for (int i = 0; i < labels.size(); i++) {
			final Class<?> screen = screens.get(i);
			Button button = new Button(context);
			button.setText(labels.get(i));
			button.setTextSize(11);
			button.setGravity(Gravity.CENTER);
			button.setSelected(i == tab);
			button.setTextColor(i == tab ? Color.BLACK : Color.WHITE);
			button.setBackgroundColor(i == tab ? Color.rgb(170, 220, 120) : Color.rgb(0, 70, 30));
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					context.startActivity(new Intent(context, screen));
				}
			});
			bar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		main.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return main;
	}
}
