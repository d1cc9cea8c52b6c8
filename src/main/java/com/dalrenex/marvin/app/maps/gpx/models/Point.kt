package com.dalrenex.marvin.app.maps.gpx.models

import java.time.OffsetDateTime

/**
 * A waypoint, route point or track point. Any field may be missing from the file.
 */
data class Point(
    val latitude: Double?,
    val longitude: Double?,
    val time: OffsetDateTime?,
    val name: String?,
    val desc: String?,
)
