/*
 * Stand-in for the Google Maps add-on (com.google.android.maps), a host library that no registry
 * serves. Only the members the app calls; no map tiles are drawn.
 */
package com.google.android.maps;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	/** How far, in millionths of a degree, a tap may fall from an item and still hit it. */
	private static final int HIT_RANGE_E6 = 1000;
	private final ArrayList<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker) {
	}

	protected static Drawable boundCenter(Drawable marker) {
		int w = marker.getIntrinsicWidth();
		int h = marker.getIntrinsicHeight();
		marker.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
		return marker;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	protected final void populate() {
		synchronized (items) {
			items.clear();
			for (int i = 0; i < size(); i++)
				items.add(createItem(i));
		}
	}

	public Item getItem(int position) {
		synchronized (items) {
			return items.get(position);
		}
	}

	protected boolean onTap(int index) {
		return false;
	}

	/** A tap reaches onTap(index) of the nearest item within reach of the tapped point. */
	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		int hit = -1;
		long best = Long.MAX_VALUE;
		synchronized (items) {
			for (int i = 0; i < items.size(); i++) {
				GeoPoint q = items.get(i).getPoint();
				long dLat = Math.abs((long) q.getLatitudeE6() - p.getLatitudeE6());
				long dLon = Math.abs((long) q.getLongitudeE6() - p.getLongitudeE6());
				if (dLat <= HIT_RANGE_E6 && dLon <= HIT_RANGE_E6 && dLat + dLon < best) {
					best = dLat + dLon;
					hit = i;
				}
			}
		}
		return hit >= 0 && onTap(hit);
	}
}
