/*
 * Combines the briefing map's area overlays and selectable features into one osmdroid overlay that
 * draws them in a fixed stacking order and routes single taps through them by priority. Owners set
 * the nullable layer properties and boundingBox, add features, and call clear to reset. Without a
 * bounding box nothing is drawn at all.
 */
package com.dalrenex.marvin.smartbrief

import android.graphics.Canvas
import android.view.MotionEvent
import com.dalrenex.marvin.smartbrief.database.NotamDetails
import org.osmdroid.util.BoundingBox
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import org.osmdroid.views.overlay.Overlay
import kotlin.math.max
import kotlin.math.roundToInt

class OverlayStack : Overlay() {
    /**
     * Selectable features are kept in insertion order, drawn last so they sit above every area
     * layer, and asked first on taps.
     */
    private val features: MutableList<SmartBriefSelectableOverlay> = mutableListOf()

    var activeNotamAreas: GeoPathOverlay<NotamDetails>? = null
    var inactiveNotamAreas: GeoPathOverlay<NotamDetails>? = null
    var activeRestrictedAreas: GeoPathOverlay<RestrictedArea>? = null
    var inactiveRestrictedAreas: GeoPathOverlay<RestrictedArea>? = null
    var forecastAreaBorders: GeoPathOverlay<ForecastArea>? = null
    var airmetOverlay: GeoPathOverlay<SignificantWeather>? = null
    var sigmetOverlay: GeoPathOverlay<SignificantWeather>? = null
    var forecastAreaFill: GeoPathOverlay<ForecastArea>? = null
    var subAreaBoundaries: GeoPathOverlay<SubArea>? = null
    internal var locationSelectOverlay: LocationSelectOverlay? = null
    var areas: GeoPathOverlay<Area>? = null
    /**
     * The size of this box on screen sets the fill and stroke alphas in draw; while it is null,
     * draw returns at once.
     */
    var boundingBox: BoundingBox? = null
    /**
     * Called only when a tap reaches no overlay that reports it as handled.
     */
    var unhandledClickListener: (() -> Unit)? = null
    private var zoomedIn = false

    fun addFeature(overlay: SmartBriefSelectableOverlay) {
        features += overlay
    }

    /**
     * Drops every layer, the bounding box and all features; unhandledClickListener and zoomedIn
     * are left as they are.
     */
    fun clear() {
        boundingBox = null
        forecastAreaBorders = null
        activeNotamAreas = null
        inactiveNotamAreas = null
        activeRestrictedAreas = null
        inactiveRestrictedAreas = null
        areas = null
        forecastAreaFill = null
        subAreaBoundaries = null
        airmetOverlay = null
        sigmetOverlay = null
        locationSelectOverlay = null
        features.clear()
    }

    override fun draw(canvas: Canvas, projection: Projection) {
        val boundingBox = boundingBox ?: return
        val mapSizeMeters = getWestEastMeters(boundingBox).toFloat()
        val mapSizeMetersInPixels =
            projection.metersToEquatorPixels(mapSizeMeters)
        val mapRect = projection.screenRect
        val mapIdealSize = mapRect.width()

        val zoomScaleRatio = (mapSizeMetersInPixels / mapIdealSize)
        val northSouthZoomScaleRatio =
            projection.metersToEquatorPixels(getNorthSouthMeters(boundingBox).toFloat()) /
                mapRect.height()

        // The axis that fits the screen worst governs: a box 1500 px wide on a 1000 px screen
        // gives 1.5, and with a height ratio of 1.2 the value used is 1.5.
        val bestZoomScaleRatio = max(northSouthZoomScaleRatio.toDouble(), zoomScaleRatio.toDouble())

        // Fill and sub-area boundaries go into one offscreen layer so a single alpha derived from
        // the zoom ratio applies to both together; zoomedIn picks the 1.0 to 1.4 or the 1.3 to 1.7
        // ratio range.
        val restoreCount = canvas.saveLayerAlpha(
            null, if (zoomedIn)
                (255 * linearTransform(bestZoomScaleRatio, 1.0, 1.4)).roundToInt()
            else (255 * linearTransform(bestZoomScaleRatio, 1.3, 1.7)).roundToInt()
        )

        forecastAreaFill?.draw(canvas, projection)
        subAreaBoundaries?.draw(canvas, projection)

        // Restoring composites the layer with its alpha; everything after this is drawn outside
        // it.
        canvas.restoreToCount(restoreCount)

        // Area outlines take a stroke alpha from the same ratio over the 1.0 to 1.7 range, scaled
        // by 191 and offset by 64.
        areas?.strokeLayerAlpha =
            (191 * linearTransform(bestZoomScaleRatio, 1.0, 1.7)).roundToInt() + 64

        // Later calls paint over earlier ones, so this order fixes which layer appears on top.
        areas?.draw(canvas, projection)
        forecastAreaBorders?.draw(canvas, projection)
        activeNotamAreas?.draw(canvas, projection)
        inactiveNotamAreas?.draw(canvas, projection)
        activeRestrictedAreas?.draw(canvas, projection)
        inactiveRestrictedAreas?.draw(canvas, projection)
        sigmetOverlay?.draw(canvas, projection)
        airmetOverlay?.draw(canvas, projection)
        features.forEach { it.draw(canvas, projection) }
    }

    override fun onSingleTapConfirmed(e: MotionEvent, mapView: MapView): Boolean {
        // The || chain stops at the first overlay returning true, so a tap handled by a feature
        // never reaches the area layers; areas, forecastAreaBorders and forecastAreaFill are never
        // asked.
        val clickedSomething = features.any { it.onSingleTapConfirmed(e, mapView) }
            || locationSelectOverlay?.onSingleTapConfirmed(e, mapView) ?: false
            || activeRestrictedAreas?.onSingleTapConfirmed(e, mapView) ?: false
            || activeNotamAreas?.onSingleTapConfirmed(e, mapView) ?: false
            || inactiveRestrictedAreas?.onSingleTapConfirmed(e, mapView) ?: false
            || inactiveNotamAreas?.onSingleTapConfirmed(e, mapView) ?: false
            || airmetOverlay?.onSingleTapConfirmed(e, mapView) ?: false
            || sigmetOverlay?.onSingleTapConfirmed(e, mapView) ?: false
            || subAreaBoundaries?.onSingleTapConfirmed(e, mapView) ?: false
        unhandledClickListener?.takeIf { !clickedSomething }?.invoke()
        return clickedSomething
    }
}
