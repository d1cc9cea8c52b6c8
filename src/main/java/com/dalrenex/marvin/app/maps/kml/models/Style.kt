/*
 * Builds a Style from an XML pull parser. readStyle walks the children of the current Style
 * element and passes each known sub-style element to its own reader. It skips all other children,
 * then packs the results into a value that shares the sealed StyleSelector base with StyleMap.
 */
package com.dalrenex.marvin.app.maps.kml.models

import org.xmlpull.v1.XmlPullParser

data class Style(
    override val id: String?,
    val iconStyle: IconStyle?,
    val labelStyle: LabelStyle?,
    val lineStyle: LineStyle?,
    val polyStyle: PolyStyle?,
) : StyleSelector(id) {
    companion object {
        /**
         * Parses a KML Style element (must just be called after reading a Style start tag)
         * @param parser XmlPullParser, starting after Style start tag
         * @return Style
         */
        internal fun readStyle(parser: XmlPullParser): Style {
            // Null when the Style element has no id attribute.
            val id = parser.getAttributeValue(null, "id")

            var iconStyle: IconStyle? = null
            var labelStyle: LabelStyle? = null
            var lineStyle: LineStyle? = null
            var polyStyle: PolyStyle? = null

            // Keeps the start tag's name so the loop stops only at the matching end tag, not at
            // the end tags of nested children.
            val endTag = parser.name
            while (parser.next() != XmlPullParser.END_TAG || parser.name != endTag) {
                // skip out-of-order end tags
                if (parser.eventType == XmlPullParser.START_TAG) {
                    // Each reader consumes its element's subtree. A repeated child replaces the
                    // earlier value, and absent children stay null.
                    when (parser.name) {
                        "IconStyle" -> iconStyle = IconStyle.readIconStyle(parser)
                        "LabelStyle" -> labelStyle = LabelStyle.readLabelStyle(parser)
                        "LineStyle" -> lineStyle = LineStyle.readLineStyle(parser)
                        "PolyStyle" -> polyStyle = PolyStyle.readPolyStyle(parser)
                        else -> {
                            skip(parser)
                        }
                    }
                }
            }

            return Style(id, iconStyle, labelStyle, lineStyle, polyStyle)
        }
    }
}
