@file:JvmName("KmlToJtsKt")

package com.dalrenex.marvin.app.maps.kml

import com.dalrenex.jts.geometryFactory
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.LinearRing

/**
 * Convert this list of coordinates into a JTS [LineString].
 */
fun List<Coordinate>.toJtsLineString(): LineString = geometryFactory.createLineString(toTypedArray())

/**
 * Convert this list of coordinates into a JTS [LinearRing].
 */
fun List<Coordinate>.toJtsLinearRing(): LinearRing = geometryFactory.createLinearRing(toTypedArray())
