package com.dalrenex.marvin.smartbrief

import com.dalrenex.jts.geometryFactory
import com.dalrenex.marvin.logging.logger
import com.dalrenex.marvin.model.GeoPath
import com.dalrenex.marvin.model.MutableGeoPath
import org.locationtech.jts.geom.CoordinateList
import org.locationtech.jts.geom.CoordinateXY
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.Polygon

private val log = logger("ShapeParsing")

/** Parse a shape string and convert it into a geopath. Multiple polygons and holes in a polygon supported. */
fun parseShapeToGeoPath(shape: String): GeoPath {
    return parsePathCommands(shape, closePathWithLine = true)
}

/** Parse a line string and convert it into a geopath. */
fun parseLineToGeoPath(path: String): GeoPath {
    return parsePathCommands(path, closePathWithLine = false)
}

/**
 * M starts a contour, G adds a point, E closes with a line and ends it, ';' ends without closing,
 * P is ignored. params[0] is latitude, params[1] longitude.
 */
private fun parsePathCommands(input: String, closePathWithLine: Boolean): MutableGeoPath {
    val path = MutableGeoPath(false)
    PathParser(input).parse { command, params ->
        when (command) {
            'M' -> {
                // Each M begins its own contour, so several polygons or holes stay separate.
                path.beginContour()
                val latitude = params[0].toFloat()
                val longitude = params[1].toFloat()
                path.lineTo(latitude, longitude)
            }
            'G' -> {
                val latitude = params[0].toFloat()
                val longitude = params[1].toFloat()
                path.lineTo(latitude, longitude)
            }
            'E' -> {
                path.closeContourWithLine()
                path.endContour()
            }
            ';' -> {
                path.endContour()
            }
            'P' -> {
                log.trace("GeoPath doesn't support 'P' (params: {})", params)
            }
            else -> log.warn("Unknown command: $command")
        }
    }

    // Input may stop without E or ';'. The open contour is still ended here, and it gets a closing
    // line only for shapes.
    if (path.isInContour()) {
        if (closePathWithLine) {
            path.closeContourWithLine()
        }

        path.endContour()
    }

    return path
}

/** Parse a line string and convert it into a JTS linestring. */
fun parseLineToJtsLineString(path: String): LineString {
    return parsePathCommandsToJts<LineString>(path)
}

/** Parse a shape string and convert it into a JTS polygon. Multiple polygons and holes in a polygon not supported. */
fun parseShapeToJtsPolygon(shape: String): Polygon {
    return parsePathCommandsToJts<Polygon>(shape)
}

/** Parse a shape string and return the coordinates of its point commands as a JTS coordinate list. */
fun parseShapeToJtsCoordinateList(path: String): CoordinateList {
    return parsePathCommandsToJts<CoordinateList>(path)
}

/**
 * Collect the boundary coordinates (closing each ring) and the distinct point coordinates of a path string,
 * and build the requested JTS type from them.
 */
private inline fun <reified T> parsePathCommandsToJts(path: String): T {
    val coords = arrayListOf<CoordinateXY>()
    val pointCoords = arrayListOf<CoordinateXY>()
    PathParser(path).parse { command, params ->
        when (command) {
            'M' -> {
                // JTS uses x for longitude and y for latitude, so the two params are swapped.
                val coordinate = CoordinateXY(params[1].toDouble(), params[0].toDouble())
                // A point equal to the previous one is added only once.
                if (coordinate != coords.lastOrNull()) {
                    coords.add(coordinate)
                }
            }
            'G' -> {
                val coordinate = CoordinateXY(params[1].toDouble(), params[0].toDouble())
                if (coordinate != coords.lastOrNull()) {
                    coords.add(coordinate)
                }
            }
            'E' -> {
                // One list holds the whole input, so the ring is closed back to the very first
                // point. It is closed only after three or more points and when not already closed.
                if (coords.size >= 3 && coords.first() != coords.last()) {
                    coords.add(coords[0])
                }
            }
            ';' -> {
                if (coords.size >= 3 && coords.first() != coords.last()) {
                    coords.add(coords[0])
                }
            }
            'P' -> {
                val coordinate = CoordinateXY(params[1].toDouble(), params[0].toDouble())
                // Point coordinates stay unique across the whole input, not just against the
                // previous one.
                if (coordinate !in pointCoords) {
                    pointCoords.add(coordinate)
                }
            }
            else -> log.warn("Unknown command: $command")
        }
    }

    // T is reified, so its class picks the result. Any other type throws IllegalArgumentException.
    return when (T::class) {
        LineString::class -> geometryFactory.createLineString(coords.toTypedArray())
        Polygon::class -> geometryFactory.createPolygon(coords.toTypedArray())
        CoordinateList::class -> CoordinateList(pointCoords.toTypedArray())
        else -> throw IllegalArgumentException("${T::class} not supported")
    } as T
}
