package com.dalrenex.marvin.smartbrief

import org.locationtech.jts.algorithm.construct.MaximumInscribedCircle
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.Point
import org.locationtech.jts.geom.Polygonal

/**
 * Where a label goes inside a shape. For areas this is the pole of inaccessibility, the interior
 * point farthest from the boundary, so the label sits well inside even a concave area; for lines
 * and points it is the interior point nearest the centroid.
 */
object PolyLabel {
    /** Search precision as a fraction of the shape's larger extent. */
    private const val PRECISION = 0.001

    @JvmStatic
    fun get(geometry: Geometry): Point {
        if (geometry is Polygonal && !geometry.isEmpty) {
            val envelope = geometry.envelopeInternal
            val tolerance = maxOf(envelope.width, envelope.height) * PRECISION
            if (tolerance > 0.0) {
                return MaximumInscribedCircle.getCenter(geometry, tolerance)
            }
        }
        return geometry.interiorPoint
    }
}
