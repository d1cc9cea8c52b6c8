package com.dalrenex.marvin.app.maps.gpx.models

/**
 * Track points that are logically connected in order.
 */
data class TrackSegment(
    val points: List<Point>,
)
