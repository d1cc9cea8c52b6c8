/*
 * Draws range rings on an osmdroid map from draw infos supplied by callers. The setters store
 * state and request a redraw if attached, and each draw pass walks the stored list. For every ring
 * it scales the size to pixels at the current zoom and latitude, skips tiny or off-screen rings,
 * and picks colours by matching its tag against selectedTag. It then draws the ring from its arc
 * projections or as a plain circle. Two paints and one scratch cache are reused for every ring and
 * rewritten before each use.
 */
package com.dalrenex.marvin.map.ring

import android.graphics.Canvas
import android.graphics.Paint

import com.dalrenex.marvin.app.settings.waypoints.RingStyle
import com.dalrenex.marvin.map.osmdroid.getFloatPixelsFromProjected
import com.dalrenex.marvin.map.osmdroid.intersects
import com.dalrenex.marvin.map.osmdroid.normalizeLat
import com.dalrenex.marvin.map.osmdroid.toGeoBoundingBox
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import com.dalrenex.marvin.util.Conversions

import org.osmdroid.views.MapView
import org.osmdroid.views.Projection

open class RangeRingOverlay<T : Any> : AttachableOverlay() {

    private val rangeRingStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val rangeRingFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * One scratch object serves every ring on every frame, so the draw loop allocates no points.
     */
    private val arcProjectionCache = ArcProjectionCache()
    /**
     * This list is replaced as a whole by setRangeRingDrawInfos, and draw only reads it.
     */
    private var cachedDrawInfos = emptyList<RangeRingDrawInfo<T>>()

    /**
     * Changing this does not itself request a redraw.
     */
    protected var selectedTag: T? = null

    override val preferredZOrder get() = 14

    fun setStrokeWidth(strokeWidth: Float) {
        // An unchanged width causes no redraw.
        if (strokeWidth != rangeRingStrokePaint.strokeWidth) {
            rangeRingStrokePaint.strokeWidth = strokeWidth
            invalidateIfAttached()
        }
    }

    fun setRangeRingDrawInfos(rangeRingDrawInfos: List<RangeRingDrawInfo<T>>) {
        this.cachedDrawInfos = rangeRingDrawInfos
        invalidateIfAttached()
    }

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        super.draw(canvas, mapView, shadow)
        // Nothing is drawn in the shadow pass or when no rings are set.
        if (shadow || cachedDrawInfos.isEmpty()) {
            return
        }
        val projection: Projection = mapView.projection
        val projectedPowerDifference = projection.projectedPowerDifference
        val viewBox = mapView.boundingBox.toGeoBoundingBox()
        val zoomLevel = projection.zoomLevel
        for (drawInfo in cachedDrawInfos) {
            // The radius is pixels per nautical mile times the ring size, so 3 nm at 20 px per nm
            // gives 60 px, which takes the arc branch.
            val sizePx = projection.metersToPixels(
                    Conversions.nauticalMilesToMeters(1f),
                    drawInfo.location.latitude.normalizeLat(),
                    zoomLevel
            ) * drawInfo.sizeNm
            // Radii of 8 px or less are skipped as invisible, as are rings whose bounds miss the
            // visible box.
            if (sizePx <= 8 || viewBox.intersects(drawInfo.boundingBox).not()) {
                continue
            }
            // Tags are non-null, so a null selection highlights no ring.
            val isSelected = selectedTag == drawInfo.tag
            rangeRingStrokePaint.color =
                    if (isSelected) drawInfo.selectedStrokeColor else drawInfo.strokeColor
            rangeRingFillPaint.color =
                    if (isSelected) drawInfo.selectedFillColor else drawInfo.fillColor
            // Large rings are drawn from their arcs, small ones as plain circles
            if (sizePx > 48) {
                canvas.drawArcProjections(
                        rangeRingStrokePaint,
                        projection,
                        projectedPowerDifference,
                        drawInfo.arcProjections,
                        arcProjectionCache,
                        if (drawInfo.style == RingStyle.FILLED) rangeRingFillPaint else null
                )
            } else {
                // The projected centre becomes screen pixels in the shared cache point.
                projection.getFloatPixelsFromProjected(drawInfo.arcProjections.centre,
                        projectedPowerDifference,
                        arcProjectionCache.centrePoint)
                // The fill is drawn first, so the stroke paints over its edge.
                if (drawInfo.style == RingStyle.FILLED) {
                    canvas.drawCircle(arcProjectionCache.centrePoint.x,
                            arcProjectionCache.centrePoint.y,
                            sizePx,
                            rangeRingFillPaint)
                }
                canvas.drawCircle(arcProjectionCache.centrePoint.x,
                        arcProjectionCache.centrePoint.y,
                        sizePx,
                        rangeRingStrokePaint)
            }
        }
    }

}
