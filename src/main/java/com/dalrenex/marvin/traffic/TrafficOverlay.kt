/*
 * Draws nearby traffic on the osmdroid map: each position becomes a rotated, tinted aircraft icon
 * with a one-minute ground-speed bar and an upright label, and route plans become arrowed lines
 * with a circle at each point. attach subscribes to TrafficSettings and NearbyTraffic streams on
 * the main thread; most of them only update a field and request a redraw, while plan changes are
 * projected once into PrecomputedDrawInfo so draw only converts stored points to screen pixels. A
 * confirmed tap selects the nearest aircraft if it lies within the hit radius, which enlarges it
 * and shows its plan until a 5 s timer clears it. Scratch objects such as drawMatrix and
 * screenPoint are shared by all drawing and tap handling, so those calls must not overlap.
 */
package com.dalrenex.marvin.traffic

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.text.TextPaint
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.dalrenex.android.setInverseMultiplyFilter
import com.dalrenex.java.angle
import com.dalrenex.java.distance
import com.dalrenex.marvin.R
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.map.R as MapR
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.map.osmdroid.getFloatPixelsFromProjected
import com.dalrenex.marvin.map.osmdroid.isPerformingZoomGesture
import com.dalrenex.marvin.map.osmdroid.normalizeLat
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import com.dalrenex.marvin.map.osmdroid.overlays.Overlays
import com.dalrenex.marvin.map.osmdroid.toLocation
import com.dalrenex.marvin.rx.addTo
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.traffic.oztraffic.OzTrafficPoint
import com.dalrenex.marvin.traffic.oztraffic.TrafficKey
import com.dalrenex.marvin.util.Conversions
import com.dalrenex.marvin.util.MathUtils
import com.dalrenex.marvin.vector.createVectorDrawable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.pow
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.PointL
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Divisor that turns a relative altitude in hundreds of feet into a scale reduction; e.g. ±30
 * subtracts 30 / 300 = 0.1.
 */
private const val RELATIVE_ALTITUDE_SCALING_FACTOR = 300f
/**
 * Bounds on the icon scale of unselected, non-emphasised traffic, applied before bubbleScalePref
 * multiplies it.
 */
private const val ICON_MIN_SCALE = 0.32f
private const val ICON_MAX_SCALE = 0.5f
private const val ICON_SELECTED_SCALE = 1f
private const val DESELECT_DELAY_MILLIS = 5 * 1_000
private const val FLIGHT_LEVEL_STRING_FORMAT = "%s%03d"

class TrafficOverlay(
    private val context: Context,
    private val trafficSettings: TrafficSettings,
    private val nearbyTraffic: NearbyTraffic,
    private val myAircraft: MyAircraft,
) : AttachableOverlay() {
    private val log: Logger = LoggerFactory.getLogger(TrafficOverlay::class.simpleName!!)

    /**
     * Main-looper handler that runs the auto-deselect timer, so clearSelectionRunnable changes
     * state on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Mirrors TrafficSettings.displayTraffic; it stays false until the first emission after
     * attach.
     */
    private var displayTraffic = false
    /**
     * Key of the tapped aircraft; that aircraft is drawn last at ICON_SELECTED_SCALE and is
     * reported to NearbyTraffic by setSelection.
     */
    private var selectedTrafficKey: TrafficKey? = null
    private val clearSelectionRunnable = Runnable { setSelection(null) }

    /**
     * Drawn over every aircraft icon at the icon's scale; its intrinsic width also sets the tap
     * hit radius.
     */
    private val markerOverlayDrawable = createVectorDrawable(context, R.drawable.traffic_overlay, true).mutate()
    private val trafficDefaultTint = ContextCompat.getColor(context, CoreR.color.traffic_default_tint)
    private val trafficExternalTint = ContextCompat.getColor(context, CoreR.color.traffic_external_device_tint)
    private val trafficSimulatedTint = ContextCompat.getColor(context, CoreR.color.traffic_simulator_tint)

    /**
     * Three separately mutated copies of one vector, each with its own tint filter, so choosing a
     * source per aircraft needs no filter change while drawing.
     */
    private val aircraftMarkerTintableDrawableOzTraffic =
        createVectorDrawable(context, R.drawable.traffic_tintable, true)
            .mutate()
            .also { it.setInverseMultiplyFilter(trafficDefaultTint) }
    private val aircraftMarkerTintableDrawableExternal =
        createVectorDrawable(context, R.drawable.traffic_tintable, true)
            .mutate()
            .also { it.setInverseMultiplyFilter(trafficExternalTint) }
    private val aircraftMarkerTintableDrawableSimulated =
        createVectorDrawable(context, R.drawable.traffic_tintable, true)
            .mutate()
            .also { it.setInverseMultiplyFilter(trafficSimulatedTint) }

    /**
     * Label backgrounds chosen by vertical speed in drawLabel: climbing above +200, descending
     * below -200, default otherwise.
     */
    private val defaultOverlayDrawable =
        createVectorDrawable(context, R.drawable.traffic_default_overlay, true)
            .mutate()
            .also { it.setInverseMultiplyFilter(ContextCompat.getColor(context, CoreR.color.traffic_overlay_tint)) }
    private val climbingOverlayDrawable =
        createVectorDrawable(context, R.drawable.traffic_climbing_overlay, true)
            .mutate()
            .also { it.setInverseMultiplyFilter(ContextCompat.getColor(context, CoreR.color.traffic_overlay_tint)) }
    private val descendingOverlayDrawable =
        createVectorDrawable(context, R.drawable.traffic_descending_overlay, true)
            .mutate()
            .also { it.setInverseMultiplyFilter(ContextCompat.getColor(context, CoreR.color.traffic_overlay_tint)) }

    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = Typeface.DEFAULT
        textAlign = Paint.Align.CENTER
        color = ContextCompat.getColor(context, MapR.color.maps_traffic_icon_label_color)
    }
    private val labelBoldTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.CENTER
        color = ContextCompat.getColor(context, MapR.color.maps_traffic_icon_label_color)
    }
    /**
     * Its colour is reassigned for every aircraft so the speed bar matches that aircraft's source
     * tint.
     */
    private val projectedPathFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val projectedPathStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    private val labelSelectedTextSize =
        context.resources.getDimension(MapR.dimen.maps_traffic_icon_label_selected_font_size)
    private val labelUnselectedTextSize =
        context.resources.getDimension(MapR.dimen.maps_traffic_icon_label_unselected_font_size)
    private val flightLevelSelectedTextSize =
        context.resources.getDimension(MapR.dimen.maps_traffic_icon_flight_level_selected_font_size)
    private val flightLevelUnselectedTextSize =
        context.resources.getDimension(MapR.dimen.maps_traffic_icon_flight_level_unselected_font_size)
    private val speedSelectedTextSize =
        context.resources.getDimension(MapR.dimen.maps_traffic_icon_speed_selected_font_size)

    /**
     * Reusable scratch objects overwritten by each draw or tap call, which avoids allocating per
     * frame; their contents are only valid until the next call writes them.
     */
    private val startPoint = PointF()
    private val endPoint = PointF()
    private val drawMatrix = Matrix()
    private val textBounds = Rect()
    private val projected = PointL()
    private val screenPoint = PointF()
    private val circlePoint = PointF()
    private val routeTrianglePath = Path()

    private val markerInnerWidth = context.resources.getDimensionPixelSize(MapR.dimen.maps_traffic_route_marker_inner_radius)
    private val markerOuterWidth = context.resources.getDimensionPixelSize(MapR.dimen.maps_traffic_route_marker_outer_radius)
    private val lineInnerWidth = context.resources.getDimensionPixelSize(MapR.dimen.maps_traffic_route_line_inner_width)
    private val lineOuterWidth = context.resources.getDimensionPixelSize(MapR.dimen.maps_traffic_route_line_outer_width)
    private val labelVerticalPadding = context.resources.getDimensionPixelSize(MapR.dimen.maps_traffic_icon_text_padding)
    private val markerInnerColor = ContextCompat.getColor(context, MapR.color.maps_traffic_route_colour)
    private val markerOuterColor =
        ContextCompat.getColor(context, MapR.color.maps_traffic_route_marker_outer)

    /**
     * Routes to draw, replaced as a whole by precomputeDrawInfos; the points are in projected
     * coordinates that draw scales with projectedPowerDifference, so only plan or selection
     * changes trigger reprojection.
     */
    private var selectedRouteDrawInfos: List<PrecomputedDrawInfo> = emptyList()

    /**
     * Multiplier from TrafficSettings.bubbleScale applied to every icon and label scale; it is 1
     * until the setting emits.
     */
    private var bubbleScalePref = 1f

    /**
     * Holds all attach subscriptions; detach calls clear rather than dispose, so the overlay can
     * be attached again.
     */
    private val attachedDisposable = CompositeDisposable()

    override fun attach(mapView: OsmDroidMapView) {
        super.attach(mapView)

        // Each setting stream is observed on the main thread and only triggers a redraw when its
        // value actually changes.
        trafficSettings.displayTraffic()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (displayTraffic != it) {
                    displayTraffic = it
                    invalidateIfAttached()
                }
            }
            .addTo(attachedDisposable)

        trafficSettings.bubbleScale()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (bubbleScalePref != it) {
                    bubbleScalePref = it
                    invalidateIfAttached()
                }
            }
            .addTo(attachedDisposable)

        // These emissions carry nothing that is used here: draw reads NearbyTraffic's current
        // maps, so requesting a redraw is enough.
        nearbyTraffic.positionUpdates
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { invalidateIfAttached() }
            .addTo(attachedDisposable)

        nearbyTraffic.isTrafficEmphasised()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { invalidateIfAttached() }
            .addTo(attachedDisposable)

        // startWithItem(Unit) builds the routes once on attach before any plan update arrives;
        // switchMap drops the previous combineLatest on each plan update, and precomputeDrawInfos
        // runs on the main thread because it reads the map projection.
        nearbyTraffic.planUpdates
            .startWithItem(Unit)
            .switchMap {
                combineLatest(nearbyTraffic.selectedKey, nearbyTraffic.isTrafficEmphasised())
            }
            .map { (selectedTrafficKeyOpt, isTrafficEmphasised) ->
                val selectedTrafficKey = selectedTrafficKeyOpt.value
                // Emphasis shows every plan. Otherwise only the selected aircraft's plan is shown,
                // and a key with no plan yields an empty list that clears the routes.
                when {
                    isTrafficEmphasised -> nearbyTraffic.plans.values
                    selectedTrafficKey != null -> listOf(nearbyTraffic.plans[selectedTrafficKey].orEmpty())
                    else -> emptyList()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { precomputeDrawInfos(it) }
            .addTo(attachedDisposable)
    }

    /**
     * Cancels a pending deselect and clears the selection, which also tells NearbyTraffic that
     * nothing is selected.
     */
    override fun detach() {
        super.detach()

        attachedDisposable.clear()
        handler.removeCallbacks(clearSelectionRunnable)
        setSelection(null)
    }

    /**
     * Emphasis forces drawing even when displayTraffic is off, and on the shadow pass too;
     * otherwise only the non-shadow pass draws.
     */
    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        val isTrafficEmphasised = nearbyTraffic.isTrafficEmphasised
        if (isTrafficEmphasised || (displayTraffic && !shadow)) {
            Trace.beginSection("TrafficOverlay")
            val usePerformanceFriendlierDrawingDuringZoomGesture = mapView.isPerformingZoomGesture()
            if (usePerformanceFriendlierDrawingDuringZoomGesture) {
                // During a pinch zoom everything is drawn into a layer composited at alpha 48 of
                // 255 (3 × 0x10); the restore at the end of draw merges it back.
                canvas.saveLayerAlpha(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), 3 * 0x10)
            }

            val projection = mapView.projection
            val projectedPowerDifference = projection.projectedPowerDifference
            val zoom = projection.zoomLevel
            // Route line widths and arrowheads use this zoom-dependent factor; aircraft icons
            // compute their own scale in drawAircraftPosition.
            val zoomFactor = Overlays.getFeaturesDrawScale(zoom)
            // Routes are drawn before aircraft, so icons sit on top of the lines.
            drawRoutes(canvas, projection, projectedPowerDifference, zoomFactor, selectedRouteDrawInfos)

            // Make sure selected labels appear on top.
            var selectedPosition: ReceivedPosition? = null
            // Positions are drawn in map order except the selected one, which is held back and
            // drawn last so its larger icon and label cover the others.
            nearbyTraffic.positions.values.forEach { position ->
                if (position.trafficKey == selectedTrafficKey) {
                    selectedPosition = position
                } else {
                    drawAircraftPosition(
                        projection,
                        projectedPowerDifference,
                        position,
                        canvas,
                        zoom,
                        mapView,
                        isTrafficEmphasised,
                        selected = false
                    )
                }
            }
            selectedPosition?.let {
                drawAircraftPosition(
                    projection,
                    projectedPowerDifference,
                    it,
                    canvas,
                    zoom,
                    mapView,
                    isTrafficEmphasised,
                    selected = true
                )
            }

            if (usePerformanceFriendlierDrawingDuringZoomGesture) {
                canvas.restore()
            }
            // Closes the trace section opened above; both calls are inside the same branch, so
            // they always pair.
            Trace.endSection()
        }
    }

    /**
     * Projects the position to the screen and picks an icon scale. It draws the speed bar and icon
     * rotated to the true track, then the label in a separate transform.
     */
    private fun drawAircraftPosition(
        projection: Projection,
        projectedPowerDifference: Double,
        position: ReceivedPosition,
        canvas: Canvas,
        zoom: Double,
        mapView: MapView,
        isTrafficEmphasised: Boolean,
        selected: Boolean
    ) {
        // Two-step projection: latitude and longitude go to zoom-independent projected pixels,
        // then to screen floats for the current zoom via projectedPowerDifference.
        projection.toProjectedPixels(position.latitude, position.longitude, projected)
        projection.getFloatPixelsFromProjected(projected, projectedPowerDifference, screenPoint)

        // Grows by 0.09 per zoom level from 0.32 at zoom 9; e.g. zoom 13 gives 0.32 + 4 × 0.09 =
        // 0.68 before the altitude and distance terms.
        val baseScale = 0.32f + (zoom - 9) * 0.5 * 0.18f
        val altitude = position.relativeAltitude(myAircraft.mslAltitudeWithFallback)
        // Selected icons get 1, emphasised ones 0.8, and all others a clamped mix; whichever value
        // is chosen is then multiplied by bubbleScalePref.
        val zoomFactor = when {
            selected -> ICON_SELECTED_SCALE
            isTrafficEmphasised -> 0.8f
            else -> {
                // An unknown altitude subtracts a full 1.0, so such icons fall to ICON_MIN_SCALE
                // unless they are very close to ownship.
                val altitudeDelta = altitude?.let { (abs(it) / RELATIVE_ALTITUDE_SCALING_FACTOR).toDouble() } ?: 1.0
                val lastPosition = myAircraft.lastPosition
                // Inverse squared distance in degrees, so nearer traffic grows: 0.1° away adds 1 /
                // 0.01 = 100, 1° adds 1 and 5° adds 0.04. It is 0 when lastPosition.isNonZero is
                // false.
                val ownPositionFactor =
                    if (lastPosition.isNonZero) {
                        1.0 /
                            (
                                (lastPosition.latitude - position.latitude).pow(2) +
                                    (lastPosition.longitude - position.longitude).pow(2)
                                )
                    } else {
                        0.0
                    }
                // E.g. zoom 9, altitude +30 and 5° away gives 0.32 − 0.1 + 0.04 = 0.26, which is
                // clamped up to 0.32.
                MathUtils.clamp(
                    (baseScale - altitudeDelta + ownPositionFactor).toFloat(),
                    ICON_MIN_SCALE,
                    ICON_MAX_SCALE
                )
            }
        } * bubbleScalePref

        // Rotates by the true track about the origin, then moves to the aircraft's screen point;
        // without a track the icon is drawn unrotated.
        drawMatrix.reset()
        position.trueTrack?.let { drawMatrix.postRotate(it.toFloat()) }
        drawMatrix.postTranslate(screenPoint.x, screenPoint.y)

        // save and restore keep the rotation and scale from reaching the label drawn afterwards.
        canvas.save()
        canvas.concat(drawMatrix)
        val aircraftMarkerDrawable = when {
            position.source == TrafficSource.EXTERNAL_DEVICE -> aircraftMarkerTintableDrawableExternal
            position.source == TrafficSource.SIMULATOR -> aircraftMarkerTintableDrawableSimulated
            else -> aircraftMarkerTintableDrawableOzTraffic
        }

        // Draw a line in the direction of true track showing one minute of travel, with the same tint as the marker.
        position.groundSpeed?.let { speed ->
            val speedMetersPerMin = Conversions.knotsToMetersPerMinute(speed.toDouble()).toFloat()
            // Bar length is the distance covered in one minute at the current ground speed,
            // converted to pixels at the aircraft's latitude and zoom.
            val lineLengthInPixels = projection.metersToPixels(
                speedMetersPerMin,
                position.latitude.normalizeLat(),
                zoom
            )
            projectedPathFillPaint.color =
                when {
                    position.source == TrafficSource.EXTERNAL_DEVICE -> trafficExternalTint
                    position.source == TrafficSource.SIMULATOR -> trafficSimulatedTint
                    else -> trafficDefaultTint
                }

            // Drawn in rotated but unscaled space toward negative y, which the track rotation
            // turns along the track. The bar is 12 px wide, filled in the source tint and then
            // outlined in white.
            canvas.drawRect(-6f, 0f, 6f, -lineLengthInPixels, projectedPathFillPaint)
            canvas.drawRect(-6f, 0f, 6f, -lineLengthInPixels, projectedPathStrokePaint)
        }

        // Scaling comes after the bar, so the bar keeps map-pixel length while the icon shrinks or
        // grows.
        canvas.scale(zoomFactor, zoomFactor)
        // Alpha is set on every call because one drawable is shared by all aircraft of a source;
        // reports older than 12 s draw at 128.
        aircraftMarkerDrawable.alpha = if (position.isPale) 128 else 255
        aircraftMarkerDrawable.draw(canvas)

        markerOverlayDrawable.draw(canvas)
        canvas.restore()

        // Selected or emphasised traffic gets the larger text layout, including the speed line.
        drawLabel(
            canvas,
            screenPoint,
            position.callsign,
            position.groundSpeed,
            position.verticalSpeed,
            altitude,
            selected || isTrafficEmphasised,
            zoomFactor,
            mapView.mapOrientation
        )
    }

    /**
     * Draws the label background, the callsign above the point, the relative altitude below it
     * and, for a selection, the ground speed, all scaled by zoomFactor.
     */
    private fun drawLabel(
        canvas: Canvas,
        point: PointF,
        text: String,
        speed: Int?,
        verticalSpeed: Int?,
        altitude: Int?,
        selected: Boolean,
        zoomFactor: Float,
        rotation: Float
    ) {
        drawMatrix.reset()
        drawMatrix.postScale(zoomFactor, zoomFactor)
        // Counter-rotates by the map orientation, so the label stays level on screen while the map
        // is rotated.
        drawMatrix.postRotate(-rotation)
        drawMatrix.postTranslate(point.x, point.y)

        canvas.save()
        canvas.concat(drawMatrix)

        val overlayDrawable =
            when {
                // Thresholds are strict, so exactly ±200 still uses the default background.
                verticalSpeed != null && verticalSpeed < DESCENDING_VS_THRESHOLD -> {
                    descendingOverlayDrawable
                }

                verticalSpeed != null && verticalSpeed > CLIMBING_VS_THRESHOLD -> {
                    climbingOverlayDrawable
                }

                else -> {
                    defaultOverlayDrawable
                }
            }
        overlayDrawable.draw(canvas)

        // Doubles the label space, so text sizes and labelVerticalPadding render at 2 ×
        // zoomFactor.
        canvas.scale(2f, 2f)
        labelTextPaint.textSize = if (selected) labelSelectedTextSize else labelUnselectedTextSize
        labelTextPaint.getTextBounds(text, 0, text.length, textBounds)
        // The callsign baseline sits 1.5 text heights above the point when selected and half a
        // height otherwise, leaving room below for the altitude and speed.
        canvas.drawText(
            text,
            0f,
            if (selected) -textBounds.height() * 1.5f else -textBounds.height() / 2f,
            labelTextPaint
        )

        // Relative altitude in hundreds of feet with a sign and three digits, e.g. +15 gives
        // "+015" and -120 gives "-120"; an unknown altitude shows "---".
        val flightLevelText = altitude?.let {
            val altitudeSign = if (it >= 0) "+" else "-"
            "%s%03d".format(Locale.US, altitudeSign, abs(it))
        } ?: "---"

        labelBoldTextPaint.textSize = if (selected) flightLevelSelectedTextSize else flightLevelUnselectedTextSize
        labelBoldTextPaint.getTextBounds(flightLevelText, 0, flightLevelText.length, textBounds)

        // Unselected text is pushed down by its ascent (-textBounds.top), so its top sits at the
        // padding; selected text uses the padding as its baseline.
        canvas.drawText(
            flightLevelText,
            0f,
            if (selected) {
                labelVerticalPadding.toFloat()
            } else {
                -textBounds.top + labelVerticalPadding.toFloat()
            },
            labelBoldTextPaint
        )

        // The speed line appears only for a selected aircraft with a known ground speed, placed
        // below the altitude.
        if (selected && speed != null) {
            labelBoldTextPaint.textSize = speedSelectedTextSize
            val speedText = "$speed kt"
            labelBoldTextPaint.getTextBounds(speedText, 0, speedText.length, textBounds)
            canvas.drawText(
                speedText,
                0f,
                labelVerticalPadding + textBounds.height() * 1.5f,
                labelBoldTextPaint
            )
        }

        canvas.restore()
    }

    /**
     * The outer circle is drawn first and the smaller inner one on top, giving a ring of the outer
     * colour; both radii scale with the route zoom factor.
     */
    private fun drawMarkerCircle(canvas: Canvas, x: Float, y: Float, zoomFactor: Float) {
        markerPaint.color = markerOuterColor
        canvas.drawCircle(x, y, markerOuterWidth.toFloat() * zoomFactor, markerPaint)
        markerPaint.color = markerInnerColor
        canvas.drawCircle(x, y, markerInnerWidth.toFloat() * zoomFactor, markerPaint)
    }

    private fun drawRoutes(
        canvas: Canvas,
        projection: Projection,
        projectedPowerDifference: Double,
        zoomFactor: Float,
        precomputedDrawInfos: List<PrecomputedDrawInfo>
    ) {
        precomputedDrawInfos.forEach { drawRouteSegments(canvas, projection, projectedPowerDifference, zoomFactor, it) }
    }

    private fun drawRouteSegments(
        canvas: Canvas,
        projection: Projection,
        projectedPowerDifference: Double,
        zoomFactor: Float,
        precomputedDrawInfo: PrecomputedDrawInfo
    ) {
        // Fewer than two points form no segment, so nothing is drawn, not even the point circles.
        if (precomputedDrawInfo.isNothingToDraw) {
            return
        }

        val routePointsProjected = precomputedDrawInfo.routeProjected
        val lineCoords = precomputedDrawInfo.routeSegmentHolder

        // Fills routeSegmentHolder with 4 floats per segment (start x, y, end x, y); it was sized
        // when the route was projected, so no array is allocated per frame.
        var k = 0
        for (i in 1 until routePointsProjected.size) {
            projection.getFloatPixelsFromProjected(routePointsProjected[i - 1], projectedPowerDifference, startPoint)
            projection.getFloatPixelsFromProjected(routePointsProjected[i], projectedPowerDifference, endPoint)
            lineCoords[k++] = startPoint.x
            lineCoords[k++] = startPoint.y
            lineCoords[k++] = endPoint.x
            lineCoords[k++] = endPoint.y
        }

        // Arrowhead pointing along +x, 20 px high and 25 px long at zoomFactor 1; it is rebuilt on
        // each call because its size depends on zoomFactor.
        val triangleSize = 20f * zoomFactor
        routeTrianglePath.reset()
        val half = triangleSize * 0.5f
        routeTrianglePath.moveTo(0f, -half)
        routeTrianglePath.lineTo(0f, half)
        routeTrianglePath.lineTo(triangleSize * 1.25f, 0f)
        routeTrianglePath.close()

        // Reads the buffer as consecutive x, y pairs. For a 3-point route the 8 floats give 3
        // iterations, and the pair that repeats a shared point has length 0, so it gets no
        // arrowhead.
        for (i in 0 until lineCoords.size / 2 - 1) {
            val startX = lineCoords[i * 2]
            val startY = lineCoords[i * 2 + 1]
            val endX = lineCoords[i * 2 + 2]
            val endY = lineCoords[i * 2 + 3]

            // Each segment is drawn twice, first with a wide outer stroke and then a narrower
            // inner one, giving an outlined line.
            linePaint.color = markerOuterColor
            linePaint.style = Paint.Style.STROKE
            linePaint.strokeWidth = lineOuterWidth * zoomFactor
            drawLines(canvas, triangleSize, startX, startY, endX, endY)

            linePaint.color = markerInnerColor
            linePaint.style = Paint.Style.FILL_AND_STROKE
            linePaint.strokeWidth = lineInnerWidth * zoomFactor
            drawLines(canvas, triangleSize, startX, startY, endX, endY)
        }

        // Circles are drawn after the lines, so every route point sits above them.
        for (i in precomputedDrawInfo.routeProjected.indices) {
            projection.getFloatPixelsFromProjected(precomputedDrawInfo.routeProjected[i], projectedPowerDifference, circlePoint)
            drawMarkerCircle(canvas, circlePoint.x, circlePoint.y, zoomFactor)
        }
    }

    private fun drawLines(
        canvas: Canvas,
        triangleSize: Float,
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float
    ) {
        // Clears any path effect before drawing the line, then adds an arrowhead only when the
        // length exceeds three triangle sizes, e.g. 60 px at zoomFactor 1.
        val length = distance(startX, endX, startY, endY)
        val angle = angle(startX, endX, startY, endY).toFloat()
        linePaint.pathEffect = null
        canvas.drawLine(startX, startY, endX, endY, linePaint)
        if (length > 3.0f * triangleSize) {
            canvas.save()
            // The arrowhead is centred on the segment midpoint and rotated by the computed angle,
            // which Canvas.rotate takes in degrees.
            canvas.translate(((endX + startX) / 2.0f), (endY + startY) / 2.0f)
            canvas.rotate(angle)
            canvas.drawPath(routeTrianglePath, linePaint)
            canvas.restore()
        }
    }

    /**
     * Finds the aircraft with the smallest ground distance to the tap, then accepts it only if its
     * screen position lies within the hit radius.
     */
    override fun onSingleTapConfirmed(e: MotionEvent, mapView: MapView): Boolean {
        if (displayTraffic || nearbyTraffic.isTrafficEmphasised) {
            val projection = mapView.projection
            val projectedPowerDifference = projection.projectedPowerDifference
            val screenX = e.x.toInt()
            val screenY = e.y.toInt()
            val touchLocation = projection.fromPixels(screenX, screenY)

            val touchLocationChecker = touchLocation.toLocation()
            var closestToTap: Pair<Float, ReceivedPosition>? = null
            nearbyTraffic.positions.values.forEach {
                val distanceToTrafficLocation =
                    touchLocationChecker.distanceTo(
                        it.latitude,
                        it.longitude
                    )
                val bestDistance = closestToTap
                // Strict less-than means that on ties the first position found is kept.
                if (bestDistance == null || distanceToTrafficLocation < bestDistance.first) {
                    closestToTap = Pair(distanceToTrafficLocation, it)
                }
            }
            closestToTap?.let { (_, aircraft) ->
                projection.toProjectedPixels(aircraft.latitude, aircraft.longitude, projected)
                projection.getFloatPixelsFromProjected(projected, projectedPowerDifference, screenPoint)

                val lenX = e.x - screenPoint.x
                val lenY = e.y - screenPoint.y
                val distance = hypot(lenX.toDouble(), lenY.toDouble())
                // The hit radius is 0.32 of the overlay drawable's intrinsic width in screen
                // pixels, whatever the icon's current scale.
                val standardTargetSize = markerOverlayDrawable.intrinsicWidth * 0.32f

                if (distance <= standardTargetSize) {
                    setSelection(aircraft.trafficKey)
                    log.info("SingleTapConfirmed on traffic {}", aircraft.trafficKey)
                    return true
                }
            }
            // A tap that hits no aircraft clears an existing selection and consumes the event;
            // with nothing selected it returns false so other handlers can take it.
            if (selectedTrafficKey != null) {
                setSelection(null)
                return true
            }
        }
        return false
    }

    /**
     * Does nothing for the same key. Otherwise it clears the routes at once, so the plan
     * subscription can rebuild them when nearbyTraffic.selectedKey emits, then requests a redraw
     * and notifies NearbyTraffic.
     */
    private fun setSelection(selectedTrafficKey: TrafficKey?) {
        if (this.selectedTrafficKey != selectedTrafficKey) {
            this.selectedTrafficKey = selectedTrafficKey
            precomputeDrawInfos(emptyList())
            invalidateIfAttached()
            // Removing the callback before posting keeps at most one pending deselect; choosing a
            // different aircraft restarts the 5 s timer.
            handler.removeCallbacks(clearSelectionRunnable)
            nearbyTraffic.setSelected(selectedTrafficKey)
            if (selectedTrafficKey != null) {
                handler.postDelayed(clearSelectionRunnable, 5 * 1000L)
            }
        }
    }

    /**
     * Before attach there is no projection, so the call is dropped. Each non-empty plan is
     * projected once, and postInvalidate queues a redraw.
     */
    private fun precomputeDrawInfos(routePlanPoints: Collection<List<OzTrafficPoint>>) {
        if (!isAttached) {
            return
        }
        val attachedMapView = this.attachedMapView
        val projection = attachedMapView.projection
        val selectedRouteDrawInfos = routePlanPoints
            .filter { it.isNotEmpty() }
            .map { PrecomputedDrawInfo(projection, it) }
        this.selectedRouteDrawInfos = selectedRouteDrawInfos
        attachedMapView.postInvalidate()
    }

    /**
     * Holds one route's points, their projected coordinates and a float buffer that
     * drawRouteSegments refills with screen segments.
     */
    private class PrecomputedDrawInfo private constructor(
        val routeLocations: List<OzTrafficPoint>,
        val routeProjected: List<PointL>,
        val routeSegmentHolder: FloatArray,
    ) {
        constructor() : this(emptyList(), emptyList(), FloatArray(0))

        /**
         * The buffer holds 4 floats per segment, e.g. 5 points need 16; an empty list would give
         * −4, so coerceAtLeast makes it 0.
         */
        constructor(projection: Projection, traffic: List<OzTrafficPoint>) : this(
            traffic,
            traffic.map { projection.toProjectedPixels(it.toGeoPoint(), null) },
            FloatArray(((traffic.size - 1) * 4).coerceAtLeast(minimumValue = 0)),
        )

        val isNothingToDraw: Boolean
            get() = routeProjected.size < 2

        override fun toString(): String =
            "TrafficOverlay.PrecomputedDrawInfo(routeLocations=$routeLocations, routeProjected=$routeProjected, " +
                "routeSegmentHolder=${routeSegmentHolder.contentToString()})"

        companion object {
            private fun OzTrafficPoint.toGeoPoint() = GeoPoint(latitude, longitude)
        }
    }

    override val preferredZOrder: Int get() {
        return 18
    }

    companion object {
        /**
         * Vertical speed bounds for choosing the label background; values from -200 to +200
         * inclusive use the default.
         */
        private const val CLIMBING_VS_THRESHOLD = 200
        private const val DESCENDING_VS_THRESHOLD = -CLIMBING_VS_THRESHOLD
    }
}
