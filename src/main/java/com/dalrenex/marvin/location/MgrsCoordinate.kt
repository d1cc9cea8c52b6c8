/*
 * Holds an MGRS position as zone designator, square id, easting and northing; fromLatLng builds
 * one through opensextant, returning null with a logged warning if the library throws
 * IllegalArgumentException, or null if the text form fails to split.
 */
package com.dalrenex.marvin.location

import org.opensextant.geodesy.Latitude
import org.opensextant.geodesy.Longitude
import org.opensextant.geodesy.MGRS

data class MgrsCoordinate(
        val gridZoneDesignator: String,
        val gridSquareId: String,
        val easting: Int,
        val northing: Int,
) {
    companion object {
        fun fromLatLng(latitude: Double, longitude: Double): MgrsCoordinate? {
            val mgrs: MGRS
            try {
                mgrs = MGRS(Longitude(longitude, 1),
                        Latitude(latitude, 1))
            } catch (ex: IllegalArgumentException) {
                log.warn("Failed to parse MGRS coordinate from $latitude,$longitude", ex)
                return null
            }
            return mgrs.toMgrsCoordinate()
        }
    }
}
