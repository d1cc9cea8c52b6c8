/*
 * Placemark overlay that, when a single tap hits a placemark, opens the closest-waypoints dialog
 * for the tap location. The search radius is derived from a fixed pixel zone, so it covers more
 * ground at lower zoom levels.
 */
package com.dalrenex.marvin.app.maps.waypoint

import android.content.Context
import android.view.MotionEvent
import com.dalrenex.marvin.map.R
import com.dalrenex.marvin.map.placemark.PlacemarkOverlay
import com.dalrenex.marvin.map.placemark.PlacemarkProvider
import com.dalrenex.marvin.sensor.Location
import org.osmdroid.views.MapView

class MapsPlacemarkOverlay(context: Context, placemarkProviders: Set<@JvmSuppressWildcards PlacemarkProvider>) : PlacemarkOverlay(context, placemarkProviders) {
    private val mapTouchSearchZonePixels = context.resources.getDimensionPixelSize(R.dimen.map_touch_search_zone)

    override fun onSingleTapConfirmed(e: MotionEvent, mapView: MapView): Boolean {
        val projection = mapView.projection
        // Returning true consumes the tap. Returning false leaves it to other overlays.
        return if (wasPlacemarkClicked(projection, e)) {
            val touchLocation = toLocation(e)
            val touchRadiusLocation = toLocation(
                e.x.toInt() + mapTouchSearchZonePixels,
                e.y.toInt() + mapTouchSearchZonePixels
            )
            // The offset point is shifted by the zone in both x and y, so the radius is the
            // geographic length of the zone's diagonal, about 1.41 times the zone, at the current
            // zoom.
            val touchRadius = touchLocation.distanceTo(touchRadiusLocation)
            // insetCenter is passed as the map center.
            showClosestWaypointsDialog(toLocation(e), insetCenter, touchRadius.toInt())
            true
        } else {
            false
        }
    }

    private fun showClosestWaypointsDialog(touchLocation: Location, mapCenter: Location, touchRadius: Int) {
        // The dialog is shown only while the overlay is attached.
        if (isAttached) {
            ClosestWaypointsDialogFragment.show(
                activity,
                touchLocation,
                mapCenter,
                touchRadius,
                true,
                true
            )
        }
    }
}
