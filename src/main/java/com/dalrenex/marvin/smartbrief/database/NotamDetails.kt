/*
 * Holds one NOTAM's parsed fields for drawing and display: codes, activations, importance, texts,
 * icon and display group, and optional position, bounds, path and points. Both derived values come
 * only from these fields.
 */
package com.dalrenex.marvin.smartbrief.database

import com.dalrenex.marvin.model.GeoPath
import org.locationtech.jts.geom.CoordinateList
import kotlin.math.roundToInt

data class NotamDetails(
    val id: String,
    val locationCode: String,
    val regionCode: String,
    val radiusNm: Double?,
    val activations: List<ActivationRecord>,
    val importance: Int,
    val text: String,
    val aiText: String?,
    val draw: Draw,
    val iconCategory: Category,
    val notamDisplayType: NotamDisplayType,
    val latitude: Double?,
    val longitude: Double?,
    val minLatitude: Double?,
    val minLongitude: Double?,
    val maxLatitude: Double?,
    val maxLongitude: Double?,
    val geoPath: GeoPath?,
    val points: CoordinateList?
) {
    /**
     * Plain concatenation with no separator, so locationCode "ABCD" and id "X1" give "ABCDX1".
     */
    val uniqueId: String
        get() = locationCode + id

    // Maps importance (0..100) onto a 0..5 star scale
    val starRating: Int by lazy { (5f*importance/100f).roundToInt() }
}
