/*
 * Holds only data: an id, an optional name, a geometry with its envelope, stroke and fill colors,
 * stroke width, and outline and fill flags.
 */
package com.dalrenex.marvin.app.maps.kml.models

import org.locationtech.jts.geom.Envelope
import org.locationtech.jts.geom.Geometry

data class MultiPointInfo(
    val id: String,
    val name: String?,
    val envelope: Envelope,
    val geometry: Geometry,
    val strokeColor: Int,
    val strokeWidth: Float,
    val fillColor: Int,
    val drawOutline: Boolean,
    val drawFill: Boolean
)
