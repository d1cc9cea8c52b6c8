/*
 * Maps one database cursor row into a NOTAM record and turns that record into NotamDetails for
 * display. `from` reads every column by name, keeping latitude, longitude, radius, shape and AI
 * text null when their column is null. It maps the draw, traffic type and category columns to enum
 * values, falling back to UNKNOWN. `toDetails` takes bounds from an airspace entry only when both
 * entry and path are given, otherwise from the envelope of the parsed shape. The drawn path and
 * point list come from the shape first, with the given path as the fallback.
 */
package com.dalrenex.marvin.smartbrief.database

import android.database.Cursor
import com.dalrenex.marvin.ersadb.AirspaceEntry
import com.dalrenex.marvin.model.GeoPath
import com.dalrenex.marvin.smartbrief.parseShapeToGeoPath
import com.dalrenex.marvin.smartbrief.parseShapeToJtsCoordinateList
import com.dalrenex.marvin.smartbrief.parseShapeToJtsPolygon

data class BetterNotamRecord(
    val id: String,
    val locationCode: String,
    val text: String,
    val radiusNm: Double?,
    val validityStart: Long,
    val validityEnd: Long,
    val importance: Int,
    val latitude: Double?,
    val longitude: Double?,
    val lowerLimit: Int,
    val upperLimit: Int,
    val draw: Draw,
    val trafficType: TrafficType,
    val category: Category,
    val shape: String?,
    val aiPlainTextTranslation: String?
) {

    fun toDetails(
        regionCode: String,
        activations: List<ActivationRecord>,
        entry: AirspaceEntry?,
        path: GeoPath?
    ): NotamDetails {
        // Entry bounds need both entry and path to be non-null; an entry alone is ignored. The
        // four-element list is destructured by position into min/max latitude and longitude, so
        // the order in both branches must stay latitude, longitude, latitude, longitude.
        val (minLat, minLon, maxLat, maxLon) = if (entry != null && path != null) {
            listOf<Double?>(entry.minLatitude, entry.minLongitude, entry.maxLatitude, entry.maxLongitude)
        } else {
            // A null shape or a shape that fails to parse leaves all four bounds null.
            val polygon = shape?.let { parseShapeToJtsPolygon(it) }
            val env = polygon?.envelope?.coordinates
            // The envelope corners with the lowest and highest x + y are the south-west and north-east points
            val min = env?.minByOrNull { it.x + it.y }
            val max = env?.maxByOrNull { it.x + it.y }
            // Coordinates hold longitude in x and latitude in y. Example: corners (10,50),
            // (12,50), (12,52), (10,52) give sums 60, 62, 64, 62, so min is (10,50) and max is
            // (12,52), giving minLat 50, minLon 10, maxLat 52, maxLon 12.
            listOf<Double?>(min?.y, min?.x, max?.y, max?.x)
        }

        return NotamDetails(
            id = id,
            locationCode = locationCode,
            regionCode = regionCode,
            radiusNm = radiusNm,
            activations = activations,
            importance = importance,
            text = text,
            aiText = aiPlainTextTranslation,
            draw = draw,
            iconCategory = category,
            notamDisplayType = NotamDisplayType.toNotamDisplayType(this),
            latitude = latitude,
            longitude = longitude,
            minLatitude = minLat,
            minLongitude = minLon,
            maxLatitude = maxLat,
            maxLongitude = maxLon,
            geoPath = shape?.let { parseShapeToGeoPath(it) } ?: path,
            points = shape?.let { parseShapeToJtsCoordinateList(it) }?.takeIf { !it.isEmpty() }
        )
    }

    companion object {
        /**
         * Reads the row the cursor is positioned on; a missing column makes getColumnIndexOrThrow
         * throw, and non-null columns are read without a null check.
         */
        fun from(c: Cursor): BetterNotamRecord {
            val id = c.getString(c.getColumnIndexOrThrow("id"))
            val locationCode = c.getString(c.getColumnIndexOrThrow("location_code"))
            val text = c.getString(c.getColumnIndexOrThrow("text"))
            val validityStart = c.getLong(c.getColumnIndexOrThrow("validity_start"))
            val validityEnd = c.getLong(c.getColumnIndexOrThrow("validity_end"))
            val importance = c.getInt(c.getColumnIndexOrThrow("importance"))
            // The null check keeps an absent coordinate as null instead of reading a number from a
            // null column.
            val lat = c.getColumnIndexOrThrow("latitude").let { if (c.isNull(it)) null else c.getDouble(it) }
            val lon = c.getColumnIndexOrThrow("longitude").let { if (c.isNull(it)) null else c.getDouble(it) }
            val radius = c.getColumnIndexOrThrow("radius").let { if (c.isNull(it)) null else c.getDouble(it) }
            val lowerLimit = c.getInt(c.getColumnIndexOrThrow("lower_limit"))
            val upperLimit = c.getInt(c.getColumnIndexOrThrow("upper_limit"))
            // Draw is matched by its numeric code, and any value with no matching code becomes
            // UNKNOWN.
            val draw = Draw.entries.firstOrNull { it.code == c.getInt(c.getColumnIndexOrThrow("draw")) } ?: Draw.UNKNOWN
            val trafficType = TrafficType.entries.firstOrNull { it.code == c.getString(c.getColumnIndexOrThrow("traffic_type")) } ?: TrafficType.UNKNOWN
            // Category is matched by enum name, not by its code field; unmatched or empty values
            // become UNKNOWN.
            val category = Category.entries.firstOrNull { it.name == c.getString(c.getColumnIndexOrThrow("category")) } ?: Category.UNKNOWN
            val shape = c.getColumnIndexOrThrow("shape").let { if (c.isNull(it)) null else c.getString(it) }
            val aiPlainText = c.getColumnIndexOrThrow("ai_plain_text").let { if (c.isNull(it)) null else c.getString(it) }

            return BetterNotamRecord(
                id = id,
                locationCode = locationCode,
                text = text,
                radiusNm = radius,
                validityStart = validityStart,
                validityEnd = validityEnd,
                importance = importance,
                latitude = lat,
                longitude = lon,
                lowerLimit = lowerLimit,
                upperLimit = upperLimit,
                draw = draw,
                trafficType = trafficType,
                category = category,
                shape = shape,
                aiPlainTextTranslation = aiPlainText
            )
        }
    }
}
