/*
 * Holds a 2-D point with a unit for each axis. readVec2 reads it from the current element's
 * attributes.
 */
package com.dalrenex.marvin.app.maps.kml.models

import org.xmlpull.v1.XmlPullParser

data class Vec2(
    val x: Double,
    val y: Double,
    val xUnits: Unit,
    val yUnits: Unit,
) {
    companion object {
        internal fun readVec2(parser: XmlPullParser): Vec2 {
            val xStr = parser.getAttributeValue(null, "x")
            val x = xStr?.toDouble()

            val yStr = parser.getAttributeValue(null, "y")
            val y = yStr?.toDouble()

            val xUnitsStr = parser.getAttributeValue(null, "xUnits")
            // The name match ignores case, so 'insetPixels' gives INSETPIXELS. A missing or
            // unrecognised value gives FRACTION.
            val xUnits = xUnitsStr?.let {
                Unit.entries.firstOrNull { unit -> unit.name.equals(it, ignoreCase = true) }
            } ?: Unit.FRACTION

            val yUnitsStr = parser.getAttributeValue(null, "yUnits")
            val yUnits = yUnitsStr?.let {
                Unit.entries.firstOrNull { unit -> unit.name.equals(it, ignoreCase = true) }
            } ?: Unit.FRACTION

            // Moves to the next start or end tag, skipping whitespace. When the element has no
            // children, this leaves the parser on its end tag.
            parser.nextTag()

            if (x == null || y == null) {
                throw KmlParseException("Failed to parse vec2: $x $y $xUnits $yUnits")
            }

            return Vec2(x, y, xUnits, yUnits)
        }
    }
}
