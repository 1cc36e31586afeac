package com.prilalin;

import android.app.Activity;

import com.prilalin.tabwidget.TabHostProvider;
import com.prilalin.tabwidget.TabView;

/**
 * The app's five tabs, in Constant's order: Home, Find a Weed, Your Map, Messages, Info Center.
 */
public class Act_TABBAR extends TabHostProvider {

	public Act_TABBAR(Activity context) {
		super(context);
	}

	@Override
	public TabView getTabHost(String category) {
		TabView tabView = new TabView(context);
		tabView.addTab(R.string.home, Act_Home.class);
		tabView.addTab(R.string.findweed, Act_Find_Weed.class);
		tabView.addTab(R.string.yourmap, Act_YourMap.class);
		tabView.addTab(R.string.msg, Act_Message.class);
		tabView.addTab(R.string.infocenter, Act_InfoCenter.class);
		return tabView;
	}
}
