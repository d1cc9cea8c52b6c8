/*
 * Holds contours of points that store latitude in x and longitude in y. It tests whether a
 * coordinate lies inside them, draws them on a Canvas and writes them as WKT. The unionAllContours
 * flag, passed in by the subclass, decides whether contours merge as a union or combine so that
 * inner contours act as holes. Drawing works on per-thread scratch Paths and pooled PointF copies,
 * so drawing never changes the stored points.
 */
package com.dalrenex.marvin.model

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import androidx.core.util.Pools
import com.dalrenex.marvin.sensor.LatLong
import kotlin.math.absoluteValue
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Apply a transformation on all points (to convert points from lat/lng to pixel coordinates, for example).
 */
typealias Transformation = (PointF) -> Unit

sealed class GeoPath protected constructor(private val unionAllContours: Boolean) {
    private val log: Logger = LoggerFactory.getLogger(GeoPath::class.simpleName!!)

    /**
     * Keeps up to 32 released points; when it is empty, makePoint allocates a new one.
     */
    private val pointPool: Pools.Pool<PointF> = Pools.SynchronizedPool(32)
    /**
     * Scratch buffer of 32 x/y pairs, reused by every drawUsingLines call on this instance.
     */
    private val pointArray = FloatArray(32 * 2)

    protected val contoursList = mutableListOf<Contour>()
    val contours: List<Contour> get() = contoursList

    abstract fun intersects(box: GeoBoundingBox): Boolean

    operator fun contains(latLong: LatLong): Boolean {
        val point = makePoint(latLong.latitude.toFloat(), latLong.longitude.toFloat())
        // With unionAllContours, the first non-zero winding number decides, so the point is inside
        // when any contour encloses it. Otherwise the winding numbers are summed, so a contour
        // wound the other way inside another cancels it: +1 and -1 give 0, which means outside.
        val windingNumber =
            if (unionAllContours) {
                contours.firstNotNullOfOrNull { contour ->
                    contour.windingNumber(point).takeIf { it != 0 }
                } ?: 0
            } else {
                // Sum the winding numbers of all contours.
                contours.sumOf { it.windingNumber(point) }
            }
        releasePoint(point)
        return windingNumber != 0
    }

    /**
     * Closed paths are clipped to the canvas grown by the stroke width. Open paths are skipped
     * when their bounds are at least twice that width. postPaint draws over paint.
     */
    fun draw(canvas: Canvas, paint: Paint, postPaint: Paint?, close: Boolean, transform: Transformation) {
        // These scratch objects are per thread and shared by every GeoPath on that thread, so they
        // are reset here before use.
        val path = sPath.get()!!.apply {
            reset()
            fillType = Path.FillType.EVEN_ODD
        }
        val secondaryPath = sPath2.get()!!.apply { reset() }
        val tempPath = sPath3.get()!!
        val bounds = sRectF1.get()!!
        val canvasRect = sRectF2.get()!!
        val p = makePoint()

        // Takes the wider of the two strokes, truncated to whole pixels: 2.7 and 4.2 give 4.
        val strokeWidth = paint.strokeWidth.toInt().toFloat().let {
            postPaint?.strokeWidth?.toInt()?.toFloat()?.coerceAtLeast(it) ?: it
        }

        canvasRect.set(-strokeWidth, -strokeWidth, canvas.width + strokeWidth, canvas.height + strokeWidth)
        secondaryPath.addRect(canvasRect, Path.Direction.CW)

        try {
            for (contour in contours) {
                // Union mode merges contours one by one, so overlapping areas fill once. Otherwise
                // all contours share one even-odd path and nested contours become holes.
                if (unionAllContours) {
                    tempPath.reset()
                    contour.addToPath(tempPath, transform, p, close)
                    path.op(tempPath, Path.Op.UNION)
                } else {
                    contour.addToPath(path, transform, p, close)
                }
            }
            if (close) {
                path.op(secondaryPath, Path.Op.INTERSECT)
            } else {
                path.computeBounds(bounds, true)
            }
            // Don't draw if the path is likely to be rendered incorrectly.
            if (close || bounds.width() < 2 * canvasRect.width()) {
                canvas.drawPath(path, paint)
                postPaint?.let { canvas.drawPath(path, it) }
            }
        } finally {
            releasePoint(p)
        }
    }

    @SuppressWarnings("ReusePointWithSet")
    fun drawUsingLines(canvas: Canvas, paint: Paint, transform: Transformation) {
        val p1 = makePoint()
        val p2 = makePoint()
        try {
            for (contour in contours) {
                var pointIndex = 0
                contour.points.forEachIndexed { index, point ->
                    p2.set(point.x, point.y)
                    transform(p2)
                    pointArray[pointIndex++] = p2.x
                    pointArray[pointIndex++] = p2.y
                    // Interior points are written twice so each one ends one segment and starts
                    // the next: A, B, C gives A, B, B, C, which is 8 floats and 2 segments.
                    if (index > 0 && index < contour.points.size - 1) {
                        pointArray[pointIndex++] = p2.x
                        pointArray[pointIndex++] = p2.y
                    }
                    // After the first point, pointIndex stays 2 above a multiple of 4 between
                    // points. So it reaches 62 on an interior point and never passes the 64
                    // floats.
                    if (pointIndex >= pointArray.size - 2) {
                        // canvas#drawLines requires that we hold on to the last point in the array to draw the next
                        // line, meaning that we need to move the last 2 values to the beginning of the array before
                        // resuming filling it.
                        canvas.drawLines(pointArray, 0, pointIndex, paint)
                        pointArray[0] = p2.x
                        pointArray[1] = p2.y
                        pointIndex = 2
                    }
                }
                canvas.drawLines(pointArray, 0, pointIndex, paint)
            }
        } finally {
            releasePoint(p1)
            releasePoint(p2)
        }
    }

    fun makePoint(): PointF = pointPool.acquire() ?: PointF()

    fun makePoint(x: Float, y: Float) = makePoint().apply { set(x, y) }

    /**
     * Pools.release throws IllegalStateException for a point that is already in the pool; that
     * exception is logged here instead of being thrown.
     */
    fun releasePoint(point: PointF) {
        try {
            pointPool.release(point)
        } catch (e: Exception) {
            log.warn("Failed to release point.", e)
        }
    }

    /**
     * Each contour becomes one ring with longitude first: latitude 10, longitude 20 gives POLYGON
     * ((20.0 10.0)). No contours gives an empty string.
     */
    fun wktRepresentation(): String = if (contours.isEmpty()) "" else buildString {
        append("POLYGON (")
        for ((i, contour) in contours.withIndex()) {
            contour.appendInnerWktRepresentation(this)
            if (i < contours.size - 1) {
                append(',')
            }
        }
        append(')')
    }

    /**
     * Stores the given PointF objects themselves, so transform changes them in place.
     */
    class Contour {
        private val pointList = mutableListOf<PointF>()
        val points: List<PointF> get() = pointList

        fun add(point: PointF) {
            pointList.add(point)
        }

        /**
         * Transforms a copy in tempPoint so the stored points stay unchanged; the first point
         * starts a new subpath.
         */
        fun addToPath(path: Path, transform: Transformation, tempPoint: PointF, close: Boolean) {
            pointList.forEachIndexed { index, p ->
                tempPoint.set(p.x, p.y)
                transform(tempPoint)
                if (index == 0) {
                    path.moveTo(tempPoint.x, tempPoint.y)
                } else {
                    path.lineTo(tempPoint.x, tempPoint.y)
                }
            }
            if (close) {
                path.close()
            }
        }

        /**
         * Determines whether a point is enclosed in the polygon (the contour) using the winding number method,
         * taking longitudes that cross the antimeridian into account.
         */
        fun windingNumber(testPoint: PointF): Int {
            if (pointList.isEmpty()) {
                return 0
            }

            var windingNumber = 0
            // Each point pairs with the next one, wrapping to index 0, so the ring closes even
            // when the first point is not repeated at the end.
            pointList.forEachIndexed { index, higherPoint ->
                val lowerPoint = pointList[(index + 1) % pointList.size].let {
                    // Skip segment of length zero (happens when first and last points are identical).
                    if (higherPoint == it) return@forEachIndexed
                    it
                }

                var higherLongitude = higherPoint.y
                if (higherLongitude > 180) {
                    higherLongitude -= 360
                }

                var lowerLongitude = lowerPoint.y
                if (lowerLongitude > 180) {
                    lowerLongitude -= 360
                }

                // Longitudes above 180 have already been moved into -180..180. An edge spanning
                // more than 180 degrees crosses the antimeridian, so its negative end gains 360:
                // an edge from 170 to -170 becomes 170 to 190.
                if ((higherLongitude - lowerLongitude).absoluteValue > 180) {
                    if (higherLongitude < 0) {
                        higherLongitude += 360
                    } else {
                        lowerLongitude += 360
                    }
                }

                // The half-open latitude range counts a shared vertex only once. Edges of equal
                // latitude fail both tests, so the division below is never by zero.
                if ((higherPoint.x <= testPoint.x) && (testPoint.x < lowerPoint.x)
                    || (lowerPoint.x <= testPoint.x) && (testPoint.x < higherPoint.x)
                ) {
                    val vt: Float =
                        (testPoint.x - higherPoint.x) * (lowerLongitude - higherLongitude) /
                            (lowerPoint.x - higherPoint.x) +
                            higherLongitude

                    // Puts the test longitude in the same wrap as the edge: -175 tested against
                    // 170 becomes 185.
                    var testLongitude = testPoint.y
                    if ((testLongitude - higherLongitude).absoluteValue > 180) {
                        if (testLongitude < 0) {
                            testLongitude += 360
                        } else {
                            testLongitude -= 360
                        }
                    }

                    // Counts edges whose interpolated longitude vt is greater than the point's
                    // longitude: +1 when latitude rises along the edge, -1 when it falls.
                    if (testLongitude < vt) {
                        windingNumber += if (higherPoint.x < lowerPoint.x) {  // Upward crossing
                            1
                        } else { // Downward crossing
                            -1
                        }
                    }
                }
            }
            return windingNumber
        }

        fun transform(transformation: Transformation) = pointList.forEach(transformation)

        fun appendInnerWktRepresentation(sb: StringBuilder) = with(sb) {
            append('(')
            for ((i, p) in pointList.withIndex()) {
                append(p.y)
                append(' ')
                append(p.x)
                if (i < pointList.size - 1) {
                    append(',')
                }
            }
            append(')')
        }
    }

    companion object {
        private val sRectF1 = object : ThreadLocal<RectF>() {
            override fun initialValue() = RectF()
        }
        private val sRectF2 = object : ThreadLocal<RectF>() {
            override fun initialValue() = RectF()
        }
        private val sPath = object : ThreadLocal<Path>() {
            override fun initialValue() = Path()
        }
        private val sPath2 = object : ThreadLocal<Path>() {
            override fun initialValue() = Path()
        }
        private val sPath3 = object : ThreadLocal<Path>() {
            override fun initialValue() = Path()
        }
    }
}
