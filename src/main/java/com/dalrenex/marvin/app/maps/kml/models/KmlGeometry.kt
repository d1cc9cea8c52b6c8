package com.dalrenex.marvin.app.maps.kml.models

import com.dalrenex.jts.geometryFactory
import com.dalrenex.marvin.app.maps.kml.toJtsLineString
import com.dalrenex.marvin.app.maps.kml.toJtsLinearRing
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.MultiPolygon
import org.locationtech.jts.geom.Polygon
import org.xmlpull.v1.XmlPullParser

/**
 * Only areas are filled; lines and rings are drawn as outlines.
 */
val Geometry.supportsFill: Boolean
    get() = this is Polygon || this is MultiPolygon

/**
 * Reads a Point element; x is the longitude and y the latitude. A Point without coordinates
 * fails with [KmlParseException].
 */
internal fun readPoint(parser: XmlPullParser): Coordinate =
    readCoordinatesOf(parser).firstOrNull() ?: throw KmlParseException("Point has no coordinates")

/**
 * Reads a LineString element. Fewer than two points fail with [KmlParseException].
 */
internal fun readLineString(parser: XmlPullParser): LineString {
    val coordinates = readCoordinatesOf(parser)
    if (coordinates.size < 2) throw KmlParseException("LineString needs 2 points, found ${coordinates.size}")
    return coordinates.toJtsLineString()
}

/**
 * Reads a LinearRing element, closing it if the last point is not the first. A ring of fewer
 * than three distinct points fails with [KmlParseException].
 */
internal fun readLinearRing(parser: XmlPullParser): LinearRing = toLinearRing(readCoordinatesOf(parser))

/**
 * Reads a Polygon element: the outer boundary and any inner boundaries as holes. A Polygon
 * without an outer boundary gives null.
 */
internal fun readPolygon(parser: XmlPullParser): Polygon? {
    var shell: LinearRing? = null
    val holes = mutableListOf<LinearRing>()
    parser.whileInCurrentTag {
        when (it.name) {
            "outerBoundaryIs" -> shell = readBoundary(it)
            "innerBoundaryIs" -> readBoundary(it)?.let { hole -> holes.add(hole) }
            else -> skip(it)
        }
    }
    return shell?.let { geometryFactory.createPolygon(it, holes.toTypedArray()) }
}

private fun readBoundary(parser: XmlPullParser): LinearRing? {
    var ring: LinearRing? = null
    parser.whileInCurrentTag {
        when (it.name) {
            "LinearRing" -> ring = readLinearRing(it)
            else -> skip(it)
        }
    }
    return ring
}

private fun toLinearRing(coordinates: List<Coordinate>): LinearRing {
    val closed = if (coordinates.isNotEmpty() && coordinates.first().equals2D(coordinates.last())) {
        coordinates
    } else {
        coordinates + coordinates.take(1)
    }
    if (closed.size < 4) throw KmlParseException("LinearRing needs 3 distinct points, found ${closed.size - 1}")
    return closed.toJtsLinearRing()
}

/**
 * Reads the coordinates child of a geometry element, from its start tag to its end tag.
 */
private fun readCoordinatesOf(parser: XmlPullParser): List<Coordinate> {
    var coordinates = emptyList<Coordinate>()
    parser.whileInCurrentTag {
        when (it.name) {
            "coordinates" -> coordinates = parseCoordinates(readText(it).orEmpty())
            else -> skip(it)
        }
    }
    return coordinates
}

/**
 * Parses "lon,lat[,alt]" tuples separated by blanks. A tuple without two numbers fails with
 * [KmlParseException].
 */
private fun parseCoordinates(text: String): List<Coordinate> =
    text.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.map { tuple ->
        val values = tuple.split(',').map {
            it.trim().toDoubleOrNull() ?: throw KmlParseException("Bad coordinate: $tuple")
        }
        if (values.size < 2) throw KmlParseException("Bad coordinate: $tuple")
        if (values.size > 2) Coordinate(values[0], values[1], values[2]) else Coordinate(values[0], values[1])
    }
