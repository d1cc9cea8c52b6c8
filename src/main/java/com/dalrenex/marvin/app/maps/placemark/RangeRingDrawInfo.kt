/*
 * Describes one enabled range ring ready to draw: centre, colour, style, size in nautical miles
 * and precomputed bounds.
 */
package com.dalrenex.marvin.app.maps.placemark

import com.dalrenex.marvin.app.settings.waypoints.RingStyle
import com.dalrenex.marvin.model.GeoBoundingBox
import com.dalrenex.marvin.model.Location

data class RangeRingDrawInfo(
    val location: Location,
    val color: Int,
    val style: RingStyle,
    val sizeNm: Int,
    val boundingBox: GeoBoundingBox
)
