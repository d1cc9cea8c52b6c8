/*
 * Wraps a tile region at one zoom and derives the tiles it contains. Where the view runs past the
 * map's right or bottom edge, it also splits into pieces folded back onto the tile grid. Those
 * pieces give geo regions for point tests, while tile tests use the unfolded region. The derived
 * lists are lazy; mapRegions and geoRegions use NONE mode, so they are not synchronized across
 * threads.
 */
package com.dalrenex.marvin.velocityweather

import android.graphics.Rect
import org.osmdroid.api.IGeoPoint

data class ViewRegion(
    val region: TileRegion
) : IntRegion by region {
    val center = ViewTileImpl(centerX, centerY, zoom)

    /**
     * Ordered column by column: for each x, every y from top to bottom.
     */
    val tiles: List<ViewTile> by lazy {
        (left..right).map { x ->
            (top..bottom).map { y ->
                ViewTileImpl(x, y, zoom)
            }
        }.flatten()
    }

    /**
     * Both rects grow by one tile per side so Rect.intersect still succeeds for one-tile-wide
     * spans, and inset(1, 1) undoes it afterwards. Example with maxSpan 4 and view x 2..5: the
     * view is -1..4 after growing, and the original piece becomes 2..3. Offsetting by -width+1 =
     * -4 folds x 4..5 onto 0..1.
     */
    val mapRegions by lazy(LazyThreadSafetyMode.NONE) {
        val viewBounds = toRect()
        viewBounds.inset(-1, -1)

        val mapBounds = Rect(0, 0, maxSpan - 1, maxSpan - 1)
        mapBounds.inset(-1, -1)

        arrayListOf<MapRegion>().apply {

            val subRegion = Rect(viewBounds)

            // Original
            if (subRegion.intersect(mapBounds)) {
                subRegion.inset(1, 1)
                add(MapRegion(TileRegion(subRegion, zoom)))
            }

            // Move right
            subRegion.set(viewBounds)
            subRegion.offset(-mapBounds.width() + 1, 0)
            // Only taken when the view really passes the right edge; the downward and diagonal
            // cases below use the same offset on y and on both axes.
            if (viewBounds.right > mapBounds.right && subRegion.intersect(mapBounds)) {
                subRegion.inset(1, 1)
                add(MapRegion(TileRegion(subRegion, zoom)))
            }

            // Move down
            subRegion.set(viewBounds)
            subRegion.offset(0, -mapBounds.height() + 1)
            if (viewBounds.bottom > mapBounds.bottom && subRegion.intersect(mapBounds)) {
                subRegion.inset(1, 1)
                add(MapRegion(TileRegion(subRegion, zoom)))
            }

            // Move right and down
            subRegion.set(viewBounds)
            subRegion.offset(-mapBounds.width() + 1, -mapBounds.height() + 1)
            if (viewBounds.right > mapBounds.right && viewBounds.bottom > mapBounds.bottom && subRegion.intersect(mapBounds)) {
                subRegion.inset(1, 1)
                add(MapRegion(TileRegion(subRegion, zoom)))
            }
        }
    }

    /**
     * One geo region per folded map piece, built once on first use.
     */
    val geoRegions: List<GeoRegion> by lazy(LazyThreadSafetyMode.NONE) {
        mapRegions.map { it.geoRegion }
    }

    /**
     * A point counts as visible if it lies in any folded piece.
     */
    fun contains(geoPoint: IGeoPoint): Boolean {
        return geoRegions.any { it.contains(geoPoint) }
    }

    /**
     * Tile containment uses the raw, unfolded view coordinates.
     */
    override operator fun contains(tile: Tile): Boolean {
        return region.contains(tile)
    }
}
