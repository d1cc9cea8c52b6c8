package com.dalrenex.jts

import com.dalrenex.marvin.model.GeoBoundingBox
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.sensor.Location

import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.sin

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.CoordinateXY
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LineSegment
import org.locationtech.jts.geom.Point
import org.locationtech.jts.geom.Polygon

/**
 * Shared factory used for every geometry created here.
 */
val geometryFactory = GeometryFactory()

/**
 * The ring is closed by repeating its first corner. Coordinates are raw degrees, with x as
 * longitude.
 */
fun GeoBoundingBox.boundary(): Polygon =
    geometryFactory.createPolygon(
        arrayOf(
            CoordinateXY(lonWest, latNorth),
            CoordinateXY(lonEast, latNorth),
            CoordinateXY(lonEast, latSouth),
            CoordinateXY(lonWest, latSouth),
            CoordinateXY(lonWest, latNorth)
        )
    )

/**
 * Convert a list of [LatLong]s into a [Geometry], adding intermediate
 * points along the lines if [maxDistanceBetweenPoints] is specified.
 * Returns null for an empty list and a [Point] for a single location.
 *
 * @param maxDistanceBetweenPoints The maximum distance that is allowed to exist between points, in projected
 *                                 coordinates. If 0 then no intermediate points will be added.
 */
fun List<LatLong>.toGeometry(maxDistanceBetweenPoints: Double = 0.0): Geometry? =
    when (size) {
        // Returns null for an empty list, as the doc states.
        0 -> null
        1 -> Point(
            geometryFactory.coordinateSequenceFactory.create(
                arrayOf(first().toCoordinate())
            ), geometryFactory
        )
        else -> geometryFactory.createLineString(
            map { it.toCoordinate() }
                .refine(maxDistanceBetweenPoints)
                .toTypedArray()
        )
    }

fun Coordinate.toLocation() = Location(toLatitude(y), toLongitude(x))
fun coordinateOf(longitude: Double, latitude: Double) =
    Coordinate(longitudeToX(longitude), latitudeToY(latitude))

fun LatLong.toCoordinate() = Coordinate(longitudeToX(longitude), latitudeToY(latitude))
fun Coordinate.toGeometry(): Point = geometryFactory.createPoint(this)

fun latitudeToY(latitude: Double): Double {
    val latitudeRadians = PI / 180.0 * latitude
    val sinL = sin(latitudeRadians)
    // Gives a 0..1 Mercator y that grows southward, as on a canvas: latitude 0 gives 0.5,
    // and ±90 is infinite.
    return 0.5 - ln((1.0 + sinL) / (1.0 - sinL)) / (4 * PI)
}

/**
 * Inverse of latitudeToY: y = 0.5 gives atan(1) = π/4, so 90 - 90 = 0.
 */
fun toLatitude(y: Double): Double =
    90 - 360 * atan(exp((y - 0.5) * (2 * PI))) / PI


/**
 * Convert a path that is a list of points into a collection of points. Where there is
 * a gap exceeding [maxDistance] between points add intermediate points to reduce the gap.
 */
fun List<Coordinate>.refine(maxDistance: Double): List<Coordinate> =
    if (maxDistance <= 0) {
        // A list of one point with a positive distance becomes empty, because zipWithNext yields
        // no segments.
        this
    } else {
        val refined = arrayListOf<Coordinate>()
        this.zipWithNext().mapTo(arrayListOf()) { (from, to) -> LineSegment(from, to) }.forEachIndexed { index: Int, l1 ->
            if (index == 0) {
                // Only the first segment adds its start. Each later segment begins where the
                // previous one ended.
                refined.add(Coordinate(l1.p0))
            }
            // The length is measured on the wrapped segment, the same one the intermediate points
            // are taken from.
            val length = l1.applyAntiMeridianWrapping().length
            if (length > maxDistance) {
                // This is the fraction maxDistance / length. For length 0.25 and max 0.1, points
                // go at 0.4 and 0.8, each 0.1 apart.
                val intermediatePointStage = 1/(length/maxDistance)
                var location = intermediatePointStage
                while (location < 1) {
                    refined.add(l1.applyAntiMeridianWrapping().pointAlong(location).removeAntiMeridianWrapping())
                    location += intermediatePointStage
                }
            }
            refined.add(l1.applyAntiMeridianWrapping().p1.removeAntiMeridianWrapping())
        }
        refined
    }

private fun Coordinate.removeAntiMeridianWrapping(): Coordinate {
    // Brings a shifted x in [1, 2) back into [0, 1).
    x %= 1.0
    return this
}

/**
 * If the ends of a line lie more than half the map apart, shifts the western end
 * a whole map width to the east so that the line runs across the anti meridian.
 */
private fun LineSegment.applyAntiMeridianWrapping(): LineSegment {
    // Clones so the caller's segment is left unchanged.
    val p0 = p0.clone() as Coordinate
    val p1 = p1.clone() as Coordinate
    when {
        (p0.x <= .5 && p1.x >= .5 && p1.x - p0.x > .5) -> {
            p0.x += 1
        }
        (p1.x <= .5 && p0.x >= .5 && p0.x - p1.x > .5) -> {
            p1.x += 1
        }
    }
    return LineSegment(p0, p1)
}

/**
 * Maps -180..180 onto 0..1, with longitude 0 at 0.5.
 */
fun longitudeToX(longitude: Double) = (longitude + 180.0) / 360.0
fun toLongitude(x: Double) = (x - 0.5) * 360.0
