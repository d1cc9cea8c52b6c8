/*
 * Holds a parsed file's point markers, drawable geometries and their combined bounding envelope.
 */
package com.dalrenex.marvin.app.maps.kml.models

import org.locationtech.jts.geom.Envelope

data class Kml(
	val placemarks: List<SinglePointInfo>,
	val geometries: List<MultiPointInfo>,
	val envelope: Envelope
)
