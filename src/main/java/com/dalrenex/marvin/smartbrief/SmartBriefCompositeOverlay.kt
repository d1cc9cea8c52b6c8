/*
 * Groups child overlays into one overlay. draw paints each child in insertion order, so later
 * children appear above earlier ones. A confirmed single tap goes to the children in that same
 * order until one reports it handled. Adding or clearing children requests a redraw through
 * invalidateIfAttached.
 */
package com.dalrenex.marvin.smartbrief

import android.graphics.Canvas
import android.view.MotionEvent
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Draws a set of child overlays as one overlay and passes single taps to them until one consumes it.
 */
class SmartBriefCompositeOverlay : AttachableOverlay() {
  private val log: Logger = LoggerFactory.getLogger(SmartBriefCompositeOverlay::class.simpleName!!)
  private val overlays = mutableListOf<Overlay>()
  override val preferredZOrder = 10

  override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
    super.draw(canvas, mapView, shadow)
    for (overlay in overlays) {
      // Children get the map's current projection rather than the map view.
      overlay.draw(canvas, mapView.projection)
    }
  }

  fun addOverlay(overlay: Overlay) {
    log.debug("addOverlay overlay={}", overlay)
    overlays += overlay
    invalidateIfAttached()
  }

  fun removeOverlays() {
    log.debug("removeOverlays")
    overlays.clear()
    invalidateIfAttached()
  }

  /**
   * Tap order matches draw order, so the bottom-most child gets the first claim.
   */
  override fun onSingleTapConfirmed(e: MotionEvent, mapView: MapView): Boolean {
    for (overlay in overlays) {
      if (overlay.onSingleTapConfirmed(e, mapView)) {
        return true
      }
    }
    return false
  }
}
