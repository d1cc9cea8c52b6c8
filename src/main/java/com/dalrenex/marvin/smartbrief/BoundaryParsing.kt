/*
 * Turns path command strings into geometry, either the app's GeoPath or a JTS Polygon or
 * LineString. PathParser walks the string and hands each command letter with its numeric
 * parameters to a callback. 'M' starts a contour, 'G' adds a point, and 'E' or ';' finish the
 * contour. Unknown letters are logged and skipped. The JTS variants swap the two parameters, so
 * the second parameter becomes x and the first becomes y, while the GeoPath variants pass them in
 * their given order.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.jts.geometryFactory
import com.dalrenex.marvin.logging.logger
import com.dalrenex.marvin.model.GeoPath
import com.dalrenex.marvin.model.MutableGeoPath
import org.locationtech.jts.geom.CoordinateXY
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.Polygon

private val log = logger("BoundaryParsing")

/**
 * Parses a boundary string and returns it as a `GeoPath`, closing any contour left open.
 */
fun parseBoundaryToGeoPath(path: String): GeoPath {
    // With requireClosedPolygon set, a contour the string leaves open gets a closing segment
    // before it is ended.
    return parsePathCommands(path, requireClosedPolygon = true)
}

/**
 * Accepts the same commands as the boundary parser, but a contour still open at the end is ended
 * without a closing segment.
 */
fun parseLineToGeoPath(path: String): GeoPath {
    return parsePathCommands(path, requireClosedPolygon = false)
}

private fun parsePathCommands(commands: String, requireClosedPolygon: Boolean): MutableGeoPath {
    val output = MutableGeoPath(windingOrderCounterClockwise = false)
    PathParser(commands).parse { command, params ->
        when (command) {
            'M' -> {
                // 'M' ends nothing itself; it begins a new contour and places its first point from
                // the first two parameters.
                output.beginContour()
                output.lineTo(params[0], params[1])
            }
            'G' -> {
                output.lineTo(params[0], params[1])
            }
            'E' -> {
                // 'E' draws a segment back to the contour's start before ending it, while ';' ends
                // the contour without that segment.
                output.closeContourWithLine()
                output.endContour()
            }
            ';' -> {
                output.endContour()
            }
            else -> {
                log.warn("Unknown command: $command")
            }
        }
    }
    // Input that stops without 'E' or ';' leaves a contour open. It is always ended here, so the
    // returned path never holds an open contour.
    if (output.isInContour()) {
        if (requireClosedPolygon) {
            output.closeContourWithLine()
        }
        output.endContour()
    }

    return output
}

/**
 * Parses a polygon string, eg "M41 148 G40 149 E", and returns it as a JTS polygon.
 */
fun parseBoundaryToJtsPolygon(path: String): Polygon {
    val output = mutableListOf<CoordinateXY>()
    PathParser(path).parse { command, params ->
        when (command) {
            'M' -> {
                // Parameters are swapped, so "M41 148" becomes the point x=148, y=41.
                output.add(CoordinateXY(params[1].toDouble(), params[0].toDouble()))
            }
            'G' -> {
                output.add(CoordinateXY(params[1].toDouble(), params[0].toDouble()))
            }
            'E' -> {
                // 'E' and ';' both repeat the first point to close the ring. There is only one
                // list, so a later 'M' keeps adding to the same ring. An 'E' before any point
                // throws IndexOutOfBoundsException.
                output.add(output[0])
            }
            ';' -> {
                output.add(output[0])
            }
            else -> {
                log.warn("Unknown command: $command")
            }
        }
    }

    // JTS builds a LinearRing from these points and rejects it if it is not closed or has too few
    // points.
    return geometryFactory.createPolygon(output.toTypedArray())
}

/**
 * Parses a line string, eg "G41 148 G40 149", and returns it as a JTS line string.
 */
fun parseLineToJtsLineString(path: String): LineString {
    val output = mutableListOf<CoordinateXY>()
    PathParser(path).parse { command, params ->
        when (command) {
            'M' -> {
                output.add(CoordinateXY(params[1].toDouble(), params[0].toDouble()))
            }
            'G' -> {
                output.add(CoordinateXY(params[1].toDouble(), params[0].toDouble()))
            }
            'E' -> {
                // Repeating the first point makes the line end where it began.
                output.add(output[0])
            }
            ';' -> {
                output.add(output[0])
            }
            else -> {
                log.warn("Unknown command: $command")
            }
        }
    }
    return geometryFactory.createLineString(output.toTypedArray())
}

private inline fun <reified T : Geometry> parsePathCommandsToJts(s: String): T {
    val output = mutableListOf<CoordinateXY>()
    PathParser(s).parse { command, params ->
        when (command) {
            'M' -> {
                output.add(CoordinateXY(params[1].toDouble(), params[0].toDouble()))
            }
            'G' -> {
                output.add(CoordinateXY(params[1].toDouble(), params[0].toDouble()))
            }
            'E' -> {
                output.add(output[0])
            }
            ';' -> {
                output.add(output[0])
            }
            else -> {
                log.warn("Unknown command: $command")
            }
        }
    }

    return when (T::class.java) {
        else -> {
            throw IllegalArgumentException("${T::class.java} not supported")
        }
    }
}
