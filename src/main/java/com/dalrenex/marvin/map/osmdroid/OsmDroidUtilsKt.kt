/*
 * Extends osmdroid bounding boxes and coordinates with helpers that handle boxes crossing the
 * antimeridian or a pole, where east is not above west or north is not above south. Spans, centres
 * and containment all test that order first and fall back to wrapped arithmetic.
 * increaseQueryBoxByScaleSafely uses them to grow a query box around its centre and normalizes
 * each new edge.
 */
package com.dalrenex.marvin.map.osmdroid

import com.dalrenex.marvin.logging.logger
import com.dalrenex.marvin.util.MathUtils
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import kotlin.math.max
import kotlin.math.min

private const val LAT_MAX = 90
private const val LON_MAX = 180

private val log by lazy { logger("OsmDroidUtils") }

/**
 * Scales both spans and rebuilds the box around the same centre; a 10° by 20° box at scale 2
 * becomes 20° by 40°.
 */
fun BoundingBox.increaseQueryBoxByScaleSafely(scale: Float): BoundingBox {
    val latSpan = getLatitudeSpanNormalized() * scale
    val lonSpan = getLongitudeSpanNormalized() * scale
    // Too large a scaled span falls back to the whole tile system
    if (latSpan > 135.0 || lonSpan > 270.0) {
        // For example, a box 60° tall scaled by 2.5 spans 150°, which exceeds 135, so the whole
        // tile-system box is returned.
        return BoundingBox(
            MapView.getTileSystem().maxLatitude,
            MapView.getTileSystem().maxLongitude,
            MapView.getTileSystem().minLatitude,
            MapView.getTileSystem().minLongitude
        )
    }
    val center = getCenterNormalized()
    val latDiff = latSpan / 2
    val lonDiff = lonSpan / 2
    try {
        return BoundingBox(
            (center.latitude + latDiff).normalizeLat(),
            (center.longitude + lonDiff).normalizeLon(),
            (center.latitude - latDiff).normalizeLat(),
            (center.longitude - lonDiff).normalizeLon()
        )
    } catch (e: IllegalArgumentException) {
        // If the BoundingBox constructor rejects the new edges, the receiver is returned
        // unchanged.
        log.warn("Error scaling bounding box ($this), using original.", e)
    }
    return this
}

private fun BoundingBox.getCenterNormalized(): GeoPoint {
    return getCenterNormalized(latNorth, latSouth, lonEast, lonWest)
}

// Boxes that wrap around take their centre from the wrapped span
private fun getCenterNormalized(
    latNorth: Double,
    latSouth: Double,
    lonEast: Double,
    lonWest: Double
): GeoPoint {
    val latSpan = getLatitudeSpanNormalized(latNorth, latSouth)
    val centerLat =
        if (latNorth > latSouth) (latNorth + latSouth) / 2 else (latSouth + latSpan / 2).normalizeLat()
    val lonSpan = getLongitudeSpanNormalized(lonEast, lonWest)
    // For a wrapped box with west 170 and east -170, the span is 20 and the centre is (170 +
    // 10).normalizeLon() = 180, which is left as it is.
    val centerLon =
        if (lonEast > lonWest) (lonEast + lonWest) / 2 else (lonWest + lonSpan / 2).normalizeLon()
    return GeoPoint(centerLat, centerLon)
}

fun BoundingBox.getLatitudeSpanNormalized(): Double {
    return getLatitudeSpanNormalized(latNorth, latSouth)
}

fun BoundingBox.getLongitudeSpanNormalized(): Double {
    return getLongitudeSpanNormalized(lonEast, lonWest)
}

/**
 * True only if all four edges of the receiver lie inside outer, with each edge tested against
 * outer's own wrapping.
 */
fun BoundingBox.isWithin(outer: BoundingBox) = isWithinLatitude(latNorth, outer)
        && isWithinLatitude(latSouth, outer)
        && isWithinLongitude(lonEast, outer)
        && isWithinLongitude(lonWest, outer)

private fun isWithinLatitude(lat: Double, outer: BoundingBox): Boolean {
    // A wrapped outer range accepts values on either side of the gap, so for west 170 and east
    // -170, 175 passes and 0 fails.
    return if (outer.latNorth > outer.latSouth) {
        lat in outer.latSouth..outer.latNorth
    } else lat <= outer.latNorth || lat >= outer.latSouth
}

private fun isWithinLongitude(lon: Double, outer: BoundingBox): Boolean {
    return if (outer.lonEast > outer.lonWest) {
        lon in outer.lonWest..outer.lonEast
    } else lon <= outer.lonEast || lon >= outer.lonWest
}

fun Double.normalizeLat(): Double {
    var latitude = this
    if (this > LAT_MAX || this < -LAT_MAX) {
        // Values beyond ±90 are wrapped with a modulus of 180 and then clamped to the tile
        // system's latitude limits.
        latitude = MathUtils.modulus(this + LAT_MAX, LAT_MAX * 2.0) - LAT_MAX
    }
    return min(max(latitude, MapView.getTileSystem().minLatitude), MapView.getTileSystem().maxLatitude)
}

fun Double.normalizeLon(): Double {
    var longitude = this
    if (this > LON_MAX || this < -LON_MAX) {
        // Only values beyond ±180 are wrapped; unlike latitude, no clamping follows.
        longitude = MathUtils.modulus(this + LON_MAX, LON_MAX * 2.0) - LON_MAX
    }
    return longitude
}

private fun getLatitudeSpanNormalized(north: Double, south: Double): Double {
    return if (north > south) {
        north - south
    } else (LAT_MAX + north) + (LAT_MAX - south)
}

/**
 * When east is not above west, the span crosses the antimeridian: east -170 and west 170 give (180
 * - 170) + (180 - 170) = 20.
 */
private fun getLongitudeSpanNormalized(east: Double, west: Double): Double {
    return if (east > west) {
        east - west
    } else (LON_MAX + east) + (LON_MAX - west)
}
