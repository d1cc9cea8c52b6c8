/*
 * Represents a feature at one geographic point and tests polygon membership by turning its
 * longitude and latitude into a JTS geometry.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.jts.toGeometry
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Polygon

data class PointFeature(
    override val region: SmartBriefRegion,
    override val type: Type,
    override val speed: Int?,
    override val direction: Int?,
    val latitude: Double,
    val longitude: Double,
) : Feature() {
    /**
     * Coordinate takes x before y, so longitude is passed first.
     */
    override fun isWithin(polygon: Polygon): Boolean = polygon.contains(Coordinate(longitude, latitude).toGeometry())
}
