package com.dalrenex.marvin.smartbrief

import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.tan
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.PointL
import org.osmdroid.util.constants.GeoConstants
import org.osmdroid.views.Projection

/** Scratch points for the single-axis conversions, one pair per drawing thread. */
private val projectedScratch = ThreadLocal.withInitial { PointL() }
private val screenScratch = ThreadLocal.withInitial { PointL() }

/** Screen x in pixels of a projected x, on the world copy closest to the screen. */
fun Projection.getFloatXPixelsFromProjected(x: Number, powerDifference: Double): Float =
    getLongPixelsFromProjected(projectedScratch.get().apply { set(x.toLong(), 0) }, powerDifference, true, screenScratch.get()).x.toFloat()

/** Screen y in pixels of a projected y, on the world copy closest to the screen. */
fun Projection.getFloatYPixelsFromProjected(y: Number, powerDifference: Double): Float =
    getLongPixelsFromProjected(projectedScratch.get().apply { set(0, y.toLong()) }, powerDifference, true, screenScratch.get()).y.toFloat()

/**
 * West-east extent of [box] in metres at equator scale, as [Projection.metersToEquatorPixels]
 * takes them, so the result in pixels is the box's width on the map.
 */
fun getWestEastMeters(box: BoundingBox): Double =
    box.longitudeSpanWithDateLine / 360.0 * 2 * PI * GeoConstants.RADIUS_EARTH_METERS

/**
 * North-south extent of [box] in metres at equator scale (Mercator), as
 * [Projection.metersToEquatorPixels] takes them, so the result in pixels is the box's height on the map.
 */
fun getNorthSouthMeters(box: BoundingBox): Double {
    fun mercatorY(latitude: Double) = ln(tan(PI / 4 + Math.toRadians(latitude) / 2))
    return (mercatorY(box.latNorth) - mercatorY(box.latSouth)) * GeoConstants.RADIUS_EARTH_METERS
}
