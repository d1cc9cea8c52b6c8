/*
 * Holds the highest zoom level that OsmDroidMapView allows on the map.
 */
package com.dalrenex.marvin.map.osmdroid

const val MAX_ZOOM_LEVEL = 18.0
