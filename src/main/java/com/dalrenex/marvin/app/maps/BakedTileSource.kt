/*
 * Draws map tiles for osmdroid by letting renderers paint onto one 256-pixel bitmap, lowest zOrder
 * first. For each tile it works out the geographic bounds and a projection that maps renderer
 * points to tile-local pixels. Renderer changes and the dev-mode setting both call notifyChanged,
 * and closing the source closes every renderer.
 */
package com.dalrenex.marvin.app.maps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.dalrenex.android.withAlpha
import com.dalrenex.marvin.devtools.runtime.devmode.DevModeSettings
import com.dalrenex.marvin.map.AbstractTileSource
import com.dalrenex.marvin.map.osmdroid.OsmDroidTileSystem
import com.dalrenex.marvin.model.GeoBoundingBox
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.osmdroid.util.PointL
import org.osmdroid.util.TileSystem

/**
 * Combines [BakedTileRenderer]s into a single tile source for osmdroid.
 */
class BakedTileSource(devModeSettings: DevModeSettings, renderers: Set<BakedTileRenderer>) :
    AbstractTileSource("bakedTileSource") {
    override fun getMinZoom() = 0
    override fun getMaxZoom() = 22

    private val tileRenderers = renderers.sortedBy { it.zOrder }
    /**
     * Set on the main thread from the dev-mode stream; when true, a tile that no renderer drew on
     * gets a dimmed cross instead of null.
     */
    private var debugMode = false

    private val debugLinePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.RED
        strokeWidth = 4f
        isAntiAlias = true
    }

    init {
        // A change in any single renderer invalidates the whole source.
        this.tileRenderers.forEach() { tileRenderer -> tileRenderer.onChangeListener = { notifyChanged() } }
        devModeSettings
            .isBakedTilesEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                debugMode = it
                notifyChanged()
            }
            .autoDispose()
    }

    override fun getTileBitmap(x: Int, y: Int, zoom: Int): Bitmap? {
        // With no ready renderer the tile is null; the renderer found here serves only as this
        // check.
        tileRenderers.firstOrNull { it.isReady }?.let { anyRenderer ->
            val tileTopLeft = boundingBoxFromTile(x, y, zoom)

            // The bitmap and canvas are only created once a renderer actually draws something.
            var tileBitmap: Bitmap? = null
            var tileCanvas: Canvas? = null
            // Allocates on first call and returns the same canvas after that, so renderers that
            // draw nothing cost no bitmap.
            val getCanvas = {
                if (tileBitmap == null)
                    tileBitmap = Bitmap.createBitmap(TILE_SIZE_PX, TILE_SIZE_PX, Bitmap.Config.ARGB_8888)
                if (tileCanvas == null)
                    tileCanvas = Canvas(tileBitmap!!)
                tileCanvas!!
            }

            // Renderers are called in zOrder order, so a higher zOrder draws on top.
            val tileLeftX = TileSystem.getMercatorFromTile(x, TILE_SIZE_PX.toDouble())
            // Pixel origin of the tile in world mercator space; tile y 5 gives 5 * 256 = 1280.
            val tileTopY = TileSystem.getMercatorFromTile(y, TILE_SIZE_PX.toDouble())
            // Each renderer gets its own point instance, reused for all of its projections.
            tileRenderers
                .filter { it.isReady }
                .forEach { renderer ->
                    val mercatorPoint = PointL()
                    // The projection rewrites the point in place: it converts the coordinates at
                    // this zoom's map size, then subtracts the tile origin so the result is
                    // relative to the tile's top-left.
                    renderer.render(tileTopLeft, zoom, getCanvas) { point ->
                        OsmDroidTileSystem.TILE_SYSTEM.getMercatorFromGeo(
                            point.x.toDouble(),
                            point.y.toDouble(),
                            mapSize(zoom).toDouble(),
                            mercatorPoint,
                            false
                        )
                        point.set(mercatorPoint.x.toFloat(), mercatorPoint.y.toFloat())
                        point.offset(-tileLeftX.toFloat(), -tileTopY.toFloat())
                    }
                }

            // Reached only when no renderer asked for the canvas; the cross sits 32 px in from
            // each corner.
            if (tileBitmap == null && debugMode) {
                getCanvas().drawColor(Color.BLACK.withAlpha(0.3f))
                getCanvas().drawLine(32f, 32f, 224f, 224f, debugLinePaint)
                getCanvas().drawLine(32f, 224f, 224f, 32f, debugLinePaint)
            }

            return tileBitmap
        }
        return null
    }

    override fun onClose() {
        super.onClose()
        tileRenderers.forEach { it.close() }
    }

    /**
     * World size in pixels: zoom 3 gives 256 shl 3 = 2048, and zooms above maxZoom are clamped to
     * 22.
     */
    private fun mapSize(zoom: Int) = TILE_SIZE_PX shl (if (zoom >= maxZoom) maxZoom else zoom)

    companion object {
        /**
         * Geographic bounds of the given map tile.
         */
         private fun boundingBoxFromTile(tileX: Int, tileY: Int, zoom: Int): GeoBoundingBox =
            OsmDroidTileSystem.TILE_SYSTEM.run {
                // Tile y grows southward, so the south edge is at tileY + 1; at zoom 1, tileY 0
                // spans fractions 0 to 0.5.
                val southLat = getLatitudeFromY01((tileY + 1).toDouble() / (1 shl zoom), true)
                val northLat = getLatitudeFromY01(tileY.toDouble() / (1 shl zoom), true)

                val westLon = getLongitudeFromX01(tileX.toDouble() / (1 shl zoom), true)
                val eastLon = getLongitudeFromX01((tileX + 1).toDouble() / (1 shl zoom), true)

                GeoBoundingBox(southLat, northLat, westLon, eastLon)
            }
    }
}
