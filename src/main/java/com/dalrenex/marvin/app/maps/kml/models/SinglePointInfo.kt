package com.dalrenex.marvin.app.maps.kml.models

import org.locationtech.jts.geom.Coordinate

/**
 * Details of a single point: its id, name, position, icon and tint.
 */
data class SinglePointInfo(
    val id: String,
    val name: String?,
    val coordinate: Coordinate,
    val iconUrl: String?,
    val tint: Int?
)
