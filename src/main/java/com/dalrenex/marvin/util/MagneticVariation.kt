package com.dalrenex.marvin.util

import android.hardware.GeomagneticField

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
