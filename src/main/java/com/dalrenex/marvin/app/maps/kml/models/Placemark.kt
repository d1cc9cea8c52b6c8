/*
 * Parses a KML placemark element from an XmlPullParser into an immutable Placemark holding its
 * text fields, styles, extended data, point coordinates, shape geometries and a bounding envelope.
 * readPlacemark checks heap headroom, walks child elements until the placemark's own end tag, and
 * hands each known child to its reader while skipping the rest. MultiGeometry children are
 * flattened recursively by readMultiGeometry, and the envelope is built last from everything
 * collected.
 */
package com.dalrenex.marvin.app.maps.kml.models

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Envelope
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.Polygon
import org.xmlpull.v1.XmlPullParser

/**
 * A Feature with geometry data.
 *
 * Reading checks the available heap first, so that large files fail with a
 * [KmlLowMemoryException] instead of running out of memory.
 */
data class Placemark(
    override val id: String?,
    override val name: String?,
    override val description: String?,
    override val extendedData: ExtendedData?,
    override val styles: List<StyleSelector>,
    override val styleId: String?,
    val envelope: Envelope,
    val geometries: List<Geometry>,
    val coordinates: List<Coordinate>,
) : Feature(id, name, description, extendedData, styles, styleId) {
  companion object {
    /**
     * Ten MiB (10,485,760 bytes) of heap the runtime may still claim; below this, reading is
     * refused.
     */
    private const val LOW_MEMORY_THRESHOLD = 10 * 1024 * 1024
    private val maxMemory get() = Runtime.getRuntime().maxMemory()
    private val totalMemory get() = Runtime.getRuntime().totalMemory()

    /**
     * Reads a placemark.
     * @exception KmlLowMemoryException thrown if we've exceeded the low memory threshold
     * on the heap.
     */
    internal fun readPlacemark(parser: XmlPullParser): Placemark {

      // maxMemory minus totalMemory is heap not yet allocated, ignoring free space inside the
      // current heap; a 256 MiB limit with 250 MiB allocated leaves 6 MiB, so this throws before
      // parsing.
      if (maxMemory - totalMemory < LOW_MEMORY_THRESHOLD) {
        throw KmlLowMemoryException("Insufficient available memory to attempt to read placemark.")
      }

      val id = parser.getAttributeValue(null, "id")
      var name: String? = null
      var description: String? = null
      var styleId: String? = null
      var extendedData: ExtendedData? = null
      val styles = mutableListOf<StyleSelector>()
      val geometries = mutableListOf<Geometry>()
      val coordinates = mutableListOf<Coordinate>()

      // The loop ends at the first end tag carrying this name, leaving the parser on the
      // placemark's closing tag.
      val placemarkName = parser.name

      while (!(parser.next() == XmlPullParser.END_TAG && parser.name == placemarkName)) {
        if (parser.eventType == XmlPullParser.START_TAG) {
          // A styleUrl loses every '#', so '#red' becomes 'red'; a null polygon result is dropped,
          // and points go to coordinates while other shapes go to geometries.
          when (parser.name) {
            "name" -> name = parser.readText()
            "description" -> description = parser.readText()
            "Style" -> styles.add(Style.readStyle(parser))
            "StyleMap" -> styles.add(StyleMap.readStyleMap(parser))
            "styleUrl" -> styleId = parser.readText()?.replace("#", "")
            "ExtendedData" -> extendedData = ExtendedData.readExtendedData(parser)
            "Point" -> coordinates.add(readPoint(parser))
            "Polygon" -> readPolygon(parser)?.let { geometries.add(it) }
            "LineString" -> geometries.add(readLineString(parser))
            "LinearRing" -> geometries.add(readLinearRing(parser))
            "MultiGeometry" -> readMultiGeometry(parser).let { (geos, coords) ->
              geometries.addAll(geos)
              // Nested results merge into the same lists, so the MultiGeometry grouping is not
              // kept.
              coordinates.addAll(coords)
            }
            else -> parser.skip()
          }
        }
      }

      // A new Envelope starts null, so with no points or shapes the placemark's envelope stays
      // null.
      val envelope = Envelope()
      coordinates.forEach { envelope.expandToInclude(it) }
      geometries.forEach { envelope.expandToInclude(it.envelopeInternal) }

      return Placemark(
        id,
        name,
        description,
        extendedData,
        styles,
        styleId,
        envelope,
        geometries,
        coordinates
      )
    }

    /**
     * Uses the same geometry dispatch as readPlacemark and recurses for each nested MultiGeometry,
     * so recursion depth follows nesting depth.
     */
    private fun readMultiGeometry(parser: XmlPullParser): kotlin.Pair<List<Geometry>, List<Coordinate>> {
      val geometries = mutableListOf<Geometry>()
      val coordinates = mutableListOf<Coordinate>()

      val multiGeoName = parser.name
      while (!(parser.next() == XmlPullParser.END_TAG && parser.name == multiGeoName)) {
        if (parser.eventType == XmlPullParser.START_TAG) {
          when (parser.name) {
            "Point" -> coordinates.add(readPoint(parser))
            "Polygon" -> readPolygon(parser)?.let { geometries.add(it) }
            "LineString" -> geometries.add(readLineString(parser))
            "LinearRing" -> geometries.add(readLinearRing(parser))
            "MultiGeometry" -> readMultiGeometry(parser).let { (geos, coords) ->
              geometries.addAll(geos)
              coordinates.addAll(coords)
            }
            else -> parser.skip()
          }
        }
      }

      // Geometries come first and coordinates second, matching the destructuring order at both
      // call sites.
      return geometries to coordinates
    }
  }
}
