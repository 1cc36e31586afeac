/*
 * Stand-in for the Google Maps add-on (com.google.android.maps), a host library that no registry
 * serves. Only the members the app calls; no map tiles are drawn.
 */
package com.google.android.maps;

public abstract class Overlay {
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
