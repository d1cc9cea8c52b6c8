/*
 * Draws one drawable centred on a fixed latitude and longitude on an osmdroid map and reports taps
 * on it. Drawing projects the point once, converts it to screen pixels for the current zoom, and
 * sizes the icon from a metres-to-pixels scale. The bounds set on the drawable during drawing are
 * what the tap handler hit-tests against.
 */
package com.dalrenex.marvin.smartbrief

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import com.dalrenex.marvin.sensor.Location
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.PointL
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import org.osmdroid.views.overlay.Overlay
import org.slf4j.LoggerFactory

private val log = LoggerFactory.getLogger("IconPointOverlay")

class IconPointOverlay<T : Any>(
    private val item: T,
    private val latitude: Double,
    private val longitude: Double,
    private val drawable: Drawable? = null
) : Overlay() {

    /**
     * Fired when the item's icon is tapped on the map
     */
    var itemSelectedListener: ((T, Location) -> Unit)? = null

    // Cache projected location to reduce duplicate work
    private var projected: Boolean = false
    private val projectedPoint: PointL = PointL()

    override fun draw(c: Canvas, projection: Projection) {
        // Below zoom level 2 nothing is drawn, and the bounds from the last draw stay in place.
        if (projection.zoomLevel < 2) {
            // Don't render when zoomed out too far
            return
        }

        // Projected pixels do not depend on the current zoom, so one projection is cached and
        // reused on every draw.
        if (!projected) {
            // Lazily project location
            projection.toProjectedPixels(latitude, longitude, projectedPoint)
            projected = true
        }

        val powerDifference = projection.projectedPowerDifference
        val left = projection.getFloatXPixelsFromProjected(projectedPoint.x, powerDifference)
        val top = projection.getFloatYPixelsFromProjected(projectedPoint.y, powerDifference)

        if (drawable != null) {
            val scale = projection.metersToEquatorPixels(1500.0f)
            // These are half-extents. For example, a 48px-wide drawable at scale 2 gives 48/2*2 =
            // 48, which is then clamped to 16..64, so the icon is 32 to 128 pixels across.
            val width = (drawable.intrinsicWidth / 2 * scale).toInt()
                .coerceIn(16..64)
            val height = (drawable.intrinsicHeight / 2 * scale).toInt()
                .coerceIn(16..64)

            drawable.setBounds(
                left.toInt() - width,
                top.toInt() - height,
                left.toInt() + width,
                top.toInt() + height
            )
            drawable.draw(c)
        }
    }

    override fun onSingleTapConfirmed(event: MotionEvent, mapView: MapView): Boolean {
        if (itemSelectedListener == null) {
            return false
        }

        // The listener receives the tapped geographic position, while the hit test uses the raw
        // screen pixels.
        val tappedPoint = mapView.projection.fromPixels(event.x.toInt(), event.y.toInt()) as GeoPoint
        val location = Location(tappedPoint.latitude, tappedPoint.longitude)
        val dLat = tappedPoint.latitude - latitude
        val dLon = tappedPoint.longitude - longitude
        val geoPointBounds = drawable?.bounds
        val inBounds =
            geoPointBounds?.contains(
                event.x.toInt(),
                event.y.toInt()
            ) ?: false
        log.debug("onSingleTapConfirmed dLat={}, dLon={} inBounds={}",dLat, dLon, inBounds)
        if (inBounds) {
            itemSelectedListener?.invoke(item, location)
            return true
        }

        return false
    }

}
