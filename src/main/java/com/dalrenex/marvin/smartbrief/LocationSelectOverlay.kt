/*
 * Turns a single map tap into a selection among point and ring locations, tested in list order. A
 * point matches when the tap lands in a square hit zone around its projected pixel, widened to
 * follow map rotation. A ring matches when the tapped geographic position lies within its radius
 * of the centre. The first match that is not already selected is written to the shared
 * SmartBriefSelectedItem and the tap is consumed; otherwise it is passed on.
 */
package com.dalrenex.marvin.smartbrief

import android.graphics.Point
import android.view.MotionEvent
import com.dalrenex.marvin.map.osmdroid.toLocation
import com.dalrenex.marvin.sensor.Location
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.RectL
import org.osmdroid.views.MapView
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlin.math.roundToLong

/**
 * Reports which location was clicked.
 *
 * @property locations The locations to decide from.
 * @property mapTouchHitZonePixels The screen radius around the touch point to detect locations
 * within touch precision.
 */
class LocationSelectOverlay(
    private val mode: SmartBriefMode,
    private val selectedItem: SmartBriefSelectedItem,
    private val locations: List<SelectableLocation>,
    private val mapTouchHitZonePixels: Float,
) : SmartBriefSelectableOverlay() {
    private val log: Logger = LoggerFactory.getLogger(LocationSelectOverlay::class.simpleName!!)

    override fun onSingleTapConfirmed(event: MotionEvent, mapView: MapView): Boolean {
        val projection = mapView.projection
        // Outside NOTAM mode, taps below zoom level 9 are ignored and passed on; in NOTAM mode
        // selection works at any zoom.
        if (mode != SmartBriefMode.NOTAM && projection.zoomLevel < 9) {
            return false
        }

        for (location in locations) {
            when (location) {
                is SelectablePoint -> {
                    val pointPixels = Point()
                    val touchZone = RectL()
                    val centralPixel = RectL()

                    val touchPixelX = event.x.roundToLong()
                    val touchPixelY = event.y.roundToLong()

                    projection.toPixels(GeoPoint(location.latitude, location.longitude), pointPixels)
                    // The hit-zone radius is truncated to whole pixels, so 24.7 becomes 24; with
                    // the point at pixel (100, 200) the square spans x 76..124 and y 176..224.
                    touchZone.bottom = pointPixels.y.toLong() + mapTouchHitZonePixels.toLong()
                    touchZone.top = pointPixels.y.toLong() - mapTouchHitZonePixels.toLong()
                    touchZone.left = pointPixels.x.toLong() - mapTouchHitZonePixels.toLong()
                    touchZone.right = pointPixels.x.toLong() + mapTouchHitZonePixels.toLong()

                    // Rotate the hit zone around the point to follow the map orientation
                    RectL.getBounds(
                        touchZone,
                        pointPixels.x.toLong(),
                        pointPixels.y.toLong(),
                        -mapView.mapOrientation.toDouble(),
                        centralPixel
                    )

                    // centralPixel holds the axis-aligned bounds of the rotated square, so at 45°
                    // the half-width grows from 24 to about 34 pixels.
                    if (centralPixel.contains(touchPixelX, touchPixelY)) {
                        // A location that is already selected does not end the loop, so a repeated
                        // tap can fall through to an overlapping location later in the list.
                        if (selectedItem.currentSelection?.item != location) {
                            log.debug("onSingleTapConfirmed point location with id ${location.id}")
                            selectedItem.currentSelection = SelectedItem(
                                item = location,
                                location = Location(location.latitude, location.longitude)
                            )
                            return true
                        }
                    }
                }
                is SelectableRing -> {
                    val clickLocation = projection.fromPixels(event.x.toInt(), event.y.toInt()).toLocation()
                    val locationCoord = Location(location.latitude, location.longitude)
                    // The tap must be strictly closer than radiusNm by distanceTo, so a tap
                    // exactly on the boundary does not select; the stored location is the ring
                    // centre, not the tap.
                    if (locationCoord.distanceTo(clickLocation) < location.radiusNm &&
                        selectedItem.currentSelection?.item != location
                    ) {
                        log.debug("onSingleTapConfirmed ring location with id ${location.id}")
                        selectedItem.currentSelection = SelectedItem(
                            item = location,
                            location = locationCoord,
                        )
                        return true
                    }
                }
            }
        }
        return false
    }
}
