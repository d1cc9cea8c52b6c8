package com.dalrenex.marvin.map.osmdroid

import com.dalrenex.marvin.model.GeoBoundingBox
import kotlin.math.max
import kotlin.math.min
import org.osmdroid.util.BoundingBox

/**
 * Return true if this bounding box differs from the [previous] bounds by at least [d] times
 * the longitude span of [previous].  Default value is a 10% difference.
 */
fun BoundingBox.isSufficientlyDifferent(previous: GeoBoundingBox, d: Double = 0.1) =
    previous.differsByAtLeast(latSouth, latNorth, lonWest, lonEast, previous.longitudeSpan * d)


/**
 * Concatenate the points of [other] into this [BoundingBox] in-place
 */
fun BoundingBox.concatInPlace(other: BoundingBox) {

    // An all-zero box counts as empty, so it takes the other box's edges rather than being
    // stretched to include 0,0.
    if (latNorth == 0.0 && latSouth == 0.0 && lonWest == 0.0 && lonEast == 0.0) {
        latNorth = other.latNorth
        lonEast = other.lonEast
        latSouth = other.latSouth
        lonWest = other.lonWest
    } else {
        // Otherwise grow to the union: the northmost, eastmost, southmost and westmost edges of
        // both.
        latNorth = max(latNorth, other.latNorth)
        lonEast = max(lonEast, other.lonEast)
        latSouth = min(latSouth, other.latSouth)
        lonWest = min(lonWest, other.lonWest)
    }
}

/**
 * The two constructors take edges in different orders: south, north, west, east versus north,
 * east, south, west.
 */
fun BoundingBox.toGeoBoundingBox() = GeoBoundingBox(latSouth, latNorth, lonWest, lonEast)
fun GeoBoundingBox.toBoundingBox() = BoundingBox(latNorth, lonEast, latSouth, lonWest)

/**
 * True if the two boxes share any point, edges included. A box whose west edge lies east of its
 * east edge crosses the antimeridian.
 */
fun GeoBoundingBox.intersects(other: GeoBoundingBox): Boolean =
    latSouth <= other.latNorth && other.latSouth <= latNorth &&
        longitudeRanges().any { a -> other.longitudeRanges().any { b -> a.start <= b.endInclusive && b.start <= a.endInclusive } }

private fun GeoBoundingBox.longitudeRanges(): List<ClosedFloatingPointRange<Double>> =
    if (lonWest <= lonEast) listOf(lonWest..lonEast) else listOf(lonWest..180.0, -180.0..lonEast)
