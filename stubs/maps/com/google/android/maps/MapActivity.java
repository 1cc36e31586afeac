/*
 * Stand-in for the Google Maps add-on (com.google.android.maps), a host library that no registry
 * serves. Only the members the app calls; no map tiles are drawn.
 */
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	protected abstract boolean isRouteDisplayed();
}
