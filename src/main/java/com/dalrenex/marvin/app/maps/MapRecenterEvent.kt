/*
 * Map recenter target, where zoomLevel defaults to null when the caller gives no zoom.
 */
package com.dalrenex.marvin.app.maps

import com.dalrenex.marvin.sensor.LatLong

data class MapRecenterEvent(val latLong: LatLong, val zoomLevel: Double? = null)
