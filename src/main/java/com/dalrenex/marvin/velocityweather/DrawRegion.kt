package com.dalrenex.marvin.velocityweather

import kotlin.ranges.IntRange

/**
 * Defines a place, described by [region] and a range of zoom levels,
 * [zoomRange], in which tiles are drawn.
 */
data class DrawRegion(
    val zoomRange: IntRange,
    val region: GeoRegion? = null
) {
    /**
     * With no region, every tile whose zoom lies in zoomRange counts as contained.
     */
    operator fun contains(tile: ViewTile): Boolean =
        tile.zoom in zoomRange &&
            (region?.let { it.contains(tile) } ?: true)
}
