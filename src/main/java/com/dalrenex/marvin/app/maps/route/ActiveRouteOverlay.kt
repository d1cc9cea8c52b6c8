/*
 * Draws the flight director's active route on an osmdroid map and lets the user drag a leg to
 * insert a waypoint into the plan. Each active-route emission is turned into a
 * PrecomputedDrawInfo, which holds projected points, leg distances and rocket boxes. Each frame,
 * draw converts those points to screen pixels and paints leg tick markers, leg lines, waypoint
 * circles and rocket boxes. Touch events go through RubberBandingDetector: drag start finds the
 * leg to split and stores rubberBandingSplit, moves update the marker position that draw reads,
 * and finish opens a closest-waypoint dialog whose dismissal clears the split. attach must run
 * first, because it loads sizes and colours and creates the RocketBoxManager that route
 * recalculation needs.
 */
package com.dalrenex.marvin.app.maps.route

import com.dalrenex.marvin.map.osmdroid.getFloatPixelsFromProjected
import android.content.Context
import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.os.Trace
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.dalrenex.android.getColorSurface
import com.dalrenex.android.getColorYellowOnSurface
import com.dalrenex.marvin.app.flightdirector.ActiveRoute
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointsDialogFragment
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.map.R
import com.dalrenex.marvin.map.osmdroid.isPerformingZoomGesture
import com.dalrenex.marvin.map.osmdroid.toProjectedPixels
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import com.dalrenex.marvin.map.osmdroid.overlays.Overlays
import com.dalrenex.marvin.map.osmdroid.overlays.RocketBox
import com.dalrenex.marvin.map.osmdroid.overlays.RocketBoxManager
import com.dalrenex.marvin.map.osmdroid.overlays.RubberBandingDetector
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.sensor.MyAircraftSettings
import com.dalrenex.marvin.util.Conversions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.osmdroid.util.PointL
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.pow

class ActiveRouteOverlay(
    private val context: Context,
    private val myAircraftSettings: MyAircraftSettings,
    private val flightDirector: FlightDirector
) : AttachableOverlay() {
    private val log: Logger = LoggerFactory.getLogger(ActiveRouteOverlay::class.simpleName!!)

    /**
     * Forwards the detector's long-press drag callbacks to this overlay's private handlers. Only
     * onLongPressDragStart's result decides whether the drag continues.
     */
    private val rubberBandingDetector: RubberBandingDetector =
        RubberBandingDetector(object : RubberBandingDetector.OnRubberBandingGestureListener {
            override fun onLongPressDragStart(event: MotionEvent): Boolean {
                return this@ActiveRouteOverlay.onLongPressDragStart(event)
            }

            override fun onLongPressDragMove(event: MotionEvent) {
                this@ActiveRouteOverlay.onLongPressDragMove(event)
            }

            override fun onLongPressDragFinish(event: MotionEvent) {
                this@ActiveRouteOverlay.onLongPressDragFinish(event)
            }
        })
    /**
     * Screen-pixel offset used to size the waypoint search radius when a drag is dropped.
     */
    private val mapTouchSearchZonePixels: Int

    private var rocketBoxManager: RocketBoxManager? = null

    init {
        val resources = context.getResources()
        mapTouchSearchZonePixels =
            resources.getDimensionPixelSize(R.dimen.map_touch_search_zone)
    }

    // Reused when rendering
    private val startPoint = PointF()
    private val endPoint = PointF()
    private val tempPoint = PointF()
    /**
     * Two line segments, start→marker and marker→end, in the four-floats-per-line layout
     * Canvas.drawLines expects. draw fills it only when a leg is split.
     */
    private val rubberBandingSegments = FloatArray(8)

    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val segmentMarkerPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }

    /**
     * Every width and colour below stays -1 until attach reads them from resources and the theme.
     */
    private var markerInnerWidth = -1
    private var markerOuterWidth = -1
    private var lineInnerWidth = -1
    private var lineOuterWidth = -1

    private var routeStrokeColor = -1
    private var routeFillColor = -1
    private var rubberBandingInnerColor = -1
    private var rubberBandingOuterColor = -1

    /**
     * Non-null only while a drag split is active. It suppresses the normal line, leg markers and
     * rocket boxes of the split leg and switches draw to the rubber-band lines.
     */
    private var rubberBandingSplit: ActiveRoute.SplitResult? = null
    /**
     * Screen coordinates of the dragged point, taken straight from the MotionEvent.
     */
    private var rubberBandingMarkerX = 0f
    private var rubberBandingMarkerY = 0f


    /**
     * Route geometry computed once per route change, so draw only maps projected points to screen
     * pixels. routeProjected matches routeWaypoints one to one, while rocketBoxes and
     * waypointLegDistancesNm each hold one entry per leg (waypoints − 1).
     */
    private class PrecomputedDrawInfo {
        val routeWaypoints: List<Waypoint>
        val routeProjected: List<PointL>
        val routeSegmentHolder: FloatArray
        val rocketBoxes: List<RocketBox>
        val waypointLegDistancesNm: FloatArray


        /**
         * Empty state used before any route arrives; isNothingToDraw reports true, so no lines are
         * drawn.
         */
        constructor() {
            routeWaypoints = emptyList<Waypoint>()
            routeProjected = emptyList<PointL>()
            waypointLegDistancesNm = FloatArray(0)
            routeSegmentHolder = FloatArray(0)
            rocketBoxes = emptyList<RocketBox>()
        }

        constructor(
            rocketBoxManager: RocketBoxManager,
            projection: Projection,
            route: List<Waypoint>
        ) {
            this.routeWaypoints = route
            this.routeProjected = java.util.ArrayList<PointL>(route.size)
            this.rocketBoxes = java.util.ArrayList<RocketBox>()
            // One leg distance per consecutive pair. A route of 0 or 1 waypoints gets an empty
            // array.
            this.waypointLegDistancesNm =
                if ((route.size > 1)) FloatArray(route.size - 1) else FloatArray(0)

            for (i in route.indices) {
                val wpt = routeWaypoints[i]
                val p = projection.toProjectedPixels(wpt.location, null)
                (routeProjected as java.util.ArrayList<PointL>).add(p)
                if (i < routeWaypoints.size - 1) {
                    val nextWpt = routeWaypoints[i + 1]
                    val nextP = projection.toProjectedPixels(nextWpt.location, null)
                    // The initial great-circle bearing to the next waypoint; it is passed through
                    // toMagnetic below before the rocket box gets it.
                    val magBearingToNext =
                        wpt.location.initialBearingTo(nextWpt.location).toFloat()
                    // Stored per leg, so drawRouteLegSegmentMarkers can place ticks by distance
                    // without recomputing it.
                    val distanceNm = wpt.location.distanceTo(nextWpt.location)
                    waypointLegDistancesNm[i] = distanceNm

                    // The bearing is normalised with Conversions.normalizeDegrees before it goes
                    // into the rocket box, together with this leg's distance and both projected
                    // end points.
                    val bearing = wpt.location.toMagnetic(magBearingToNext.toDouble()).toFloat()
                    (rocketBoxes as java.util.ArrayList<RocketBox>).add(
                        rocketBoxManager.create(
                            Conversions.normalizeDegrees(bearing),
                            distanceNm,
                            p,
                            nextP
                        )
                    )
                }
            }
            // Holds four floats (x0, y0, x1, y1) per leg; for 5 waypoints that is 16. max guards
            // an empty route, where (0 − 1) × 4 would be −4.
            this.routeSegmentHolder = FloatArray(max(((routeProjected.size - 1) * 4), 0))
        }

        fun isNothingToDraw(): Boolean {
            return this.routeProjected.size < 2
        }
    }

    private var precomputedDrawInfo: PrecomputedDrawInfo = PrecomputedDrawInfo()
    /**
     * Seeded from current settings so draw has values before the attach subscriptions emit.
     */
    private var showRocketBoxes = myAircraftSettings.showRocketBoxes
    private var showPlanMarkers = myAircraftSettings.showPlanMarkers

    override fun attach(mapView: OsmDroidMapView) {
        super.attach(mapView)

        val context = mapView.context
        val resources = context.getResources()
        this.lineInnerWidth = resources.getDimensionPixelSize(R.dimen.maps_route_line_inner_width)
        this.lineOuterWidth = resources.getDimensionPixelSize(R.dimen.maps_route_line_outer_width)
        this.markerInnerWidth =
            resources.getDimensionPixelSize(R.dimen.maps_route_marker_inner_radius)
        this.markerOuterWidth =
            resources.getDimensionPixelSize(R.dimen.maps_route_marker_outer_radius)
        this.routeFillColor =
            ContextCompat.getColor(context, R.color.maps_active_route_fill)
        this.routeStrokeColor =
            ContextCompat.getColor(context, R.color.maps_active_route_stroke)
        this.rubberBandingOuterColor = context.getColorYellowOnSurface()
        this.rubberBandingInnerColor =
            ColorUtils.compositeColors(routeFillColor, routeStrokeColor) or 0xFF000000.toInt()

        // Must be created before the activeRoute subscription below, which dereferences it with
        // !!.
        this.rocketBoxManager = RocketBoxManager(
            context,
            this.routeFillColor,
            routeStrokeColor,
            context.getColorSurface()
        )

        // Each settings flag is applied on the main thread, then the map is redrawn.
        myAircraftSettings.showRocketBoxes()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showRocketBoxes: Boolean ->
                this.showRocketBoxes = showRocketBoxes
                invalidateIfAttached()
            }.autoDispose()

        myAircraftSettings.showPlanMarkers()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showPlanMarkers: Boolean ->
                this.showPlanMarkers = showPlanMarkers
                invalidateIfAttached()
            }.autoDispose()

        // Every route change rebuilds the precomputed geometry against the map's current
        // projection.
        flightDirector.activeRoute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ activeRoute ->
                recalculateDrawInfo(rocketBoxManager!!, activeRoute)
            }).autoDispose()
    }

    private fun recalculateDrawInfo(rocketBoxManager: RocketBoxManager, route: ActiveRoute) {
        val mapView = this.attachedMapView
        val projection = mapView.projection
        // Replaces the whole object, so draw always sees a consistent set of lists built from one
        // route.
        this.precomputedDrawInfo = PrecomputedDrawInfo(
            rocketBoxManager,
            projection,
            route.waypoints
        )
        // Requests a redraw so the new geometry appears.
        mapView.postInvalidate()
    }

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        if (shadow) return

        Trace.beginSection("ActiveRouteOverlay")
        // During a zoom gesture the route is drawn into a layer at alpha (0xFF × 0.19).toInt() =
        // 48, so it appears faint until the gesture ends.
        if (mapView.isPerformingZoomGesture()) {
            canvas.saveLayerAlpha(
                0f,
                0f,
                canvas.getWidth().toFloat(),
                canvas.getHeight().toFloat(),
                (0xFF * 0.19f).toInt()
            )
        }

        val projection = mapView.projection
        // Projected points are stored at a fixed scale; this difference lets
        // getFloatPixelsFromProjected map them to the current zoom.
        val projectedPowerDifference = projection.projectedPowerDifference
        val featuresDrawScale = Overlays.getFeaturesDrawScale(projection.zoomLevel)

        // Tick markers are drawn first so the leg lines and circles paint over them.
        if (this.showPlanMarkers) {
            drawRouteLegSegmentMarkers(
                canvas,
                projection,
                projectedPowerDifference,
                featuresDrawScale
            )
        }
        val routeHasSplitSegment =
            drawRouteSegments(canvas, projection, projectedPowerDifference, featuresDrawScale)
        // Draws a circle at every waypoint, even when drawRouteSegments found fewer than two
        // points and drew no lines.
        var i = 0
        val s = precomputedDrawInfo.routeProjected.size
        while (i < s) {
            projection.getFloatPixelsFromProjected(
                precomputedDrawInfo.routeProjected[i],
                projectedPowerDifference,
                tempPoint
            )
            drawMarkerCircle(canvas, tempPoint.x, tempPoint.y, featuresDrawScale)
            i++
        }
        // Only true when drawRouteSegments found the leg starting at the split's closestBefore and
        // filled rubberBandingSegments.
        if (routeHasSplitSegment) {
            // draw the rubber-banding lines of the split on top
            this.linePaint.color = this.rubberBandingOuterColor
            this.linePaint.setStrokeWidth(this.lineOuterWidth * featuresDrawScale)
            // Same two-pass scheme as the normal lines: a wide outer pass, then a narrower inner
            // pass on top.
            canvas.drawLines(this.rubberBandingSegments, this.linePaint)
            this.linePaint.color = this.rubberBandingInnerColor
            this.linePaint.setStrokeWidth(this.lineInnerWidth * featuresDrawScale)
            canvas.drawLines(this.rubberBandingSegments, this.linePaint)

            // draw rubber-band markers
            drawMarkerCircle(
                canvas,
                rubberBandingSegments[0],
                rubberBandingSegments[1],
                featuresDrawScale
            )
            drawMarkerCircle(
                canvas,
                rubberBandingSegments[6],
                rubberBandingSegments[7],
                featuresDrawScale
            )
            drawMarkerCircle(
                canvas,
                rubberBandingSegments[2],
                rubberBandingSegments[3],
                featuresDrawScale
            )
        }
        // Rocket boxes are hidden while a drag split is active.
        if (this.showRocketBoxes && rubberBandingSplit == null) {
            this.rocketBoxManager?.draw(
                canvas,
                projection,
                projectedPowerDifference,
                precomputedDrawInfo.rocketBoxes
            )
        }
        if (mapView.isPerformingZoomGesture()) {
            canvas.restore()
        }
        Trace.endSection()
    }

    /**
     * Fills routeSegmentHolder with every leg except the one being rubber-banded, draws them, and
     * returns whether that leg was found. The split leg's screen points go into
     * rubberBandingSegments instead.
     */
    private fun drawRouteSegments(
        canvas: Canvas,
        projection: Projection,
        projectedPowerDifference: Double,
        featuresDrawScale: Float
    ): Boolean {
        if (precomputedDrawInfo.isNothingToDraw()) return false
        var lastSegmentWasSplit = false
        val routeProjected = precomputedDrawInfo.routeProjected
        val routeSegmentHolder = precomputedDrawInfo.routeSegmentHolder

        var holderIdx = 0
        val s: Int = routeProjected.size
        for (i in 1..<s) {
            val segP0 = routeProjected[i - 1]
            val segP1 = routeProjected[i]
            projection.getFloatPixelsFromProjected(
                segP0,
                projectedPowerDifference,
                startPoint
            )
            projection.getFloatPixelsFromProjected(
                segP1,
                projectedPowerDifference,
                endPoint
            )
            // True for every leg while a split exists. Only the leg whose start waypoint is the
            // very same object as closestBefore is diverted.
            val isSplitSegment = this.rubberBandingSplit != null
            if (isSplitSegment) {
                val waypoint0 = precomputedDrawInfo.routeWaypoints[i - 1]
                if (waypoint0 === this.rubberBandingSplit!!.closestBefore) {
                    rubberBandingSegments[0] = startPoint.x
                    rubberBandingSegments[1] = startPoint.y
                    rubberBandingSegments[2] = rubberBandingMarkerX
                    rubberBandingSegments[3] = rubberBandingMarkerY
                    rubberBandingSegments[4] = rubberBandingMarkerX
                    rubberBandingSegments[5] = rubberBandingMarkerY
                    rubberBandingSegments[6] = endPoint.x
                    rubberBandingSegments[7] = endPoint.y
                    lastSegmentWasSplit = true
                    // Skipping the holder write leaves the split leg out of the normal lines.
                    // holderIdx then counts only the floats actually written.
                    continue
                }
            }
            routeSegmentHolder[holderIdx++] = startPoint.x
            routeSegmentHolder[holderIdx++] = startPoint.y
            routeSegmentHolder[holderIdx++] = endPoint.x
            routeSegmentHolder[holderIdx++] = endPoint.y
        }
        // The fill colour is drawn at outer width and the stroke colour at inner width over it.
        // Both passes use holderIdx as the float count, so stale entries past it are ignored.
        linePaint.color = routeFillColor
        linePaint.strokeWidth = lineOuterWidth * featuresDrawScale
        canvas.drawLines(routeSegmentHolder, 0, holderIdx, linePaint)
        linePaint.color = routeStrokeColor
        linePaint.strokeWidth = lineInnerWidth * featuresDrawScale
        canvas.drawLines(routeSegmentHolder, 0, holderIdx, linePaint)
        return lastSegmentWasSplit
    }

    // Draws a marker every 10 nm along each leg
    private fun drawRouteLegSegmentMarkers(
        canvas: Canvas,
        projection: Projection,
        projectedPowerDifference: Double,
        featuresDrawScale: Float
    ) {
        // Tick half-length, and the minimum spacing between ticks. It grows with the cube of the
        // draw scale: inner width 4 at scale 1 gives 4 × 1 × 1 × 4 = 16 px, and at scale 0.5 it
        // gives 0.5 px.
        val angleLenSuppressionThreshold =
            (lineInnerWidth * featuresDrawScale) * (featuresDrawScale * featuresDrawScale) * 4.0f

        val routeProjected = precomputedDrawInfo.routeProjected
        for (i in 1..<routeProjected.size) {
            if (this.rubberBandingSplit != null) {
                val waypoint0 = precomputedDrawInfo.routeWaypoints[i - 1]
                if (waypoint0 == this.rubberBandingSplit!!.closestBefore) {
                    continue  // this is the segment being rubber-banded; don't draw markers there
                }
            }
            val segP0 = routeProjected[i - 1]
            val segP1 = routeProjected[i]
            projection.getFloatPixelsFromProjected(
                segP0,
                projectedPowerDifference,
                startPoint
            )
            projection.getFloatPixelsFromProjected(
                segP1,
                projectedPowerDifference,
                endPoint
            )
            val dx = endPoint.x - startPoint.x
            val dy = endPoint.y - startPoint.y

            // Screen angle of the leg, used to rotate each tick perpendicular to it.
            val angleRad = atan2(dy.toDouble(), dx.toDouble())
            val angleDeg = (angleRad / Math.PI * 180).toFloat()

            val legLenNm = precomputedDrawInfo.waypointLegDistancesNm[i - 1]
            // Fraction of the leg between ticks. A 40 nm leg spanning dx = 400 px gives 10/40 =
            // 0.25, so ticks are 100 px apart, above the 16 px threshold, and are drawn at 10, 20
            // and 30 nm.
            val fractionIncrement = LEG_SEGMENT_MARKER_INTERVAL_NM / legLenNm

            // skip legs where the markers would be closer together than their own size
            val legLenPixX = abs((fractionIncrement * dx).toDouble())
            val legLenPixY = abs((fractionIncrement * dy).toDouble())
            // The leg is skipped only when both the x and y tick spacing are below the threshold.
            if (legLenPixX < angleLenSuppressionThreshold && legLenPixY < angleLenSuppressionThreshold) continue

            var distFromIdxPt = LEG_SEGMENT_MARKER_INTERVAL_NM.toFloat()

            // Strictly less than, so no tick lands on the far waypoint. A zero-length leg fails
            // this test at once and draws nothing.
            while (distFromIdxPt < legLenNm) {
                val segmentFract = distFromIdxPt / legLenNm
                val x = startPoint.x + (dx * segmentFract)
                val y = startPoint.y + (dy * segmentFract)
                canvas.save()
                // Rotating by the leg angle around the tick point makes the vertical line below
                // cross the leg at right angles. save/restore undoes the rotation for the next
                // tick.
                canvas.rotate(angleDeg, x, y)
                val segMarkerWidth = this.lineInnerWidth * featuresDrawScale * featuresDrawScale
                this.segmentMarkerPaint.color = this.routeFillColor
                this.segmentMarkerPaint.setStrokeWidth(segMarkerWidth)
                canvas.drawLine(
                    x,
                    y - angleLenSuppressionThreshold,
                    x,
                    y + angleLenSuppressionThreshold,
                    segmentMarkerPaint
                )

                // The small centre dot is added only at draw scales above 0.66.
                if (featuresDrawScale > 0.66) {
                    this.segmentMarkerPaint.color = this.routeFillColor
                    this.segmentMarkerPaint.setStrokeWidth(1.0f)
                    canvas.drawCircle(x, y, segMarkerWidth / 3, this.segmentMarkerPaint)
                }
                canvas.restore()

                distFromIdxPt += LEG_SEGMENT_MARKER_INTERVAL_NM
            }
        }
    }

    /**
     * Two concentric circles: fill colour at the outer radius, stroke colour at the inner radius,
     * both scaled by featuresDrawScale.
     */
    private fun drawMarkerCircle(canvas: Canvas, x: Float, y: Float, featuresDrawScale: Float) {
        this.markerPaint.color = this.routeFillColor
        canvas.drawCircle(
            x,
            y,
            (this.markerOuterWidth * featuresDrawScale),
            this.markerPaint
        )
        this.markerPaint.color = this.routeStrokeColor
        canvas.drawCircle(
            x,
            y,
            (this.markerInnerWidth * featuresDrawScale),
            this.markerPaint
        )
    }

    override fun onTouchEvent(event: MotionEvent, mapView: MapView): Boolean {
        return rubberBandingDetector.onTouch(mapView, event)
    }

    /**
     * Reports the long press as handled only if a split is already active.
     */
    override fun onLongPress(e: MotionEvent, mapView: MapView): Boolean {
        rubberBandingDetector.startLongPress(e)
        return rubberBandingSplit != null
    }

    private fun onLongPressDragStart(e: MotionEvent): Boolean {
        val mapView = mapView ?: return false
        val location = mapView.toLocation(e)
        // check if the long press started on a route; if so - init rubber-banding
        val activeRoute = flightDirector.activeRoute
        // A null result means the route has no leg to split at this location. Any earlier split is
        // cleared and the drag is refused.
        val splitResult = activeRoute.splitIfPossibleAt(location)
        if (splitResult == null) {
            finishRubberBanding()
            log.trace("No route segment to split; cancelling long drag")
            return false // no segment at all
        }
        // The distance from the touch to the leg is converted from nautical miles to meters and
        // then to pixels at the current zoom.
        val pixDistance: Float = mapView.projection.metersToPixels(
            Conversions.nauticalMilesToMeters(splitResult.distanceToSegment))
        // Accepts the drag only within three outer line widths of the leg; with lineOuterWidth = 6
        // the limit is 18 px.
        if (pixDistance < this.lineOuterWidth + this.lineOuterWidth * 2) {
            rubberBandingMarkerX = e.x
            rubberBandingMarkerY = e.y
            this.rubberBandingSplit = splitResult
            mapView.invalidate()
            return true
        } else {
            finishRubberBanding()
            return false
        }
    }

    private fun onLongPressDragMove(e: MotionEvent) {
        // Moves are ignored unless drag start accepted a split.
        if (rubberBandingSplit != null) {
            rubberBandingMarkerX = e.x
            rubberBandingMarkerY = e.y
            invalidateIfAttached()
        }
    }

    private fun onLongPressDragFinish(e: MotionEvent) {
        if (this.rubberBandingSplit != null) {
            // Radius is the distance from the drop point to a point offset by the search zone in
            // both x and y, a screen diagonal. It is truncated to Int, so any distance under one
            // unit becomes 0.
            val dropAt = toLocation(e)
            val searchRadius =
                dropAt.distanceTo(
                    toLocation(
                        e.x.toInt() + this.mapTouchSearchZonePixels,
                        e.y.toInt() + this.mapTouchSearchZonePixels
                    )
                ).toInt()
            // The split's closestAfter waypoint is passed on; its index is where the chosen
            // waypoint is inserted into the plan.
            val before = this.rubberBandingSplit!!.closestAfter
            log.trace(
                "Rubber banding split gesture completed. Waypoint after {}, dropped at {} ",
                before,
                dropAt
            )
            showClosestWaypointDialogForRubberBanding(before, dropAt, searchRadius)
        }
    }

    private fun showClosestWaypointDialogForRubberBanding(
        before: Waypoint,
        dropAt: Location,
        searchRadius: Int
    ) {
        // The dialog searches around the drop location with the computed radius. Its two listeners
        // either insert the chosen database waypoint or a user waypoint created at the drop point.
        val fragment = ClosestWaypointsDialogFragment.show(
            activity, dropAt,
            null, searchRadius, false, false
        )
        fragment.onWaypointClickListener = { entry: WaypointEntry ->
            flightDirector.addWaypointToPlan(
                entry!!,
                before.index
            )
        }
        fragment
            .onNewWaypointClickListener = {
                val newWpt =
                    WaypointEntry.dummyUserWaypoint(dropAt)
                flightDirector.addWaypointToPlan(
                    newWpt,
                    before.index
                )
            }
        // Any dismissal, whether or not a waypoint was picked, clears the split. The rubber-band
        // preview therefore stays visible while the dialog is open.
        fragment
            .setOnDismissListener(DialogInterface.OnDismissListener { dialog: DialogInterface? -> this.finishRubberBanding() })
    }

    /**
     * Clearing the split also restores the normal leg line, leg markers and rocket boxes on the
     * next draw.
     */
    private fun finishRubberBanding() {
        rubberBandingSplit = null
        invalidateIfAttached()
    }

    override val preferredZOrder: Int get() {
        return 50
    }

    companion object {
        private fun calculateAngleBadness(
            degs: Float,
            centerDegs: Float,
            centerExtraDegs: Float,
            maxOffset: Int
        ): Float {
            var badness = 0f
            val distance = absAngleDifference(centerDegs, degs)
            val max = maxOffset.toFloat()
            if (distance < max) {
                badness += (max - distance).pow(2) / max
            }
            val distancePlusExtra = absAngleDifference(centerExtraDegs, degs)
            if (distancePlusExtra < max) {
                badness += (max - distancePlusExtra).pow(2) / max
            }
            return badness
        }

        /**
         * Returns the smallest difference between 2 angles, the result is always between 0-180
         */
        private fun absAngleDifference(left: Float, right: Float): Float {
            var diff = left - right
            if (diff > 180) diff -= 360f
            if (diff < -180) diff += 360f
            return abs(diff.toDouble()).toFloat()
        }
    }
}

private const val LEG_SEGMENT_MARKER_INTERVAL_NM = 10
