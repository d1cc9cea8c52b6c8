package com.dalrenex.marvin.app.maps.gpx.models

/**
 * An ordered list of points leading to a destination.
 */
data class Route(
    val name: String?,
    val points: List<Point>,
)
