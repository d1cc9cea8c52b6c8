/*
 * Draws the geometries of the enabled KML documents onto map tiles, plus an optional debug
 * overlay. The constructor subscribes to the enabled KML list and to the baked-tiles dev setting.
 * Each emission is stored on the main thread and followed by notifyChanged(). render() filters
 * documents and features by tile overlap and estimated pixel size, styles thread-local paints from
 * each feature and hands the geometry to JtsDrawing.
 */
package com.dalrenex.marvin.app.maps.kml

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import com.dalrenex.android.withAlpha
import com.dalrenex.jts.JtsDrawing
import com.dalrenex.jts.boundary
import com.dalrenex.marvin.app.maps.BakedTileRenderer
import com.dalrenex.marvin.app.maps.kml.models.Kml
import com.dalrenex.marvin.app.maps.kml.models.MultiPointInfo
import com.dalrenex.marvin.devtools.runtime.devmode.DevModeSettings
import com.dalrenex.marvin.map.osmdroid.overlays.Overlays
import com.dalrenex.marvin.model.GeoBoundingBox
import com.dalrenex.marvin.model.Transformation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Envelope
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.Polygon
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Renders [Kml]s.
 */
class KmlTileRenderer(
    devModeSettings: DevModeSettings,
    kmlManager: KmlManager,
) : BakedTileRenderer() {
    /**
     * Mirrors the baked-tiles dev setting; when true, render() tints each tile that drew something
     * and prints its statistics.
     */
    private var debugMode = false

    private val log: Logger = LoggerFactory.getLogger(KmlTileRenderer::class.simpleName!!)

    private val debugTextPaint = TextPaint().apply {
        color = Color.BLACK
        isSubpixelText = true
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    @Volatile
    private var kmls = listOf<Kml>()

    init {
        kmlManager.enabledKml()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { kmls ->
                this.kmls = kmls
                notifyChanged()
            }.autoDispose()

        devModeSettings.isBakedTilesEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { enabled ->
                debugMode = enabled
                notifyChanged()
            }.autoDispose()
    }

    override val zOrder get() = 1

    /**
     * False while no enabled document has a geometry, including when the list is empty.
     */
    override val isReady get() = kmls.sumOf { it.geometries.size } > 0

    override fun render(
        boundingBox: GeoBoundingBox,
        zoom: Int,
        canvas: () -> Canvas,
        transformation: Transformation
    ) {
        val startRenderTime = System.currentTimeMillis()
        val geometry = boundingBox.boundary()
        val tileEnv = geometry.envelopeInternal
        val tileHeight = tileEnv.height
        val tileWidth = tileEnv.width
        // The tile area grown by one twentieth of the tile height on every side, passed to each
        // JtsDrawing.draw call below.
        val expandedGeom = geometry.buffer(tileHeight / 20)
        // Nominal tile size in pixels, used to estimate the on-screen size of a geometry.
        val refTileSize = 256.0

        // A document must intersect the tile and must not be small in both directions at once. Its
        // pixel size is its share of the tile times 256: an envelope a hundredth of the tile high
        // and wide gives 2.56 px, below the 4 px minimum, so it is skipped. A thin outline that is
        // wide in only one direction still passes.
        fun Envelope.overlapsTile(): Boolean {
            if (!tileEnv.intersects(this)) {
                // Tile is outside the geometry bounds.
                return false
            } else if (height / tileHeight * refTileSize < MIN_TILE_PIXELS_FOR_DOCUMENT &&
                width / tileWidth * refTileSize < MIN_TILE_PIXELS_FOR_DOCUMENT
            ) {
                // Geometry renders too small to see.  Don't render.
                return false
            }
            return true
        }

        // The same size test per feature, with the lower 1.5 px threshold: a feature 1/256 of the
        // tile in both directions scores 1 px and is dropped. The caller checks overlap
        // separately.
        fun MultiPointInfo.isLargeEnough(): Boolean {
            if (envelope.height / tileHeight * refTileSize < MIN_TILE_PIXELS_FOR_FEATURE &&
                envelope.width / tileWidth * refTileSize < MIN_TILE_PIXELS_FOR_FEATURE
            ) {
                // Geometry renders too small to see.  Don't render.
                return false
            }
            return true
        }

        var drawnCoordCount = 0
        var drawnGeomCount = 0
        var totalGeomCount = 0
        var totalCoordCount = 0

        // Each rendering thread has its own pair of paints, so recoloring them per feature does
        // not disturb another thread's render.
        val fillPaint = threadFillPaint.get()!!
        val outlinePaint = threadStrokePaint.get()!!
        val fixedScale = Overlays.getFeaturesDrawScale(zoom.toDouble())

        // Documents that fail overlapsTile are skipped whole. Features that touch the tile count
        // toward totalGeomCount, but only large enough ones count as drawn.
        for (kml in kmls.filter { it.envelope.overlapsTile() }) {
            for (geom in kml.geometries.filter { tileEnv.intersects(it.envelope) }) {
                ++totalGeomCount
                if (!geom.isLargeEnough()) continue
                ++drawnGeomCount

                fillPaint.color = geom.fillColor
                outlinePaint.color = geom.strokeColor
                outlinePaint.strokeWidth = geom.strokeWidth * fixedScale
                // Polygons and rings follow the feature's fill and outline flags and pass null for
                // a disabled paint. Line strings are drawn with the outline only. Other geometry
                // types skip the coordinate counts. The value JtsDrawing.draw returns is added to
                // drawnCoordCount.
                drawnCoordCount += when (val geometry = geom.geometry) {
                    is Polygon, is LinearRing -> {
                        totalCoordCount += geometry.numPoints
                        JtsDrawing.draw(
                            geometry, expandedGeom, canvas(),
                            if (geom.drawFill) fillPaint else null,
                            if (geom.drawOutline) outlinePaint else null,
                            null,
                            transformation,
                        )
                    }
                    is LineString -> {
                        totalCoordCount += geometry.numPoints
                        JtsDrawing.draw(
                            geometry, expandedGeom, canvas(),
                            null,
                            outlinePaint,
                            null,
                            transformation,
                        )
                    }
                    else -> continue
                }
            }
        }

        // Debug overlay: tint the tile by render time and show drawing statistics.
        if (drawnCoordCount > 0 && debugMode) {
            val endRenderTime = System.currentTimeMillis()
            val renderTime = endRenderTime - startRenderTime
            // Maps the render time onto the blue-to-red scale between 16 ms and 250 ms. The tile
            // is washed with that color at 20% alpha and framed at 80%.
            val backgroundColor = colorForRenderTime(
                value = renderTime.toDouble(),
                minVal = 16.0,
                maxVal = 250.0,
            )
            canvas().drawColor(backgroundColor.withAlpha(0.2f))
            outlinePaint.color = backgroundColor.withAlpha(0.8f)
            outlinePaint.strokeWidth = 16f
            canvas().drawRect(0f, 0f, canvas().width.toFloat(), canvas().height.toFloat(), outlinePaint)
            debugTextPaint.textSize = 32f
            // Text rows from the top: drawn/total features with the zoom, drawn/total coordinates,
            // render time, then tile height and width in the boundary's units.
            canvas().drawText(
                "$drawnGeomCount/$totalGeomCount ($zoom)",
                canvas().width / 2f, canvas().height / 3f, debugTextPaint
            )
            canvas().drawText(
                "${renderTime}ms",
                canvas().width / 2f, canvas().height * 2 / 3f, debugTextPaint
            )
            debugTextPaint.textSize = 24f
            canvas().drawText(
                "$drawnCoordCount/$totalCoordCount",
                canvas().width / 2f, canvas().height / 2f, debugTextPaint
            )
            canvas().drawText(
                "%.3f,%.3f".format(tileHeight, tileWidth),
                canvas().width / 2f, canvas().height * 4 / 5f, debugTextPaint
            )
            log.trace("Rendering KML took ${renderTime}ms")
        }
    }

    /**
     * Each thread lazily creates one anti-aliased fill paint and one anti-aliased stroke paint on
     * its first get().
     */
    companion object {
        private val threadFillPaint = ThreadLocal.withInitial {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
            }
        }
        private val threadStrokePaint = ThreadLocal.withInitial {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
            }
        }
    }
}
