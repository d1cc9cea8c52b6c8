/*
 * Holds a KML LineStyle's id, color, color mode and width, and builds one from a pull parser
 * sitting on its start tag. The reader walks child elements, keeps the last value seen for each
 * known child, and skips unknown ones; a color mode that matches no enum name, ignoring case,
 * becomes null.
 */
package com.dalrenex.marvin.app.maps.kml.models

import org.xmlpull.v1.XmlPullParser

/**
 * LineStyle specifies the drawing style (color, color mode, and line width) for all line geometry.
 *
 * @param width is the drawn width of the line.
 */
data class LineStyle(
        override val id: String?,
        override val color: Int?,
        override val colorMode: ColorMode?,
        val width: Double?): ColorStyle(id, color, colorMode) {
    companion object {
        internal fun readLineStyle(parser: XmlPullParser): LineStyle {
            val id = parser.getAttributeValue(null, "id")
            var color: Int? = null
            var colorMode: ColorMode? = null
            var width: Double? = null

            val startName = parser.name
            // Stops only on an end tag named like the opening tag, so the parser is left on this
            // element's own end tag.
            while (parser.next() != XmlPullParser.END_TAG || parser.name != startName) {
                if (parser.eventType == XmlPullParser.START_TAG) {
                    when (parser.name) {
                        "color" -> { color = readText(parser)?.let { parseKmlColor(it) } }
                        "colorMode" -> { colorMode = readText(parser)?.let { item -> ColorMode.values().firstOrNull { it.name.equals(item, true) } } }
                        "width" -> { width = readDouble(parser) }
                        else -> skip(parser)
                    }
                }
            }

            return LineStyle(id, color, colorMode, width)
        }
    }
}
