/*
 * Holds one named sub-area of a region, with its boundary path, its JTS polygon and the point for
 * its label.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.model.GeoPath

import org.locationtech.jts.geom.Point
import org.locationtech.jts.geom.Polygon

data class SubArea(
    val region: SmartBriefRegion,
    val name: String,
    val boundary: GeoPath,
    val polygon: Polygon,
    val labelLocation: Point,
) : SelectableItem() {
    /**
     * True only for names that are exactly one character long.
     */
    val isForParentArea = name.length == 1
}
