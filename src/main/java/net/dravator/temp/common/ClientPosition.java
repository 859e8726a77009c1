/*
 * Immutable longitude and latitude pair, with longitude first in the constructor; MyLocationUtil
 * returns 0, 0 when no position is known.
 */
package net.dravator.temp.common;

/** A position in degrees. */
public class ClientPosition {

	private final double clientLongitude;
	private final double clientLatitude;

	public ClientPosition(double clientLongitude, double clientLatitude) {
		this.clientLongitude = clientLongitude;
		this.clientLatitude = clientLatitude;
	}

	public double getClientLongitude() {
		return clientLongitude;
	}

	public double getClientLatitude() {
		return clientLatitude;
	}
}
