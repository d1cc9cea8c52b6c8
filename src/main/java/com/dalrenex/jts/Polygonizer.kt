/*
 * Returns a valid polygon as is; otherwise rebuilds it by noding each ring's linework and
 * polygonizing it, keeping the first polygon formed.
 */
package com.dalrenex.jts

import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.operation.polygonize.Polygonizer

fun Polygon.validated(): Polygon? {
   return when {
      isValid -> this
      else -> {
         val polygonizer = Polygonizer()
         polygonizer.addPolygon(this)
         // Null when no face can be formed; any further polygons are dropped.
         polygonizer.polygons.firstOrNull() as Polygon?
      }
   }
}

private fun Polygonizer.addPolygon(polygon: Polygon) {
   addLineString(polygon.exteriorRing)
   for (i in (0 until polygon.numInteriorRing).reversed()) {
      addLineString(polygon.getInteriorRingN(i))
   }
}

private fun Polygonizer.addLineString(_lineString: LineString) {
   var lineString = _lineString
   if (lineString is LinearRing) {
      lineString = lineString.factory.createLineString(lineString.coordinateSequence)
   }
   val point = lineString.factory.createPoint(lineString.getCoordinateN(0))
   // Unioning with a point on the line runs it through JTS overlay, which nodes it at
   // self-crossings so the Polygonizer can form faces.
   add(lineString.union(point))
}

@Suppress("UNCHECKED_CAST")
private val Polygonizer.polygons: Collection<Polygon> get() = getPolygons() as Collection<Polygon>
