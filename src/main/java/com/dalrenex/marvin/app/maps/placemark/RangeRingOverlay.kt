/*
 * Draws waypoint range rings as circles on an osmdroid map. When the overlay is attached, it
 * subscribes to the ring table, keeps only enabled rings that have both coordinates, and
 * precomputes a geographic bounding box for each. It then stores that list and requests a redraw.
 * On each frame, draw reads the stored list on the main thread and skips rings that are too small
 * or out of view. It draws each remaining ring with shared paints and reusable point buffers, so
 * nothing is allocated per ring.
 */
package com.dalrenex.marvin.app.maps.placemark

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point

import com.dalrenex.android.adjustAlpha
import com.dalrenex.marvin.app.settings.user.UserDatabase
import com.dalrenex.marvin.app.settings.waypoints.RingStyle
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.map.osmdroid.intersects
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import com.dalrenex.marvin.map.osmdroid.overlays.Overlays
import com.dalrenex.marvin.map.osmdroid.toGeoBoundingBox
import com.dalrenex.marvin.model.Location
import com.dalrenex.marvin.model.computeOffset
import com.dalrenex.marvin.util.Conversions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.osmdroid.util.BoundingBox
import org.osmdroid.util.PointL
import org.osmdroid.views.MapView

class RangeRingOverlay(
    private val userDatabase: UserDatabase
) : AttachableOverlay() {
    private val rangeRingStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val rangeRingFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    /**
     * These scratch buffers are overwritten for every ring during draw: projected holds the
     * projected pixel and screenPoint holds the resulting canvas position.
     */
    private val projected = PointL()
    private val screenPoint = Point()

    /**
     * The subscription replaces this list wholesale on the main thread, which is the thread draw
     * reads it on; it stays empty until the first emission arrives.
     */
    private var rangeRingDrawInfos: List<RangeRingDrawInfo> = emptyList()

    override fun attach(mapView: OsmDroidMapView) {
        super.attach(mapView)

        // distinctUntilChanged drops an emission equal to the previous one, so unchanged ring data
        // does not rebuild the boxes or trigger a redraw.
        userDatabase.rangeRingDao().all()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { rangeRings ->
                rangeRingDrawInfos = rangeRings.filter { it.enabled }
                    .mapNotNull {
                        val latitude = it.waypointLat
                        val longitude = it.waypointLon
                        // A ring whose waypoint lacks either coordinate is dropped rather than
                        // drawn at a default position.
                        if (latitude == null || longitude == null) {
                            return@mapNotNull null
                        }

                        val location = Location.fromLatLong(latitude, longitude)
                        // Ring radius in meters (size is in nautical miles)
                        val meters = it.size * 1852.0
                        // Offsetting the centre by the radius at bearings 0, 90, 180 and 270 gives
                        // the north, east, south and west edges; for example, a 5 nm ring offsets
                        // 9260 m in each direction.
                        val topEdge = location.computeOffset(meters, 0.0).latitude
                        val rightEdge = location.computeOffset(meters, 90.0).longitude
                        val bottomEdge = location.computeOffset(meters, 180.0).latitude
                        val leftEdge = location.computeOffset(meters, 270.0).longitude
                        // BoundingBox takes its edges in north, east, south, west order, which
                        // matches the four values above.
                        val boundingBox = BoundingBox(topEdge, rightEdge, bottomEdge, leftEdge)

                        RangeRingDrawInfo(location, it.color, it.style, it.size, boundingBox.toGeoBoundingBox())
                    }

                // This redraw lets the new ring list appear without waiting for the map to move.
                invalidateIfAttached()
            }
            .autoDispose()
    }

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        super.draw(canvas, mapView, shadow)

        if (shadow || rangeRingDrawInfos.isEmpty()) {
            return
        }

        val projection = mapView.projection
        val boundingBox = mapView.boundingBox.toGeoBoundingBox()
        val zoomLevel = projection.zoomLevel

        // The stroke width scales with zoom through the shared feature draw scale instead of
        // staying a fixed 12 px.
        rangeRingStrokePaint.strokeWidth = 12f * Overlays.getFeaturesDrawScale(zoomLevel)

        return rangeRingDrawInfos.forEach { drawInfo ->
            val points = drawInfo.location
            val latitude = points.latitude
            val longitude = points.longitude
            // The radius in pixels is one nautical mile's pixel length at the ring's latitude
            // times sizeNm; for example, at 20 px per nm a 5 nm ring gets a 100 px radius.
            val radiusPoints = drawInfo.sizeNm * projection.metersToPixels(Conversions.nauticalMilesToMeters(1f), latitude, zoomLevel)
            // A ring is skipped when its radius is 8 px or less, or when its precomputed box does
            // not intersect the visible area.
            if (radiusPoints <= 8f || !boundingBox.intersects(drawInfo.boundingBox)) {
                return@forEach
            }

            rangeRingStrokePaint.color = drawInfo.color
            // The fill uses the ring colour passed through adjustAlpha(0.33f), so it is a fainter
            // version of the outline.
            rangeRingFillPaint.color = drawInfo.color.adjustAlpha(0.33f)

            // The centre is converted in two steps: geographic coordinates to projected pixels,
            // then projected pixels to canvas coordinates in screenPoint.
            projection.toProjectedPixels(latitude, longitude, projected)
            projection.toPixelsFromProjected(projected, screenPoint)

            // Only FILLED rings get a fill, and it is drawn before the stroke so the outline stays
            // on top.
            if (drawInfo.style == RingStyle.FILLED) {
                canvas.drawCircle(screenPoint.x.toFloat(), screenPoint.y.toFloat(), radiusPoints, rangeRingFillPaint)
            }

            canvas.drawCircle(screenPoint.x.toFloat(), screenPoint.y.toFloat(), radiusPoints, rangeRingStrokePaint)
        }
    }

    override fun getPreferredZOrder(): Int {
        return 5
    }
}
