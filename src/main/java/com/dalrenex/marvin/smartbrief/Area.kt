/*
 * One named area of a region, with optional weather details, its boundary as a path and a polygon,
 * a label point and sub-areas.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.model.GeoPath
import org.locationtech.jts.geom.Point
import org.locationtech.jts.geom.Polygon

data class Area(
    val region: SmartBriefRegion,
    val name: String,
    val details: AreaDetails?,
    val boundary: GeoPath,
    val polygon: Polygon,
    val labelLocation: Point,
    val subAreas: List<SubArea>,
)
