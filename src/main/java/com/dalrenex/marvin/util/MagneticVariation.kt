package com.dalrenex.marvin.util

import android.hardware.GeomagneticField

import com.dalrenex.marvin.sensor.Location

/**
 * Returns the magnetic declination in degrees at the given position and time.
 */
fun getMagneticDeclination(latitude: Double,
                           longitude: Double,
                           altitude: Double = 0.0,
                           timeMillis: Long = System.currentTimeMillis()
) =
    GeomagneticField(latitude.toFloat(), longitude.toFloat(), altitude.toFloat(), timeMillis)
        .declination

/**
 * Course of the rhumb line from the first point to the second: magnetic, or with useTrueBearing the
 * form LatLong.rhumbCourseTo gives. The altitudes are not used.
 */
fun magneticRhumbAngle(lat1: Double, lon1: Double, alt1: Double,
                       lat2: Double, lon2: Double, alt2: Double,
                       useTrueBearing: Boolean): Float =
    Location(lat1, lon1).rhumbCourseTo(Location(lat2, lon2), useTrueBearing)

/**
 * Converts a true bearing to magnetic with the declination at the given position and altitude (metres).
 */
fun toMagnetic(trueBearing: Float, latitude: Double, longitude: Double, altitude: Int): Double =
    Conversions.normalizeDegrees(trueBearing - getMagneticDeclination(latitude, longitude, altitude.toDouble()).toDouble())
