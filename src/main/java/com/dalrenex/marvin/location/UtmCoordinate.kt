/*
 * Holds a UTM position as zone, hemisphere letter, easting and northing. fromLatLng copies these
 * from opensextant's UTM and returns null, after a logged warning, only when that constructor
 * throws IllegalArgumentException; any other exception reaches the caller.
 */
package com.dalrenex.marvin.location

import org.opensextant.geodesy.Latitude
import org.opensextant.geodesy.Longitude
import org.opensextant.geodesy.UTM

data class UtmCoordinate(
        val zone: Int,
        val hemisphere: Char,
        val easting: Double,
        val northing: Double,
) {
    companion object {
        fun fromLatLng(latitude: Double, longitude: Double): UtmCoordinate? {
            val utm: UTM
            try {
                utm = UTM(Longitude(longitude, 1),
                        Latitude(latitude, 1))
            } catch (ex: IllegalArgumentException) {
                log.warn("Failed to parse UTM coordinate from $latitude,$longitude", ex)
                return null
            }
            return UtmCoordinate(
                    zone = utm.lonZone,
                    hemisphere = utm.hemisphere,
                    easting = utm.easting,
                    northing = utm.northing)
        }
    }
}
