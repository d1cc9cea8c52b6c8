/*
 * Captures one sample of a flight at the moment it is constructed: the flight ID, a timestamp, the
 * aircraft's longitude, latitude, ground speed, track and altitude, and three accelerometer and
 * three rotation values. Missing speed, track or altitude on the Position become 0 rather than
 * null, and ground speed is stored in knots after conversion from metres per second. The class is
 * Serializable with serialVersionUID fixed at 1.
 */
package com.dalrenex.marvin.flighthistory;

import com.dalrenex.marvin.sensor.Position;
import com.dalrenex.marvin.util.Conversions;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A class to hold all the data for a flight log entry
 */

public final class FlightLogEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String flightID;

	private final long timestamp;

	private final double longitude;
	private final double latitude;

	private final double groundSpeed;
	private final float bearing;

	private final double altitude;

	private final float[] accellerometer = new float[3]; // x, y, z
	private final float[] rotationVector = new float[3]; // x, y, z

	public FlightLogEntry(Position position, String flightID,
	                      float[] accellerometer, float[] rotationVector) {
		// getTimeInMillis returns milliseconds since the epoch whatever zone the calendar uses, so
		// the stored time is the construction moment, not the time of the position fix.
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.getDefault());

		this.flightID = flightID;
		this.timestamp = calendar.getTimeInMillis();

		this.longitude = position.getLongitude();
		this.latitude = position.getLatitude();

		// A null ground speed stores 0 knots, so a stored 0 cannot be told apart from a missing
		// reading.
		this.groundSpeed = position.getGroundSpeed() != null ? Conversions.metersPerSecondToKnots(position.getGroundSpeed().doubleValue()) : 0;
		this.bearing = position.getTracking() != null ? position.getTracking().floatValue() : 0;

		// The altitude is taken through floatValue before being widened back to double, so the
		// stored value keeps only float precision.
		this.altitude = position.getMslAltitudeWithFallback() != null ? position.getMslAltitudeWithFallback().floatValue() : 0;

		// Only indexes 0 to 2 are copied, so each input array must have at least three elements or
		// an ArrayIndexOutOfBoundsException is thrown; later writes to the caller's arrays do not
		// reach this entry.
		this.accellerometer[0] = accellerometer[0];
		this.accellerometer[1] = accellerometer[1];
		this.accellerometer[2] = accellerometer[2];

		this.rotationVector[0] = rotationVector[0];
		this.rotationVector[1] = rotationVector[1];
		this.rotationVector[2] = rotationVector[2];
	}

	@Override
	public String toString() {
		return "FlightLogEntry(" +
			"flightId: " + this.flightID + ", " +
			"timestamp: " + this.timestamp + ", " +
			"latitude: " + this.latitude + ", " +
			"longitude: " + this.longitude + ", " +
			"groundSpeed: " + this.groundSpeed + ", " +
			"bearing: " + this.bearing + ", " +
			"altitude: " + this.altitude + ", " +
			"accelerometer: " + Arrays.toString(this.accellerometer) + ", " +
			"rotation: " + Arrays.toString(this.rotationVector);
	}

	public long getTimestamp() {
		return timestamp;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getGroundSpeed() {
		return groundSpeed;
	}

	public float getBearing() {
		return bearing;
	}

	public double getAltitude() {
		return altitude;
	}

	public String getFlightID() {
		return flightID;
	}

	/**
	 * Returns the internal array itself, so a caller writing to it changes this entry's stored
	 * readings.
	 */
	public float[] getAccellerometer() {
		return accellerometer;
	}

	public float[] getRotationVector() {
		return rotationVector;
	}
}
