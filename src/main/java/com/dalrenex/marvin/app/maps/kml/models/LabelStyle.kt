package com.dalrenex.marvin.app.maps.kml.models

import org.xmlpull.v1.XmlPullParser

/**
 * LabelStyle specifies how the name of a Feature is drawn.
 * A custom color, color mode, and scale for the label (name) can be specified.
 *
 * @param scale resizes the label.
 */
data class LabelStyle(
        override val id: String?,
        override val color: Int?,
        override val colorMode: ColorMode?,
        val scale: Double?): ColorStyle(id, color, colorMode) {
    companion object {
        /**
         * Expects the parser on the opening tag and leaves it on the matching end tag. The id is
         * null when the attribute is absent.
         */
        internal fun readLabelStyle(parser: XmlPullParser): LabelStyle {
            val id = parser.getAttributeValue(null, "id")
            var color: Int? = null
            var colorMode: ColorMode? = null
            var scale: Double? = null

            val startName = parser.name
            while (parser.next() != XmlPullParser.END_TAG || parser.name != startName) {
                if (parser.eventType == XmlPullParser.START_TAG) {
                    // A repeated child element overwrites the earlier value. A colorMode that
                    // matches no ColorMode name, ignoring case, becomes null instead of failing.
                    when (parser.name) {
                        "color" -> { color = readText(parser)?.let { parseKmlColor(it) } }
                        "colorMode" -> { colorMode = readText(parser)?.let { item -> ColorMode.values().firstOrNull { it.name.equals(item, true) } } }
                        "scale" -> { scale = readDouble(parser) }
                        else -> skip(parser)
                    }
                }
            }

            return LabelStyle(id, color, colorMode, scale)
        }
    }
}
