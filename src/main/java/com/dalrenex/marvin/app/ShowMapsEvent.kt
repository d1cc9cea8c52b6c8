package com.dalrenex.marvin.app

import com.dalrenex.marvin.sensor.LatLong

/**
 * Indicates that the maps page should be shown.
 */
data class ShowMapsEvent(
    /**
     * The latitude and longitude to place the map
     * center at.
     */
    val recenterMapLatLong: LatLong)
