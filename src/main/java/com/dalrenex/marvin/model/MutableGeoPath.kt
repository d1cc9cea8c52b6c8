package com.dalrenex.marvin.model

import android.graphics.PointF
import android.location.Location
import com.dalrenex.marvin.util.Conversions
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * Mutable container used to represent a geographic path.
 * <br/>
 * Beside storing nodes of a geographic path, it also stores and updates a bounding
 * box so intersections with a [GeoBoundingBox] can be checked quickly.
 * Points are obtained with makePoint() and handed back with releasePoint() so
 * PointF instances can be reused.
 *
 *
 * Example of how to use mutable geographic path
 * ```kotlin
 * val path = MutableGeoPath(false)
 *
 * path.beginContour()
 * path.lineTo(0f, 0f)
 * path.lineTo(1f, 1f)
 * path.lineTo(2f, 2f)
 * path.endContour()
 *
 * path.beginContour()
 * path.lineTo(4f, 4f)
 * path.lineTo(6f, 5f)
 * path.endContour()
 * ```
 */
class MutableGeoPath(closed: Boolean) : GeoPath(closed) {
    private var currentContour: Contour? = null
    private var minLat: Double? = null
    private var maxLat: Double? = null
    private var minLon: Double? = null
    private var maxLon: Double? = null

    /**
     * A contour is open from beginContour() until endContour(). lineTo() only records points while
     * one is open.
     */
    fun isInContour(): Boolean {
        return currentContour != null
    }

    //TODO can this be optimised to ignore points which are outside the box?
    override fun intersects(geoBoundingBox: GeoBoundingBox): Boolean {
        // All four bounds are set together by the first lineTo(). A path with no points therefore
        // never intersects anything.
        if (minLat != null && maxLat != null && minLon != null && maxLon != null) {
            return geoBoundingBox.intersects(minLat!!, maxLat!!, minLon!!, maxLon!!)
        }
        return false
    }

    /**
     * Starts a new contour, adding the current one to the contours first.
     */
    fun beginContour() {
        // adds current contour if not null
        if (currentContour != null) {
            // Calling beginContour() again without endContour() still keeps the previous contour
            // instead of dropping it.
            contoursList.add(currentContour!!)
        }

        // creates a new contour
        currentContour = Contour()
    }

    /**
     * Closes the shape by adding a line from the current point to the starting point of current contour.
     */
    fun closeContourWithLine() {
        if (currentContour != null) {
            // get the first point and make a line on currentPoint position to x and y
            val firstPoint: PointF = currentContour!!.points.first()
            lineTo(firstPoint.x, firstPoint.y)
        } else {
            throw IllegalStateException("No current contour")
        }
    }

    /**
     * Adds the point (x, y) to the current contour and extends the bounding box.
     * Does nothing when there is no current contour.
     *
     * @param x latitude
     * @param y longitude
     */
    fun lineTo(x: Float, y: Float) {
        // Points added with no open contour are silently dropped and leave the bounding box
        // unchanged.
        if (currentContour != null) {
            currentContour!!.add(makePoint(x, y))

            // x is latitude and y is longitude, so the box is in degrees. It only grows here;
            // reset() clears it and transform() rebuilds it.
            extendBounds(x, y)
        }
    }

    /**
     * Closes the current contour and adds it to the list of contours.
     */
    fun endContour() {
        // adds current contour
        if (currentContour != null) {
            contoursList.add(currentContour!!)
            currentContour = null
        }
    }

    /**
     * Overrides the contents with the other geo path
     */
    fun set(geoPath: GeoPath) {
        // clears resources
        reset()

        // iterates over contours
        for (contour: Contour in geoPath.contours) {
            // Points are re-added through lineTo(), so this path gets its own pooled PointF
            // instances and rebuilds its bounding box from them.
            beginContour()
            for (point in contour.points) {
                lineTo(point.x, point.y)
            }
            endContour()
        }
    }

    /**
     * applies the transformation to all coordination points
     */
    fun transform(transformation: Transformation) {
        minLat = null
        maxLat = null
        minLon = null
        maxLon = null
        for (contour in contours) {
            contour.transform(transformation)
            for (point in contour.points) {
                extendBounds(point.x, point.y)
            }
        }
        currentContour?.points?.forEach { extendBounds(it.x, it.y) }
    }

    private fun extendBounds(x: Float, y: Float) {
        minLat = (if (minLat != null) min(minLat!!, x.toDouble()) else x.toDouble())
        maxLat = (if (maxLat != null) max(maxLat!!, x.toDouble()) else x.toDouble())
        minLon = (if (minLon != null) min(minLon!!, y.toDouble()) else y.toDouble())
        maxLon = (if (maxLon != null) max(maxLon!!, y.toDouble()) else y.toDouble())
    }

    /**
     * Clears the contents but keeps the allocated resources of reusable data types so
     * the objects can be reused without having to be recreated from the heap.
     */
    fun reset() {
        // releases the points for reuse
        for (contour in contours) {
            // Only finished contours give their points back to the pool. currentContour is left as
            // is.
            for (point in contour.points) {
                releasePoint(point)
            }
        }

        // clears the contours
        contoursList.clear()

        // resets bounding box
        minLat = null
        maxLat = null
        minLon = null
        maxLon = null
    }

    /**
     * Closes the shape by adding an arc that ends at the first point of the current contour.
     *
     * @param fromLat geographic latitude of the start point
     * @param fromLon geographic longitude of the start point
     * @param centerLat geographic latitude of the center of the arc
     * @param centerLon geographic longitude of the center of the arc
     * @param cw whether the arc curvature is turn clockwise (true) or counter clockwise (false)
     */
    fun closeContourWithArc(fromLat: Float, fromLon: Float, centerLat: Float, centerLon: Float, cw: Boolean) {
        if (currentContour != null) {
            val firstPoint: PointF = currentContour!!.points.first()
            addArc(fromLat, fromLon, firstPoint.x, firstPoint.y, centerLat, centerLon, cw)
        } else {
            throw IllegalStateException("No current contour")
        }
    }

    /**
     * Adds an arc around a center point, from a start point to an end point.
     * @param fromLat geographic latitude of the start point
     * @param fromLon geographic longitude of the start point
     * @param toLat geographic latitude of end point
     * @param toLon geographic longitude of end point
     * @param centerLat geographic latitude of the center of the arc
     * @param centerLon geographic longitude of the center of the arc
     * @param clockwise bool
     */
    fun addArc(fromLat: Float, fromLon: Float, toLat: Float, toLon: Float, centerLat: Float, centerLon: Float, clockwise: Boolean) {
        var southern = false
        // With fromLat > 0, result[2] + 180 is used. That is the final bearing at the center
        // turned around, i.e. the direction from the center back toward the point. Otherwise
        // result[1], the initial bearing from the point toward the center, is used.
        if (fromLat > 0) {
            southern = true
        }

        // Parameters for distance between
        val result = FloatArray(3)
        // Start point
        val lat1D = fromLat.toDouble()
        val lng1D = fromLon.toDouble()
        // Center point
        val centerLatD = centerLat.toDouble()
        val centerLonD = centerLon.toDouble()
        // Distance and bearing between
        var bearing1: Float

        // distanceBetween writes the distance in meters to result[0], the initial bearing to
        // result[1] and the final bearing to result[2], both in degrees.
        Location.distanceBetween(lat1D, lng1D, centerLatD, centerLonD, result)
        if (!southern) {
            bearing1 = Math.toRadians(result[1].toDouble()).toFloat()
        } else {
            bearing1 = Math.toRadians((result[2] + 180).toDouble()).toFloat()
        }

        // distance from the start point to the center is the radius
        val radius = Conversions.metersToNauticalMiles(result[0])
        // s is taken from the pool and handed back in finally, so an exception cannot leak it.
        val s = makePoint()
        // Results of distance calculation
        calculateNm(centerLatD, s)
        try {
            // These divisions turn the radius into semi-axes in degrees of latitude (a) and
            // longitude (b). At latitude 0, one degree is about 59.7 NM of latitude and 60.1 NM of
            // longitude. A 6 NM radius then gives a ≈ 0.1005 and b ≈ 0.0998.
            val a = radius / s.x
            var b = radius / s.y

            val lat2D = toLat.toDouble()
            val lng2D = toLon.toDouble()
            // result is reused, so the first bearing must be read before this call overwrites it.
            Location.distanceBetween(lat2D, lng2D, centerLatD, centerLonD, result)
            val bearing2: Float
            if (!southern) {
                bearing2 = Math.toRadians(result[1].toDouble()).toFloat()
            } else {
                bearing2 = Math.toRadians((result[2] + 180).toDouble()).toFloat()
            }


            addArc(centerLatD, centerLonD, lat1D, lng1D, lat2D, lng2D, a.toDouble(), b.toDouble(), bearing1.toDouble(), bearing2.toDouble(), clockwise)
        } finally {
            releasePoint(s)
        }
    }

    /**
     * Adds an elliptic arc around (xCenter, yCenter) with semi-axes a and b,
     * approximated by line segments of STEP radians.
     */
    private fun addArc(xCenter: Double, yCenter: Double, xFromOrig: Double, yFromOrig: Double, xToOrig: Double, yToOrig: Double, a: Double, b: Double, fromOrigAngle: Double, toOrigAngle: Double, clockwise: Boolean) {
        var xZero = xCenter
        var yZero = yCenter

        var xFrom = xFromOrig
        var yFrom = yFromOrig

        var xTo = xToOrig
        var yTo = yToOrig

        val northernBearing = xZero > 0
        val westernBearing = yZero < 0

        var fromAngle = fromOrigAngle
        var toAngle = toOrigAngle
        var cw = clockwise

        // require special considerations
        if (!northernBearing && !westernBearing) {
            fromAngle = 0.0
            toAngle = 0.0
        }

        // A negative center latitude is mirrored to positive so the arithmetic works with a
        // positive center. xFactor mirrors every emitted point back.
        var xFactor = 1.0
        if (xZero < 0) {
            xZero = -xZero
            xFrom = -xFrom
            xTo = -xTo
            xFactor = -1.0
        }

        var yFactor = 1.0
        if (yZero < 0) {
            yZero = -yZero
            yFrom = -yFrom
            yTo = -yTo
            yFactor = -1.0

            // Mirroring one axis reverses turning direction. North of the equator, the direction
            // is flipped and the bearings are negated to compensate.
            if (northernBearing) {
                cw = !cw
                fromAngle = -fromOrigAngle
                toAngle = -toOrigAngle
            }
        }

        // The same branch samples with sin for x and cos for y. Adding π/2 turns these into a·cos
        // θ and −b·sin θ.
        if (!northernBearing && !westernBearing) {
            toAngle = toOrigAngle + Math.PI / 2
            fromAngle = fromOrigAngle + Math.PI / 2
        }
        // Bearings from distanceBetween lie within ±180°, so after the +180 or the negation they
        // stay within ±2π. A single addition of 2π brings them into 0..2π.
        if (fromAngle < 0) {
            fromAngle = fromAngle + 2 * Math.PI
        }

        if (toAngle < 0) {
            toAngle = toAngle + 2 * Math.PI
        }

        // The exact start point is emitted first. The i == 0 samples below are skipped because
        // they fall on this point.
        lineTo((xFactor * xFrom).toFloat(), (yFactor * yFrom).toFloat())
        var parts: Int
        if (!cw) {
            if (fromAngle > toAngle) {
                // parts is truncated. A 100° span gives 1.745 / 0.05236 = 33.3, so 33 steps and 32
                // intermediate points between the exact start and end points.
                parts = ((fromAngle - toAngle)/STEP).toInt()
                for (i in 0..<parts) {
                    val x: Double
                    val y: Double
                    if (!northernBearing && !westernBearing) {
                        x = xZero + a * sin(fromAngle)
                        y = yZero + b * cos(fromAngle)
                    } else {
                        x = xZero + a * cos(fromAngle)
                        y = yZero + b * sin(fromAngle)
                    }
                    if (i > 0) {
                        lineTo((xFactor * x).toFloat(), (yFactor * y).toFloat())
                    }
                    fromAngle -= STEP
                }
            } else {
                // This is the counter-clockwise span that wraps through zero. Equal angles land
                // here and produce a full circle of 120 steps.
                parts = ((2 * Math.PI - (toAngle - fromAngle)) / STEP).toInt()
                // Keeps the loop count non-negative.
                if (parts < 0) {
                    parts *= -1
                }

                for (i in 0..<parts) {
                    val x: Double
                    val y: Double
                    if (!northernBearing && !westernBearing) {
                        x = xZero + a * sin(fromAngle)
                        y = yZero + b * cos(fromAngle)
                    } else {
                        x = xZero + a * cos(fromAngle)
                        y = yZero + b * sin(fromAngle)
                    }
                    if (i > 0) {
                        lineTo((xFactor * x).toFloat(), (yFactor * y).toFloat())
                    }
                    fromAngle -= STEP
                }
            }
        } else {
            if (toAngle > fromAngle) {
                parts = ((toAngle - fromAngle) / STEP).toInt()
                for (i in 0..<parts) {
                    val x: Double
                    val y: Double
                    if (!northernBearing && !westernBearing) {
                        x = xZero + a * sin(fromAngle)
                        y = yZero + b * cos(fromAngle)
                    } else {
                        x = xZero + a * cos(fromAngle)
                        y = yZero + b * sin(fromAngle)
                    }
                    if (i > 0) {
                        lineTo((xFactor * x).toFloat(), (yFactor * y).toFloat())
                    }
                    fromAngle += STEP
                }
            } else {
                // This is the clockwise span that wraps through 2π. Equal angles land here and
                // produce a full circle of 120 steps.
                parts = ((2 * Math.PI - (fromAngle - toAngle)) / STEP).toInt()
                if (parts < 0) {
                    parts *= -1
                }

                for (i in 0..<parts) {
                    val x: Double
                    val y: Double
                    if (!northernBearing && !westernBearing) {
                        x = xZero + a * sin(fromAngle)
                        y = yZero + b * cos(fromAngle)
                    } else {
                        x = xZero + a * cos(fromAngle)
                        y = yZero + b * sin(fromAngle)
                    }
                    if (i > 0) {
                        lineTo((xFactor * x).toFloat(), (yFactor * y).toFloat())
                    }
                    fromAngle += STEP
                }
            }
        }

        // The exact end point is emitted last, so truncating parts never leaves a gap before it.
        lineTo((xFactor * xTo).toFloat(), (yFactor * yTo).toFloat())
    }

    /**
     * Calculates the length in NM of one degree of latitude (x) and of longitude (y)
     * at a given latitude.
     */
    private fun calculateNm(lat: Double, point: PointF) {
        // a and b are meters per degree of latitude and of longitude, given as cosine series in
        // the latitude.
        val latiRad = (lat / 180) * PI
        val a =
            1.11132920e+005 +
                    (-5.5982e+002) * cos(2 * latiRad) +
                    (1.17500000e+000) * cos(4 * latiRad) +
                    (-2.30000000e-003) * cos(6 * latiRad)

        val b =
            1.11412840e+005 * cos(latiRad) +
                    (-9.35000000e+001) * cos(3 * latiRad) +
                    (1.18000000e-001) * cos(5 * latiRad)

        point.set(
            Conversions.metersToNauticalMiles(a).toFloat(),
            Conversions.metersToNauticalMiles(b).toFloat()
        )
    }

    override fun toString(): String {
        val builder = StringBuilder("MutableGeoPath(")

        // Prints closed contours
        for (i in contours.indices) {
            builder.append("contour[").append(i).append("] = {")
            for (point in contours[i].points) {
                builder.append(point.x).append(",").append(point.y).append(' ')
            }
            builder.append("} ")
        }

        // Prints current contour
        if (currentContour != null) {
            builder.append("CurrentContour = {")
            for (point in currentContour!!.points) {
                builder.append(point.x).append(",").append(point.y).append(' ')
            }
            builder.append("}")
        }

        builder.append(")")

        return builder.toString()
    }

    companion object {
        /**
         * Angle of each step in arc in radians (0.05235987755982988 is equal to 3 degrees)
         */
        private const val STEP = 0.05235987755982988
    }
}
