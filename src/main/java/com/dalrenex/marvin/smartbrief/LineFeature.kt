/*
 * Line feature backed by a JTS line that also holds a GeoPath, with containment checks done on the
 * JTS geometry.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.model.GeoPath
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.Polygon

/**
 * Any feature represented as a line
 */
data class LineFeature(
    override val region: SmartBriefRegion,
    override val type: Feature.Type,
    override val speed: Int?,
    override val direction: Int?,
    val jtsLine: LineString,
    val line: GeoPath,
) : Feature() {

    /**
     * Uses JTS contains, so a line that lies only on the polygon's boundary is not counted as
     * within it.
     */
    override fun isWithin(polygon: Polygon): Boolean {
        return polygon.contains(jtsLine)
    }
}
