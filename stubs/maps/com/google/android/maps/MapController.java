/*
 * Stand-in for the Google Maps add-on (com.google.android.maps), a host library that no registry
 * serves. Only the members the app calls; no map tiles are drawn.
 */
package com.google.android.maps;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public int setZoom(int zoomLevel) {
		return Math.max(1, Math.min(21, zoomLevel));
	}

	public void animateTo(GeoPoint point) {
		mapView.invalidate();
	}
}
