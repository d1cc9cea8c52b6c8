package com.dalrenex.marvin.smartbrief

import android.view.MotionEvent
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay

/**
 * onSingleTapUp is final and returns false, so subclasses can never consume taps.
 */
abstract class SmartBriefSelectableOverlay: Overlay() {
    // Taps are never consumed by this overlay
    final override fun onSingleTapUp(event: MotionEvent?, view: MapView?): Boolean {
        return false
    }
}
