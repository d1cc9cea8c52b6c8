/*
 * Draws a list of tagged geographic paths on an osmdroid map and reports which one a tap falls
 * inside. On the first draw, each item's points are converted once to projected pixel coordinates
 * and cached. Every later draw scales that cache to screen pixels for the current zoom and skips
 * paths outside the visible bounding box. Each visible path is filled and then stroked, using the
 * selected colours when its index matches the selected tag, and trough and cold-front patterns add
 * dash or triangle effects. Setting selectedItem updates the cached index that draw compares
 * against.
 */
package com.dalrenex.marvin.smartbrief

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathDashPathEffect
import android.graphics.PointF
import android.view.MotionEvent

import com.dalrenex.marvin.map.osmdroid.toGeoBoundingBox
import com.dalrenex.marvin.model.GeoPath
import com.dalrenex.marvin.model.MutableGeoPath
import com.dalrenex.marvin.sensor.Location

import kotlin.properties.Delegates

import org.osmdroid.util.GeoPoint
import org.osmdroid.util.PointL
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import org.slf4j.LoggerFactory

/**
 * Below this zoom level, cold-front paths are drawn without their triangle markers.
 */
private const val MIN_EFFECT_ZOOM = 6f

class GeoPathOverlay <T : Any> constructor(
    private val items: List<GeoPathItem<T>>,
    private val strokeColor: Int? = null,
    strokeWidth: Float? = null,
    private val selectedStrokeColor: Int? = null,
    private val fillColor: Int? = null,
    private val selectedFillColor: Int? = null,
    private val pattern: Pattern? = null,
) : SmartBriefSelectableOverlay() {

    private val log = LoggerFactory.getLogger(GeoPathOverlay::class.simpleName!!)


    /**
     * Callback for when a [GeoPathItem] has been selected
     */
    var itemSelectedListener: ((T, Location) -> Unit)? = null

    /**
     * Once set, the cache is never rebuilt, so items are projected only with the projection seen
     * at the first draw.
     */
    private var projected = false

    /**
     * Any change recomputes selectedItemIndex from the first item with an equal tag; an unknown
     * tag or null gives -1, so no path is drawn as selected.
     */
    var selectedItem: T? by Delegates.observable<T?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue) selectedItemIndex =
                items.indexOfFirst { it.tag == newValue }
    }
    private var selectedItemIndex = -1

    /**
     * Any value other than 255 makes draw render strokes inside a saveLayerAlpha layer with this
     * alpha.
     */
    var strokeLayerAlpha = 255
    /**
     * Same as strokeLayerAlpha, but for the fill pass.
     */
    var fillLayerAlpha = 255

    /**
     * Its colour and path effect are overwritten for every visible path in draw.
     */
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        if(strokeColor != null) color = strokeColor
        if(strokeWidth != null) this.strokeWidth = strokeWidth
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        if(fillColor != null) color = fillColor
        isAntiAlias = true
    }

    /**
     * Passed to GeoPath.draw for cold-front triangles; draw resets its width and rebuilds its path
     * effect each time it is used.
     */
    private val effectPaint = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        this.strokeWidth = 50f
        color = this.color
        isAntiAlias = true
    }

    /**
     * Reused as the output of toProjectedPixels so that no object is allocated per point.
     */
    private val tempPointL = PointL()

    /**
     * Holds one projected path per item, in the same order, so an index here matches items and
     * selectedItemIndex.
     */
    private val projectedGeoPaths = ArrayList<GeoPath>()

    private val trianglePath = Path()

    override fun draw(c: Canvas, projection: Projection) {

        if (!projected) {
            items.forEach { item ->
                projectedGeoPaths += MutableGeoPath(false).apply {
                    set(item.geoPath)
                    // Rewrites each point in place with its projected pixel coordinates.
                    transform {
                        projection.toProjectedPixels(it.x.toDouble(), it.y.toDouble(), tempPointL)
                        it.set(tempPointL.x.toFloat(), tempPointL.y.toFloat())
                    }
                }
            }
            projected = true
        }

        // The cached values are at projection scale; projectedPowerDifference lets
        // pointTransformer map them to the current zoom without reprojecting.
        val projectedPowerDifference = projection.projectedPowerDifference
        val pointTransformer: (PointF) -> Unit = {
            it.set(
                projection.getFloatXPixelsFromProjected(it.x, projectedPowerDifference),
                projection.getFloatYPixelsFromProjected(it.y, projectedPowerDifference))
        }
        // Paths that do not intersect the visible box are skipped entirely.
        val bbox = projection.boundingBox.toGeoBoundingBox()
        projectedGeoPaths.forEachIndexed { i, geoPath ->
            if (geoPath.intersects(bbox)) {
                // The trough dash unit starts from 60 km (5000 m times 12) in equator pixels and
                // is halved until it is at most 100. For example, 340 becomes 170 and then 85,
                // giving dashes of 119 px and gaps of 51 px.
                strokePaint.pathEffect = if(pattern == Pattern.TROUGH) {
                    val sideLength = (projection.metersToEquatorPixels(5000f) * 12)
                        .let {
                            var length = it
                            while(length > 100f) {
                                length /= 2
                            }
                            length
                        }
                    DashPathEffect(floatArrayOf(sideLength * 2 - sideLength * .6f, sideLength * 0.6f), 0f)
                } else null
                // The triangle spacing starts from 5 km in pixels and is doubled until it is at
                // least 100. For example, 30 becomes 60 and then 120, so a triangle is stamped
                // every 120 px.
                val effectiveEffectPaint = if(pattern == Pattern.COLD_FRONT && projection.zoomLevel >= MIN_EFFECT_ZOOM) {
                    val sideLength = projection.metersToEquatorPixels(5000f)
                        .let {
                            var length = it
                            while(length < 50f * 2) {
                                length *= 2
                            }
                            length
                        }
                    // The triangle has a 50 px base centred on the origin and an apex 37.5 px
                    // toward negative y; ROTATE turns each stamp to follow the path direction.
                    trianglePath.reset()
                    trianglePath.moveTo(-50f / 2, 0f)
                    trianglePath.lineTo(50f / 2, 0f)
                    trianglePath.lineTo(0f, -50f * 0.75f)
                    trianglePath.lineTo(-50f / 2, 0f)
                    effectPaint.strokeWidth = 50f
                    effectPaint.pathEffect = PathDashPathEffect(trianglePath, sideLength, 0f, PathDashPathEffect.Style.ROTATE)
                    effectPaint
                } else null
                val isSelected = i == selectedItemIndex
                // Whichever fill colour applies to this path may be null, and then the fill is
                // skipped. With only selectedFillColor set, just the selected item is filled.
                if ((fillColor != null || selectedFillColor != null)) {
                    val color = if(isSelected) {
                        selectedFillColor
                    } else {
                        fillColor
                    }
                    if (color != null) {
                        fillPaint.color = color
                        // -1 marks that no layer was saved, so restoreToCount runs only for a real
                        // save count.
                        val saveTo = if (fillLayerAlpha != 255) c.saveLayerAlpha(
                            null,
                            fillLayerAlpha
                        ) else -1
                        geoPath.draw(c, fillPaint, effectiveEffectPaint, true,
                            pointTransformer)
                        if (saveTo >= 0) c.restoreToCount(saveTo)
                    }
                }
                // The stroke is drawn after the fill so the outline sits on top of it; a null
                // chosen colour skips it.
                if ((strokeColor != null || selectedStrokeColor != null)) {
                    val color = if(isSelected) {
                        selectedStrokeColor
                    } else {
                        strokeColor
                    }
                    if (color != null) {
                        strokePaint.color = color
                        val saveTo = if (strokeLayerAlpha != 255) c.saveLayerAlpha(
                            null,
                            strokeLayerAlpha
                        ) else -1
                        geoPath.draw(c, strokePaint, effectiveEffectPaint, pattern == null,
                            pointTransformer)
                        if (saveTo >= 0) c.restoreToCount(saveTo)
                    }
                }
            }
        }
    }


    /**
     * Tests the tap's geographic location against each item's unprojected path. Without a
     * listener, the tap is not consumed. If several items contain the tap, the last one in list
     * order wins. An item whose tag is already selected is skipped, so tapping it again returns
     * false unless another item matches. Selection is not changed here; the listener receives the
     * tag and tap location.
     */
    override fun onSingleTapConfirmed(event: MotionEvent, mapView: MapView): Boolean {

        val projection = mapView.projection
        val listener = itemSelectedListener ?: return false
        val debugTiming = System.nanoTime()
        val tapGeoPoint = projection.fromPixels(
            event.x.toInt(),
            event.y.toInt()
        ) as GeoPoint
        val tapLocation = Location(tapGeoPoint.latitude, tapGeoPoint.longitude)

        var foundIndex = -1
        items.forEachIndexed { i, geoPathItem ->
            val selected = geoPathItem.geoPath
            if (tapLocation in selected
                && selectedItem != geoPathItem.tag) {
                log.info("onSingleTapConfirmed found geoPath $selected")
                foundIndex = i
            }
        }

        // Elapsed search time is converted from nanoseconds to microseconds for the log.
        val timingMicros = (System.nanoTime() - debugTiming) / 1000
        log.info("onSingleTapConfirmed in $timingMicros us at $tapGeoPoint")

        // A redraw is requested whether or not an item was hit.
        mapView.invalidate()
        return if (foundIndex != -1) {
            listener(items[foundIndex].tag, tapLocation)
            true
        } else false
    }
}
