package com.dalrenex.marvin.velocityweather

import android.graphics.Rect
import kotlin.ranges.IntRange

/**
 * Represents some rectangular region of tiles which are at [zoom], with their
 * top-left corner at integer point ([left], [top]) and their bottom-right
 * corner at integer point ([right], [bottom]).
 */
interface IntRegion {
    val zoom: Int

    val left: Int
    val top: Int
    val right: Int
    val bottom: Int

    val x: IntRange
    val y: IntRange

    val width: Int
    val height: Int

    fun toRect() = Rect(left, top, right, bottom)

    val centerX: Int
    val centerY: Int

    /**
     * Number of tiles along one axis at this zoom. For example, zoom 3 gives 8.
     */
    val maxSpan: Int
        get() = 1 shl zoom

    /**
     * Also tests each coordinate shifted by one world span, so a region whose right or bottom runs
     * past the world edge still matches wrapped tiles.
     */
    fun contains(tile: Tile): Boolean =
        (tile.zoom == zoom) &&
        ((left..right).contains(tile.x) || (left..right).contains(tile.x + maxSpan)) &&
        ((top..bottom).contains(tile.y) || (top..bottom).contains(tile.y + maxSpan))
}
