package com.prilalin.tabwidget;

import android.app.Activity;

/**
 * Gives each screen the tab bar it renders below its content.
 */
public abstract class TabHostProvider {
	public Activity context;

	public TabHostProvider(Activity context) {
		this.context = context;
	}

	public abstract TabView getTabHost(String category);
}
