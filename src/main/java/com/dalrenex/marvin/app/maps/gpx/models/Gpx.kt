package com.dalrenex.marvin.app.maps.gpx.models

/**
 * The contents of a GPX file: loose waypoints, routes and tracks, each in document order.
 */
data class Gpx(
    val waypoints: List<Point>,
    val routes: List<Route>,
    val tracks: List<Track>,
)
