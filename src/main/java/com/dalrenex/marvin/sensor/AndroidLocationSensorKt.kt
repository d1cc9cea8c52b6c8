/*
 * Holds the update-rate constants used by AndroidLocationSensor and Location extensions for
 * altitude. tryAddMslAltitude adds a mean-sea-level altitude to a fix, and the two read-only
 * properties return the WGS84 or the MSL altitude, or null when that value is absent.
 */
@file:JvmName("AndroidLocationSensorKt")

package com.dalrenex.marvin.sensor

import android.content.Context
import android.location.Location

import androidx.core.location.LocationCompat
import androidx.core.location.altitude.AltitudeConverterCompat

import java.io.IOException

import org.slf4j.LoggerFactory

internal const val LOCATION_UPDATES_MIN_TIME: Long = 1_000 // msec
internal const val LOCATION_UPDATES_MIN_DISTANCE = 0f // meters

/**
 * Does nothing for a fix without altitude; an IOException from the converter is logged and leaves
 * the fix without MSL altitude.
 */
fun Location.tryAddMslAltitude(context: Context) {
  if (hasAltitude()) {
    try {
      AltitudeConverterCompat.addMslAltitudeToLocation(context, this)
    } catch (error: IOException) {
      LoggerFactory.getLogger("AndroidLocationSensor.addMslAltitude")
          .error("Error adding MSL altitude to location.", error)
    }
  }
}

val Location.wgsAltitudeIfAvailable: Double?
  get() = when (hasAltitude()) {
    true -> altitude
    false -> null
  }

val Location.mslAltitudeIfAvailable: Double?
  get() = when (LocationCompat.hasMslAltitude(this)) {
    true -> LocationCompat.getMslAltitudeMeters(this)
    false -> null
  }
/**
 * The JvmName keeps this function's JVM name apart from the property getter
 * getMslAltitudeIfAvailable, whose signature would otherwise clash.
 */
@JvmName("mslAltitudeIfAvailableOf") fun Location.getMslAltitudeIfAvailable(): Double? = mslAltitudeIfAvailable
