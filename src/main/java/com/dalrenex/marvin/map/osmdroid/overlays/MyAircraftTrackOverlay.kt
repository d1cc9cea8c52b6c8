/*
 * Draws the own aircraft's track arrow, an optional range circle and a line to the active waypoint
 * on the osmdroid map. attach sets up the paints and subscribes to flight status events, aircraft
 * settings and position updates; each handler stores state and requests a redraw. Aircraft and
 * waypoint positions are kept as projected coordinates and turned into screen pixels on every
 * draw, and the waypoint is reprojected only after it changes. draw rotates and translates the
 * canvas so the aircraft sits at the origin with its track along +x, then scales the circle and
 * arrow by pixels per nautical mile. Both are dimmed to alpha 48 while a zoom gesture is in
 * progress.
 */
package com.dalrenex.marvin.map.osmdroid.overlays

import com.dalrenex.marvin.map.osmdroid.getFloatPixelsFromProjected
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF

import androidx.core.content.ContextCompat

import com.dalrenex.android.adjustAlpha
import com.dalrenex.android.observableIfChanged
import com.dalrenex.android.getColorOrangeOnSurface
import com.dalrenex.android.getColorSurface
import com.dalrenex.android.getMapColorLabelBackground
import com.dalrenex.android.getMapColorLabelText
import com.dalrenex.marvin.app.assertMainThread
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.flightdirector.FlightStatusEvent
import com.dalrenex.marvin.map.R
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.map.osmdroid.isPerformingZoomGesture
import com.dalrenex.marvin.map.osmdroid.normalizeLat
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.sensor.MyAircraftSettings
import com.dalrenex.marvin.sensor.Position
import com.dalrenex.marvin.util.Conversions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import kotlin.properties.Delegates

import org.osmdroid.util.PointL
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection

class MyAircraftTrackOverlay(
        private val myAircraft: MyAircraft,
        private val myAircraftSettings: MyAircraftSettings,
        private val flightDirector: FlightDirector
) : AttachableOverlay() {

    /**
     * Scratch point reused on every draw for the aircraft's screen pixels, so no point is
     * allocated per frame.
     */
    private val locationProjectionTemp = PointF()
    /**
     * Aircraft position in projected coordinates; null means no usable position, and draw then
     * returns early.
     */
    private var currentLocationProjected: PointL? = null
    /**
     * Used to compute pixels per nautical mile at the aircraft; cleared only for Position.UNKNOWN.
     */
    private var currentLatitude: Double? = null
    /**
     * Zero, also used when the setting is null, turns the arrow off because drawTrackVector
     * requires a length above 0.
     */
    private var trackArrowLengthNm: Float = 0f
    private var aircraftCircleRadiusNm: Float = 0f
    /**
     * These base alphas are read after the colors are set in attach, so they can be restored once
     * the zoom-gesture dimming ends.
     */
    private var rangeRingAlpha = 0
    private var trackVectorAlpha = 0
    private var trackVectorShadowAlpha = 0
    private var baseTrackArrowStrokeWidth = 0f
    /**
     * Degrees, track minus 90; it keeps its last value when a position has no track estimate.
     */
    private var aircraftRotation = 0f

    // DTK line state objects
    private var activeWaypoint: Waypoint? = null
    /**
     * Set when the active waypoint changes; drawDtkLine reprojects lazily because that needs the
     * current projection.
     */
    private var reprojectActiveWaypoint = false
    private val activeWaypointProjected = PointL()
    private val activeWaypointProjectedTemp = PointF()

    override val preferredZOrder: Int
        get() = 30

    private val drawMatrix = Matrix()
    private val rangeRingPaint = Paint()

    private val dtkLinePaint = Paint()
    private val dtkHighlightPaint = Paint()
    private val trackVectorShadowPaint = Paint()
    private val trackVectorPaint = Paint()

    /**
     * Assigning either flag runs the lambda, which redraws the overlay.
     */
    private var showBearingLine: Boolean by Delegates.observableIfChanged(false) { invalidateIfAttached() }
    private var showAircraftCircle: Boolean by Delegates.observableIfChanged(false) { invalidateIfAttached() }

    override fun attach(mapView: OsmDroidMapView) {
        super.attach(mapView)

        val context = mapView.context
        val res = context.resources

        rangeRingPaint.apply {
            style = Paint.Style.STROKE
            color = getColorOrangeOnSurface(context).adjustAlpha(0.8f)
            strokeWidth = res.getDimension(R.dimen.maps_aircraft_range_ring_width)
            isAntiAlias = true
        }
        rangeRingAlpha = rangeRingPaint.alpha

        dtkLinePaint.apply {
            style = Paint.Style.STROKE
            color = getColorSurface(context).adjustAlpha(0.5f)
            isAntiAlias = true
            strokeWidth = res.getDimensionPixelSize(R.dimen.maps_dtk_line_width).toFloat()
        }

        dtkHighlightPaint.apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.maps_dtk_highlight).adjustAlpha(0.5f)
            isAntiAlias = true
            strokeWidth = res.getDimensionPixelSize(R.dimen.maps_dtk_highlight_width).toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        trackVectorPaint.apply {
            style = Paint.Style.STROKE
            // Alpha is lowered during zoom gestures
            color = getMapColorLabelText(context)
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }
        trackVectorAlpha = trackVectorPaint.alpha
        // One base width drives the arrow's stroke widths, head size and the zoom thresholds in
        // drawTrackVector.
        baseTrackArrowStrokeWidth = res.getDimension(R.dimen.maps_dtk_line_width)

        trackVectorShadowPaint.apply {
            style = Paint.Style.STROKE
            // Alpha is lowered during zoom gestures
            color = getMapColorLabelBackground(context)
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }
        trackVectorShadowAlpha = trackVectorShadowPaint.alpha

        // Delivered on the main thread because the handler changes fields that draw reads.
        flightDirector.flightStatusEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onFlightStatusUpdateEvent)
                .autoDispose()

        myAircraftSettings.showAircraft()
                .subscribe { invalidateIfAttached() }
                .autoDispose()

        myAircraftSettings.suppressAircraftOverlay()
                .subscribe { invalidateIfAttached() }
                .autoDispose()

        myAircraftSettings.trackArrowLength()
                .subscribe(::setTrackArrowLength)
                .autoDispose()

        myAircraftSettings.showBearingLine()
                .subscribe { showBearingLine = it }
                .autoDispose()

        myAircraftSettings.showCircle()
                .subscribe { showAircraftCircle = it }
                .autoDispose()

        myAircraftSettings.aircraftCircleRadius()
                .subscribe(::setAircraftCircleRadius)
                .autoDispose()

        // updateAircraftPosition asserts that it runs on the main thread.
        myAircraft.currentPosition()
                .subscribe(::updateAircraftPosition)
                .autoDispose()
    }

    private fun onFlightStatusUpdateEvent(event: FlightStatusEvent) {
        val activeWaypoint = event.activeWaypoint
        // Only a different waypoint triggers reprojection and a redraw; repeated events with the
        // same waypoint do nothing.
        if (this.activeWaypoint != activeWaypoint) {
            this.activeWaypoint = activeWaypoint
            reprojectActiveWaypoint = true
            invalidateIfAttached()
        }
    }

    private fun setTrackArrowLength(trackArrowLength: Float?) {
        trackArrowLengthNm = trackArrowLength ?: 0f
        invalidateIfAttached()
    }

    private fun setAircraftCircleRadius(aircraftCircleRadius: Float?) {
        aircraftCircleRadiusNm = aircraftCircleRadius ?: 0f
        invalidateIfAttached()
    }

    private fun updateAircraftPosition(position: Position?) {
        assertMainThread()
        // A null position clears only the projected point and leaves the latitude in place; draw
        // still stops because the point is null.
        if (position == null) {
            currentLocationProjected = null
            return
        }
        if (position == Position.UNKNOWN) {
            currentLatitude = null
            currentLocationProjected = null
            return
        }

        val lat = position.latitude
        val lon = position.longitude
        // Allocated once and then refilled in place on each update.
        if (currentLocationProjected == null) {
            currentLocationProjected = PointL()
        }
        currentLatitude = lat
        val map = attachedMapView
        // Fills the point with projected coordinates; draw converts them to screen pixels using
        // the projection's power difference.
        map.projection.toProjectedPixels(lat, lon, currentLocationProjected)
        // Example: track 0 (north) gives -90, so the +x axis points up; track 90 gives 0, so +x
        // points east.
        position.bestTrackingEstimateTrue?.let {
            // offset to convert from math space (0 deg to east) to standard topographic (0 deg to north)
            aircraftRotation = (it - 90).toFloat()
        }
        map.postInvalidate()
    }

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        // The shadow pass draws nothing, and neither does a disabled overlay.
        if (shadow || !myAircraftSettings.shouldDrawAircraftOverlay()) {
            return
        }

        val currentLocationProjected = currentLocationProjected
        val currentLatitude = currentLatitude
        if (currentLocationProjected == null || currentLatitude == null) {
            return
        }

        val projection = mapView.projection
        val zoomLevel = projection.zoomLevel
        val powerDifference = projection.projectedPowerDifference

        projection.getFloatPixelsFromProjected(currentLocationProjected, powerDifference, locationProjectionTemp)

        // The DTK line is drawn before the canvas transform because it uses plain screen pixels.
        drawDtkLine(canvas, projection, powerDifference, locationProjectionTemp)

        drawMatrix.reset()
        // Track-up mode ignores aircraftRotation and undoes the map's orientation instead, minus
        // the same 90 degree offset.
        if (attachedMapView.isTrackUpMode) {
            // In track-up mode, unrotate the aircraft by the map's orientation.
            drawMatrix.postRotate(-mapView.mapOrientation - 90)
        } else {
            drawMatrix.postRotate(aircraftRotation)
        }
        // Rotating before translating turns the drawing about the aircraft's own point.
        drawMatrix.postTranslate(locationProjectionTemp.x, locationProjectionTemp.y)
        canvas.save()
        canvas.concat(drawMatrix)

        val suppressExpensiveDraws = mapView.isPerformingZoomGesture()
        // Screen pixels for one nautical mile at the aircraft's latitude and the current zoom.
        val nmPixelsAtLatitude = projection.metersToPixels(
                Conversions.nauticalMilesToMeters(1f),
                currentLatitude.normalizeLat(), zoomLevel)

        drawAircraftCircle(canvas, nmPixelsAtLatitude, suppressExpensiveDraws)
        drawTrackVector(canvas, nmPixelsAtLatitude, suppressExpensiveDraws)

        canvas.restore()
    }

    private fun drawTrackVector(canvas: Canvas, pixelsPerNm: Float, suppressExpensiveDraws: Boolean) {
        // Choose the arrow that is appropriate to how zoomed in we are.
        if (suppressExpensiveDraws) {
            // 48 of 255 keeps the vector faint while the user zooms.
            trackVectorShadowPaint.alpha = 48
            trackVectorPaint.alpha = 48
        } else {
            trackVectorShadowPaint.alpha = trackVectorShadowAlpha
            trackVectorPaint.alpha = trackVectorAlpha
        }
        if (trackArrowLengthNm > 0) {
            val strokeWidth = baseTrackArrowStrokeWidth
            // Example: with a 4 px base width, the detailed arrow appears above 32 px per nm, with
            // a 16 px head and double width; otherwise the head is 8 px at single width.
            val detailedArrow = pixelsPerNm > (strokeWidth * 8)
            val arrowSizePx = if (detailedArrow) strokeWidth * 4 else strokeWidth * 2
            val arrowWidthPx = if (detailedArrow) 2.0f else 1.0f
            val endPoint = trackArrowLengthNm * pixelsPerNm
            // The shadow is twice as wide as the line drawn over it, which leaves an outline on
            // each side.
            trackVectorShadowPaint.strokeWidth = strokeWidth * arrowWidthPx * 2

            canvas.drawLine(0f, 0f, endPoint, 0f, trackVectorShadowPaint)
            canvas.drawLine(endPoint, 0f, endPoint - arrowSizePx, (-arrowSizePx) * 1.5f, trackVectorShadowPaint)
            canvas.drawLine(endPoint, 0f, endPoint - arrowSizePx, (arrowSizePx) * 1.5f, trackVectorShadowPaint)

            // Ticks are drawn only when one nm is wider than three stroke widths, for example 12
            // px at a 4 px base.
            if (pixelsPerNm > (strokeWidth * 3)) {
                val strokeWidthPx = strokeWidth * 0.5f * arrowWidthPx
                trackVectorShadowPaint.strokeWidth = strokeWidthPx * 2
                trackVectorPaint.strokeWidth = strokeWidthPx
                var i = 1
                // One tick at each whole nm below the length: length 5 gives ticks at 1 to 4, and
                // length 4 gives 1 and 3, since 2 is the midpoint.
                while (i < trackArrowLengthNm) {
                    val x = (i * pixelsPerNm)
                    if (i.toFloat() == trackArrowLengthNm / 2) {
                        // Skip the intermediate tick at the midpoint; the midpoint mark is drawn below.
                        i++
                        continue
                    }
                    canvas.drawLine(x, -arrowSizePx, x, arrowSizePx, trackVectorShadowPaint)
                    canvas.drawLine(x, -arrowSizePx, x, arrowSizePx, trackVectorPaint)
                    i++
                }
            }
            // The midpoint mark is always drawn, 1.5 head sizes tall on each side, even when the
            // ticks are not.
            trackVectorPaint.strokeWidth = strokeWidth * arrowWidthPx
            canvas.drawLine(trackArrowLengthNm / 2 * pixelsPerNm, -arrowSizePx * 1.5f, trackArrowLengthNm / 2 * pixelsPerNm, arrowSizePx * 1.5f, trackVectorPaint)

            // The main line and the arrowhead go last, on top of the shadow and the ticks.
            canvas.drawLine(0f, 0f, endPoint, 0f, trackVectorPaint)
            canvas.drawLine(endPoint, 0f, endPoint - arrowSizePx, (-arrowSizePx) * 1.5f, trackVectorPaint)
            canvas.drawLine(endPoint, 0f, endPoint - arrowSizePx, (arrowSizePx) * 1.5f, trackVectorPaint)
        }
    }

    // To draw the DTK line, we use the projected pixels instead of canvas transforms.
    private fun drawDtkLine(canvas: Canvas, projection: Projection, powerDifference: Double, locationPixels: PointF) {

        // Without an active waypoint no line is drawn and no reprojection happens.
        val activeWaypoint = activeWaypoint ?: return
        if (reprojectActiveWaypoint) {
            reprojectActiveWaypoint = false
            projection.toProjectedPixels(activeWaypoint.latitude, activeWaypoint.longitude, activeWaypointProjected)
        }

        if (showBearingLine) {
            // Converted to screen pixels on every draw, so the line follows panning and zooming.
            val xy = projection.getFloatPixelsFromProjected(activeWaypointProjected, powerDifference, activeWaypointProjectedTemp)
            // The wider highlight is drawn first so the thin line lies centered on it.
            canvas.drawLine(locationPixels.x, locationPixels.y, xy.x, xy.y, dtkHighlightPaint)
            canvas.drawLine(locationPixels.x, locationPixels.y, xy.x, xy.y, dtkLinePaint)
        }
    }

    private fun drawAircraftCircle(canvas: Canvas, pixelsPerNm: Float, suppressExpensiveDraws: Boolean) {
        if (suppressExpensiveDraws) {
            rangeRingPaint.alpha = 48
        } else {
            rangeRingPaint.alpha = rangeRingAlpha
        }
        if (showAircraftCircle && aircraftCircleRadiusNm > 0) {
            val radiusPx = aircraftCircleRadiusNm * pixelsPerNm
            // Example: a 2 nm ring at 10 px per nm is 20 px across and is skipped; rings with a
            // radius of 32 px or less are not drawn.
            if (radiusPx > 32f) {
                canvas.drawCircle(0f, 0f, radiusPx, rangeRingPaint)
            }
        }
    }
}
