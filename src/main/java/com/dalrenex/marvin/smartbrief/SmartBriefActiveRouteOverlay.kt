/*
 * Draws the active route on the map as connected line segments with a ringed circle at every
 * waypoint. Once attached, it subscribes to the flight director's route stream on the main thread.
 * Each new route is projected once into a PrecomputedDrawInfo, which replaces the old one and
 * triggers a redraw. Each draw converts the stored projected points into screen pixels for the
 * current view and fills a reused float array with segment endpoints. It paints the lines first
 * and the marker circles on top, both scaled by the zoom-dependent feature scale.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.map.osmdroid.getFloatPixelsFromProjected
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.os.Trace
import androidx.core.content.ContextCompat
import com.dalrenex.marvin.app.flightdirector.ActiveRoute
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import com.dalrenex.marvin.map.osmdroid.overlays.Overlays
import com.dalrenex.marvin.map.osmdroid.toProjectedPixels
import com.dalrenex.marvin.model.Waypoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlin.math.max
import org.osmdroid.util.PointL
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection

/**
 * Draws the [flightDirector]'s active route as line segments with a marker circle at each waypoint.
 *
 * Debugging trick: if you want to verify this is working okay, set [lineWidth] and [markerRadius] to large
 * values, such as 20x.
 */
class SmartBriefActiveRouteOverlay(context: Context, private val flightDirector: FlightDirector) :
  AttachableOverlay() {

  // Reused instances used while iterating over projections.
  private val startPoint = PointF()
  private val endPoint = PointF()
  private val tempPoint = PointF()

  private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    strokeWidth =
      context.resources.getDimensionPixelSize(R.dimen.smartbrief_route_marker_stroke_width).toFloat()
  }

  // Cap.ROUND keeps the joins between consecutive segments tidy.
  private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }

  /**
   * Starts empty so draw paints nothing before the first route arrives; it is replaced as a whole
   * on every route change.
   */
  private var precomputedDrawInfo: PrecomputedDrawInfo = PrecomputedDrawInfo()

  private val lineWidth =
    context.resources.getDimensionPixelSize(R.dimen.smartbrief_route_line_width)
  private val markerRadius =
    context.resources.getDimensionPixelSize(R.dimen.smartbrief_route_marker_radius)
  private val markerInnerColor =
    ContextCompat.getColor(context, R.color.smartbrief_route_marker_inner)
  private val markerOuterColor =
    ContextCompat.getColor(context, R.color.smartbrief_route_marker_outer)

  override fun attach(mapView: OsmDroidMapView) {
    super.attach(mapView)
    // Observing on the Android main thread keeps the swap of precomputedDrawInfo on the same
    // thread that runs draw.
    val disposable = flightDirector.activeRoute()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { activeRoute ->
        recalculateDrawInfo(activeRoute)
      }
    autoDispose(disposable)
  }

  /**
   * Needs attachedMapView, so it only runs from the subscription made in attach; the costly
   * location-to-projected step happens here once per route.
   */
  private fun recalculateDrawInfo(route: ActiveRoute) {
    val mapView = attachedMapView
    val projection = mapView.projection
    precomputedDrawInfo = PrecomputedDrawInfo(projection, route.waypoints)
    // postInvalidate schedules a redraw, so the new route shows without waiting for the map to
    // move.
    mapView.postInvalidate()
  }

  override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
    super.draw(canvas, mapView, shadow)
    Trace.beginSection("ActiveRouteOverlay")
    val projection = mapView.projection
    // Passed to every pixel conversion so the stored projected points land on the right pixels at
    // the current zoom.
    val projectedPowerDifference = projection.projectedPowerDifference
    val featuresDrawScale = Overlays.getFeaturesDrawScale(projection.zoomLevel)
    // Segments are drawn before the circles so the markers sit on top of the lines.
    drawRouteSegments(canvas, projection, projectedPowerDifference, featuresDrawScale)
    // Every waypoint gets a marker, including a single-waypoint route that has no segments at all.
    for (i in 0 until precomputedDrawInfo.routeProjected.size) {
      projection.getFloatPixelsFromProjected(
        precomputedDrawInfo.routeProjected[i],
        projectedPowerDifference,
        tempPoint
      )
      drawMarkerCircle(canvas, tempPoint.x, tempPoint.y, featuresDrawScale)
    }
    Trace.endSection()
  }

  private fun drawRouteSegments(
    canvas: Canvas,
    projection: Projection,
    projectedPowerDifference: Double,
    featuresDrawScale: Float
  ) {
    // Fewer than two points means there is no segment; this also covers the empty default state,
    // whose holder has size zero.
    if (precomputedDrawInfo.isNothingToDraw()) {
      return
    }

    val points = precomputedDrawInfo.routeProjected
    val routeSegmentHolder = precomputedDrawInfo.routeSegmentHolder
    // i counts the floats written, four per segment, and ends as the count passed to drawLines.
    var i = 0

    // Example: three waypoints give the segments 0 to 1 and 1 to 2, filling all 8 floats; the
    // middle point is written twice because drawLines takes each line as its own pair of
    // endpoints.
    for (i1 in 1 until points.size) {
      projection.getFloatPixelsFromProjected(points[i1 - 1], projectedPowerDifference, startPoint)
      projection.getFloatPixelsFromProjected(points[i1], projectedPowerDifference, endPoint)

      routeSegmentHolder[i++] = startPoint.x
      routeSegmentHolder[i++] = startPoint.y
      routeSegmentHolder[i++] = endPoint.x
      routeSegmentHolder[i++] = endPoint.y
    }
    linePaint.color = markerInnerColor
    // Width follows zoom: a line width of 4 px at a scale of 0.5 draws 2 px wide.
    linePaint.strokeWidth = lineWidth * featuresDrawScale
    canvas.drawLines(routeSegmentHolder, 0, i, linePaint)
  }

  private fun drawMarkerCircle(canvas: Canvas, x: Float, y: Float, scale: Float) {
    // Color is set before alpha because assigning a color replaces the alpha too; the later
    // outline color likewise brings back that color's own alpha.
    markerPaint.color = markerInnerColor
    markerPaint.style = Paint.Style.FILL
    markerPaint.alpha = 100  // About 40% opaque.
    canvas.drawCircle(x, y, markerRadius * scale, markerPaint)
    markerPaint.color = markerOuterColor
    markerPaint.style = Paint.Style.STROKE
    canvas.drawCircle(x, y, markerRadius * scale, markerPaint)
  }

  override val preferredZOrder: Int get() = 50

  /**
   * Per-route snapshot of the projected waypoints plus a scratch array sized to hold every
   * segment's endpoints.
   */
  private class PrecomputedDrawInfo {
    // Waypoint locations are projected once per route change instead of on every draw.
    val routeWaypoints: List<Waypoint>
    /**
     * One projected point per waypoint, in waypoint order.
     */
    val routeProjected: MutableList<PointL>

    // Distance between each consecutive pair of waypoints.
    val waypointLegDistancesNm: FloatArray

    // For lines to be drawn from one point to the next.
    val routeSegmentHolder: FloatArray

    /**
     * Empty state used before any route has been received.
     */
    constructor() {
      routeWaypoints = emptyList()
      routeProjected = mutableListOf()
      waypointLegDistancesNm = FloatArray(0)
      routeSegmentHolder = FloatArray(0)
    }

    constructor(projection: Projection, waypoints: List<Waypoint>) {
      this.routeWaypoints = waypoints
      this.routeProjected = ArrayList(waypoints.size)

      // If there are zero points, or only one, this is zero length (thus FloatArray.size will be zero)
      this.waypointLegDistancesNm =
        if (waypoints.size > 1) FloatArray(waypoints.size - 1) else FloatArray(0)

      for (i in 0 until routeWaypoints.size) {
        val waypointA = routeWaypoints[i]
        routeProjected.add(projection.toProjectedPixels(waypointA.location, null))

        if (i < routeWaypoints.size - 1) {
          val waypointB = routeWaypoints[i + 1]
          waypointLegDistancesNm[i] = waypointA.location.distanceTo(waypointB.location)
        }
      }

      // Sized for n - 1 segments at four floats each, so 5 waypoints give 16; max keeps an empty
      // route at 0 instead of -4.
      routeSegmentHolder = FloatArray(max((routeProjected.size - 1) * 4, 0))  // x,y start + end
    }

    fun isNothingToDraw(): Boolean = routeProjected.size < 2
  }
}
