package com.dalrenex.marvin.map.ring

import android.graphics.Canvas
import android.graphics.Paint
import com.dalrenex.marvin.map.osmdroid.getFloatPixelsFromProjected
import com.dalrenex.marvin.map.osmdroid.toProjectedPixels
import com.dalrenex.marvin.sensor.LatLong
import org.osmdroid.views.Projection

/**
 * A ring is drawn as this many arcs, 15 degrees each.
 */
private const val ARC_COUNT = 24

/**
 * Projects a ring of [radiusMetres] around [origin]: its centre and, for each arc, the points at
 * the arc's start, middle and end bearing, taken along great circles from the origin. Projected
 * pixels do not depend on zoom, so the result stays valid until the ring changes.
 */
fun calculateArcProjections(origin: LatLong, radiusMetres: Double, projection: Projection): ArcProjections {
    val step = 360.0 / ARC_COUNT
    val arcs = Array(ARC_COUNT) { i ->
        val bearing = i * step
        ArcProjection(
            projection.toProjectedPixels(origin.computeOffset(radiusMetres, bearing), null),
            projection.toProjectedPixels(origin.computeOffset(radiusMetres, bearing + step / 2), null),
            projection.toProjectedPixels(origin.computeOffset(radiusMetres, bearing + step), null),
        )
    }
    return ArcProjections(projection.toProjectedPixels(origin, null), arcs)
}

/**
 * Draws the ring of [arcProjections] as one closed path, each arc a quadratic curve through its
 * middle point. The fill, when given, goes first so the outline stays on top. [cache] supplies
 * the points and path, so nothing is allocated.
 */
fun Canvas.drawArcProjections(
    strokePaint: Paint,
    projection: Projection,
    projectedPowerDifference: Double,
    arcProjections: ArcProjections,
    cache: ArcProjectionCache,
    fillPaint: Paint?,
) {
    val path = cache.path
    path.reset()
    arcProjections.arcs.forEachIndexed { index, arc ->
        val start = projection.getFloatPixelsFromProjected(arc.startProjection, projectedPowerDifference, cache.startPoint)
        val mid = projection.getFloatPixelsFromProjected(arc.midProjection, projectedPowerDifference, cache.midPoint)
        val end = projection.getFloatPixelsFromProjected(arc.endProjection, projectedPowerDifference, cache.endPoint)
        if (index == 0) {
            path.moveTo(start.x, start.y)
        }
        // The control point that makes the curve pass through mid halfway along.
        path.quadTo(2 * mid.x - (start.x + end.x) / 2, 2 * mid.y - (start.y + end.y) / 2, end.x, end.y)
    }
    path.close()
    fillPaint?.let { drawPath(path, it) }
    drawPath(path, strokePaint)
}
