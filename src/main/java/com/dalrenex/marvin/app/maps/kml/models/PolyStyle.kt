/*
 * Parses a KML PolyStyle element into a PolyStyle, reading color, color mode, fill and outline
 * from child elements and skipping any other child.
 */
package com.dalrenex.marvin.app.maps.kml.models

import org.xmlpull.v1.XmlPullParser

/**
 * Polygon style (polygon geometries in a folder or with a placemark)
 *
 */
data class PolyStyle(
    override val id: String?,
    override val color: Int?,
    override val colorMode: ColorMode?,
    val fill: Boolean?,
    val outline: Boolean?
): ColorStyle(id, color, colorMode) {
  companion object {
    internal fun readPolyStyle(parser: XmlPullParser): PolyStyle {
      val id = parser.getAttributeValue(null, "id")
      var color: Int? = null
      var fill: Boolean? = null
      var outline: Boolean? = null
      var colorMode: ColorMode? = null

      val styleName = parser.name
      // Stops at the matching end tag, leaving the parser on it.
      while (!(parser.next() == XmlPullParser.END_TAG && parser.name == styleName)) {
        if (parser.eventType == XmlPullParser.START_TAG) {
          // colorMode is matched against the ColorMode constant names ignoring case; text matching
          // none, or null text, yields null. Fields whose elements are absent stay null.
          when (parser.name) {
            "color" -> color = parser.readText()?.parseKmlColor()
            "colorMode" -> colorMode = parser.readText().let { text ->
              ColorMode.values().find { it.name.equals(text, ignoreCase = true) }
            }
            "fill" -> fill = parser.readBoolean()
            "outline" -> outline = parser.readBoolean()
            else -> parser.skip()
          }
        }
      }

      return PolyStyle(id, color, colorMode, fill, outline)
    }
  }
}
