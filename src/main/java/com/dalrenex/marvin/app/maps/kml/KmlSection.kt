package com.dalrenex.marvin.app.maps.kml

/**
 * A group of KML overlays under one heading, such as a region, the user's imports or the bundled
 * assets. Sections with equal names are equal.
 */
data class KmlSection(val name: String)
