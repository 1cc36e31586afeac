package com.prilalin;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Asks every enabled location provider for a fix and hands the first one to the caller.
 */
public class CurrentLocation {
	private LocationManager lm;
	private LocationResult locationResult;

	public boolean getLocation(Context context, LocationResult result) {
		locationResult = result;
		lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean listening = false;
		for (String provider : lm.getProviders(true)) {
			lm.requestLocationUpdates(provider, 0, 0, listener);
			listening = true;
		}
		return listening;
	}

	private final LocationListener listener = new LocationListener() {
		public void onLocationChanged(Location location) {
			lm.removeUpdates(this);
			locationResult.gotLocation(location);
		}

		public void onProviderDisabled(String provider) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	public static abstract class LocationResult {
		public abstract void gotLocation(Location location);
	}
}
