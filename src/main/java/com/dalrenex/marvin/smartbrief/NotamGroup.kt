/*
 * A SelectablePoint at rounded coordinates that gathers NOTAM details, points, shapes and range
 * rings, each defaulting to an empty list.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.java.roundTo
import com.dalrenex.marvin.smartbrief.database.NotamDetails

data class NotamGroup(
    override val id: String,
    val latitudeRounded: Double,
    val longitudeRounded: Double,
    val details: List<NotamDetails> = listOf(),
    val points: List<NotamPoint> = listOf(),
    val shapes: List<NotamShape> = listOf(),
    val rings: List<NotamRangeRing> = listOf(),
) : SelectablePoint(id, latitudeRounded, longitudeRounded) {

    // The stored coordinates are already rounded to 4 decimal places.
    fun isEffectivelySameLocation(latitude: Double, longitude: Double): Boolean {
        // The query is rounded to the same four places so exact Double equality can match; e.g.
        // 51.50741 becomes 51.5074 and equals a stored 51.5074.
        return latitudeRounded == roundTo(latitude, 4) &&
                longitudeRounded == roundTo(longitude, 4)
    }

}
