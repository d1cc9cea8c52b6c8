/*
 * Turns an opensextant MGRS value into an MgrsCoordinate by slicing its text form from the right,
 * and holds the logger this package's coordinate factories share.
 */
package com.dalrenex.marvin.location

import com.dalrenex.marvin.logging.logger

import org.opensextant.geodesy.MGRS
import org.slf4j.Logger

internal val log: Logger = logger("com.dalrenex.marvin.location.Geodesy")

internal fun MGRS.toMgrsCoordinate(): MgrsCoordinate? {
    val s = toString(5)
    // Expects 12 tail chars after a 2- or 3-char zone designator, e.g. "18TWL8040206069" gives
    // 18T, WL, 80402 and 6069.
    if (s.length < 14 || s.length > 15) {
        return null
    }
    // Fixed-width tail: 2-char grid square id, 5-digit easting, 5-digit northing
    val gridZoneDesignator = s.substring(0, s.length - 12)
    val gridSquareId = s.substring(s.length - 12, s.length - 10)
    val easting = s.substring(s.length - 10, s.length - 5).toIntOrNull() ?: return null
    val northing = s.substring(s.length - 5, s.length).toIntOrNull() ?: return null
    return MgrsCoordinate(gridZoneDesignator, gridSquareId, easting, northing)
}
