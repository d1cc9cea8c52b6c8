/*
 * Marks the given area as selected on the fragment's area overlay, then redraws the map.
 */
package com.dalrenex.marvin.smartbrief

internal class AreaSelectionHandler(private val fragment: SmartBriefMapFragment) {
    suspend operator fun invoke(area: Area?) {
        fragment.overlayStack.areas?.selectedItem = area
        fragment.mapView?.invalidate()
    }
}
