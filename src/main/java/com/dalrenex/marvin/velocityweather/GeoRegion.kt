/*
 * Tests whether a map tile or a geographic point lies in a latitude/longitude box, or outside it
 * when the box is an exclusion. For tiles, the box is turned into a tile-coordinate rectangle once
 * per zoom and cached by zoom, using a shared Point and Rect as scratch space. For points, the
 * coordinates are compared with the box directly.
 */
package com.dalrenex.marvin.velocityweather

import android.graphics.Point
import android.graphics.Rect
import com.dalrenex.marvin.map.osmdroid.OsmDroidTileSystem
import org.osmdroid.api.IGeoPoint
import java.util.HashMap

/**
 * Represents a place on the Earth's surface, facilitating determination of whether
 * a particular location is inside or outside the region.
 */
data class GeoRegion(
    val latNorth: Double,
    val lonEast: Double,
    val latSouth: Double,
    val lonWest: Double,
    /**
     * If `true`, then this GeoRegion must be
     * _excluded_ for a block to be regarded as in-region.
     */
    val exclusion: Boolean = false
) {
    /**
     * Holds one MapRegion per zoom level, filled lazily by contains while it holds a lock on this
     * map.
     */
    private val mapRegions = HashMap<Int, MapRegion>()

    /**
     * These scratch objects are overwritten by createMapRegionForZoom, which is only called inside
     * the synchronized block in contains.
     */
    private val reusePoint = Point()
    private val reuseRect = Rect()

    /**
     * Projects the north-west corner into the rect's left/top and the south-east corner into
     * right/bottom as pixels, then replaces each corner with the tile that holds that pixel.
     */
    private fun createMapRegionForZoom(zoom: Int): MapRegion {
        val tileSystem = OsmDroidTileSystem.TILE_SYSTEM
        with(tileSystem) {
            LatLongToPixelXY(latNorth, lonWest, zoom, reusePoint)
            reuseRect.left = reusePoint.x
            reuseRect.top = reusePoint.y

            LatLongToPixelXY(latSouth, lonEast, zoom, reusePoint)
            reuseRect.right = reusePoint.x
            reuseRect.bottom = reusePoint.y

            PixelXYToTileXY(reuseRect.left, reuseRect.top, reusePoint)
            reuseRect.left = reusePoint.x
            reuseRect.top = reusePoint.y

            PixelXYToTileXY(reuseRect.right, reuseRect.bottom, reusePoint)
            reuseRect.right = reusePoint.x
            reuseRect.bottom = reusePoint.y
        }

        val tileRegion = TileRegion(reuseRect, zoom)
        return MapRegion(tileRegion)
    }

    /**
     * Returns null for any zoom that contains has not yet built.
     */
    fun mapRegionForZoom(zoom: Int) = mapRegions[zoom]

    operator fun contains(tile: ViewTile): Boolean {
        val mapRegion = synchronized(mapRegions) {
            mapRegions.getOrPut(tile.zoom) {
                createMapRegionForZoom(tile.zoom)
            }
        }
        // The xor flips the result for an exclusion, so a tile inside an excluded box gives false
        // and a tile outside it gives true.
        return mapRegion.contains(tile) xor exclusion
    }

    /**
     * All four bounds are inclusive, so a latitude exactly equal to latNorth counts as inside.
     */
    operator fun contains(geoPoint: IGeoPoint): Boolean =
        ((latSouth <= geoPoint.latitude) && (geoPoint.latitude <= latNorth) &&
            (lonWest <= geoPoint.longitude) && (geoPoint.longitude <= lonEast)) xor exclusion
}
