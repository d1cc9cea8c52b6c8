/*
 * Draws JTS geometries onto an Android Canvas after clipping them to an envelope geometry. draw
 * splits the clipped result into non-empty parts and sums the counts that drawGeometryClipped
 * returns for each part. Each part's rings or lines become one even-odd Path through addToPath,
 * which transforms each point and drops points too close to the last one kept. Path and point
 * scratch objects are held per thread.
 */
package com.dalrenex.jts

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryCollection
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.geom.TopologyException
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object JtsDrawing {
    private val log: Logger = LoggerFactory.getLogger(JtsDrawing::class.simpleName!!)
    /**
     * These scratch objects are reused across calls, one set per thread; drawGeometryClipped
     * resets the path before each use.
     */
    private val tempPath = ThreadLocal.withInitial { Path() }
    private val tempPointF = ThreadLocal.withInitial { PointF() }
    private val tempPoint2F = ThreadLocal.withInitial { PointF() }

    /**
     * Returns the summed counts for all clipped parts, or 0 when nothing lies inside the clip;
     * transformation must rewrite each PointF in place.
     */
    fun draw(
        geometry: Geometry,
        clipEnvelope: Geometry,
        canvas: Canvas,
        fillPaint: Paint?,
        strokePaint: Paint?,
        hatchPaint: Paint?,
        transformation: (PointF) -> Unit
    ): Int {
        val geometries: List<Geometry> = flattenedIntersection(geometry, clipEnvelope)
        return if (geometries.isEmpty()) {
            0
        } else {
            geometries.sumOf {
                drawGeometryClipped(
                    it,
                    canvas,
                    fillPaint,
                    strokePaint,
                    hatchPaint,
                    transformation
                )
            }
        }
    }

    private fun drawGeometryClipped(
        geometry: Geometry,
        canvas: Canvas,
        fillPaint: Paint?,
        strokePaint: Paint?,
        outlinePaint: Paint?,
        transformation: (PointF) -> Unit
    ): Int {
        val path = tempPath.get().apply {
            reset()
            // EVEN_ODD makes interior rings added after the exterior ring cut holes in the fill.
            fillType = Path.FillType.EVEN_ODD
        }
        val point = tempPointF.get()
        val lastPoint = tempPoint2F.get()

        val elements = when (geometry) {
            is Polygon -> {
                val coordinates = geometry.exteriorRing.coordinates
                // Each ring starts with its own moveTo, so the exterior and interior rings become
                // separate subpaths of one path.
                coordinates.addToPath(path, transformation, point, lastPoint) +
                        if (geometry.numInteriorRing > 0) {
                            (0 until geometry.numInteriorRing)
                                .map { geometry.getInteriorRingN(it) }
                                .sumOf { lakeOrIslandRing ->
                                    val subCoordinates = lakeOrIslandRing.coordinates
                                    subCoordinates.addToPath(
                                        path,
                                        transformation,
                                        point,
                                        lastPoint
                                    )
                                }
                        } else {
                            0
                        }
            }
            is LinearRing, is LineString -> {
                val coordinates = (geometry as LineString).coordinates
                coordinates.addToPath(path, transformation, point, lastPoint)
            }
            else -> {
                // Points and other types are logged and give 0, with nothing drawn.
                log.warn("Unrecognised geometry: ${geometry::class.java.simpleName}")
                return 0
            }
        }

        // Counts the path's points once for every paint it is drawn with
        var drawn = 0
        // Paints are applied in stroke, fill, outline order, so each later paint draws over the
        // earlier ones.
        if (strokePaint != null) {
            canvas.drawPath(path, strokePaint)
            drawn = elements
        }
        if (fillPaint != null) {
            canvas.drawPath(path, fillPaint)
            drawn += elements
        }
        if (outlinePaint != null) {
            canvas.drawPath(path, outlinePaint)
            drawn += elements
        }
        return drawn
    }

    /**
     * Given two geometries that might overlap each other,
     * work out if they actually overlap and if they do,
     * return the part contained within both.
     */
    private fun flattenedIntersection(geometry: Geometry, clipEnvelope: Geometry): List<Geometry> {
        // If JTS cannot compute the intersection, the geometry is drawn whole and unclipped.
        val intersection = try {
            geometry.intersection(clipEnvelope)
        } catch (e: TopologyException) {
            return listOf(geometry)
        }
        val result = arrayListOf<Geometry>()
        // Multi-geometries are GeometryCollection subtypes, so they are split into parts and empty
        // parts are dropped; a polygon clipped into two pieces gives a two-item list.
        if (intersection is GeometryCollection) {
            if (intersection.numGeometries > 0) {
                for (geo in (0 until intersection.numGeometries).map { intersection.getGeometryN(it) }) {
                    if (!geo.isEmpty) {
                        result += geo
                    }
                }
            }
        } else if (!intersection.isEmpty) {
            result += intersection
        }
        return result
    }

    /**
     * Returns how many coordinates were kept. Each coordinate's y goes into PointF.x and its x
     * into PointF.y before transformation.
     */
    private fun Array<Coordinate>.addToPath(
        path: Path,
        transformation: (PointF) -> Unit,
        point: PointF,
        lastPoint: PointF
    ): Int {
        var count = 0
        var p = 0
        this.forEach { coordinate ->
            point.set(coordinate.y.toFloat(), coordinate.x.toFloat())
            transformation(point)
            // Only indices 2 through size-3 are spacing-tested; the others get Float.MAX_VALUE and
            // are always kept. With 6 coordinates, indices 2 and 3 are tested; with 4 or fewer,
            // none are.
            val xyDistance = if (p > 1 && p < this.size - 2) {
                squareDistanceBetween(point, lastPoint)
            } else {
                Float.MAX_VALUE
            }
            // The squared threshold of 1.5 means points closer than about 1.22 pixels are skipped,
            // with no square root taken.
            if (xyDistance >= MIN_SQUARED_PIXEL_DISTANCE_BETWEEN_POINTS) {
                if (p == 0) {
                    path.moveTo(point.x, point.y)
                } else {
                    path.lineTo(point.x, point.y)
                }
                path.lineTo(point.x, point.y)
                // lastPoint moves only on kept points, so spacing is measured from the last kept
                // point.
                lastPoint.set(point)
                count++
            }
            p++
        }
        return count
    }

    private fun squareDistanceBetween(point: PointF, lastPoint: PointF) =
        (point.x - lastPoint.x)
            .times(point.x - lastPoint.x) +
                (point.y - lastPoint.y)
                    .times(point.y - lastPoint.y)
}
