package com.dalrenex.marvin.app.maps

// z-order of various map layers in the map view
private const val Z_ORDER_PACKAGED_MAP = 1
/**
 * Packaged 1, cached OSM 2, foreground 3, baked 4; values stay distinct.
 */
private const val Z_ORDER_CACHED_OSM_MAP = 2
private const val Z_ORDER_FOREGROUND_MAP = 3
private const val Z_ORDER_BAKED_MAP = 4
