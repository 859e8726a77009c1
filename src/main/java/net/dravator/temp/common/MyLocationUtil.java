package net.dravator.temp.common;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import net.dravator.temp.application.UIApplication;

public class MyLocationUtil {

	/** The last known position of the first enabled provider that has one; 0, 0 when none. */
	public static ClientPosition getClientPosition() {
		try {
			LocationManager manager = (LocationManager) UIApplication.application
					.getSystemService(Context.LOCATION_SERVICE);
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null)
					return new ClientPosition(location.getLongitude(), location.getLatitude());
			}
		} catch (SecurityException e) {
			// no location permission
		}
		return new ClientPosition(0, 0);
	}
}
