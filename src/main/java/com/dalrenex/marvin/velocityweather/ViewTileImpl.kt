/*
 * Works out the geographic extent of one 256 px map tile from its tile position and zoom, and
 * tests whether a point falls inside it. The pixel origin, both corner coordinates and the
 * bounding box are each computed once, on first use, through osmdroid's tile system; the lazies
 * are unsynchronized, so the first access should happen on one thread.
 */
package com.dalrenex.marvin.velocityweather

import android.graphics.Point
import com.dalrenex.marvin.map.osmdroid.OsmDroidTileSystem
import com.dalrenex.marvin.map.osmdroid.toLocation
import com.dalrenex.marvin.sensor.Location
import org.osmdroid.api.IGeoPoint
import org.osmdroid.util.BoundingBox

/**
 * A 256px map tile at the given tile position and zoom level.
 */
data class ViewTileImpl(override val x: Int, override val y: Int, override val zoom: Int) : ViewTile {

	private val pixel: Point by lazy(LazyThreadSafetyMode.NONE) {
		// The tile index is wrapped by maxSpan and then scaled by 256, giving the tile's top-left
		// corner in world pixels.
		Point(x % maxSpan * 256, y % maxSpan * 256)
	}

	private val geo: Location by lazy(LazyThreadSafetyMode.NONE) {
		val geoPoint = OsmDroidTileSystem.TILE_SYSTEM.PixelXYToLatLong(pixel.x, pixel.y, zoom, null)
		geoPoint.toLocation()
	}

	private val geoBottomRight: Location by lazy(LazyThreadSafetyMode.NONE) {
		val geoPoint = OsmDroidTileSystem.TILE_SYSTEM.PixelXYToLatLong(pixel.x + 256, pixel.y + 256, zoom, null)
		geoPoint.toLocation()
	}

	private val boundingBox: BoundingBox by lazy(LazyThreadSafetyMode.NONE) {
		// osmdroid's BoundingBox takes north, east, south, west: the top-left corner gives north
		// and west, and the bottom-right corner gives south and east.
		BoundingBox(geo.latitude, geoBottomRight.longitude, geoBottomRight.latitude, geo.longitude)
	}

	fun contains(geoPoint: IGeoPoint): Boolean = boundingBox.contains(geoPoint.latitude, geoPoint.longitude)

	override fun toString() = "ViewTile(pos=($x, $y), zoom=$zoom, pixel=$pixel, geo=$geo, bounding=$boundingBox)"
}
