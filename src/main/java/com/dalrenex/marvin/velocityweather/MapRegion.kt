/*
 * Wraps a tile range and lazily works out the geographic box it covers. It turns the tile corners
 * into pixels and then into latitude and longitude through the shared osmdroid tile system.
 */
package com.dalrenex.marvin.velocityweather

import android.graphics.Point
import android.graphics.Rect
import com.dalrenex.marvin.map.osmdroid.OsmDroidTileSystem
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import kotlin.LazyThreadSafetyMode

data class MapRegion(val region: TileRegion) : IntRegion by region
{
    // With NONE, the first read computes the box without taking a lock, and later reads reuse the
    // result.
    val geoRegion: GeoRegion by lazy(LazyThreadSafetyMode.NONE) {
        val box = toBoundingBox(region.left, region.top, region.right, region.bottom, region.zoom)
        GeoRegion(box.latNorth, box.lonEast, box.latSouth, box.lonWest)
    }

    private fun toBoundingBox(x1: Int, y1: Int, x2: Int, y2: Int, zoom: Int): BoundingBox {
        val loc1 = Point()
        val geo1 = GeoPoint(0, 0)
        val geo2 = GeoPoint(0, 0)
        OsmDroidTileSystem.TILE_SYSTEM.apply {
            TileXYToPixelXY(x1, y1, loc1)
            PixelXYToLatLong(loc1.x, loc1.y, zoom, geo1)
            TileXYToPixelXY(x2, y2, loc1)
            // One tile is added in pixels so the box reaches the far corner of the last tile, not
            // its top-left corner.
            PixelXYToLatLong(loc1.x + TILE_SIZE, loc1.y + TILE_SIZE, zoom, geo2)
            // At zoom 2 this is 3, so a range ending in column 3 gets its east edge set to 180.
            val maxTile = (1 shl zoom) - 1
            if (x2 == maxTile)
                geo2.longitude = 180.0
            if (y2 == maxTile)
                geo2.latitude = -geo2.latitude
        }
        return BoundingBox(geo1.latitude, geo2.longitude, geo2.latitude, geo1.longitude)
    }
}
