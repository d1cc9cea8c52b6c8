/*
 * Gathers restricted areas that share a rounded position into one selectable point, so areas at
 * effectively the same spot appear together.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.java.roundTo

data class RestrictedAreaGroup(
    override val id: String,
    val latitudeRounded: Double,
    val longitudeRounded: Double,
    val restrictedAreas: List<RestrictedArea> = listOf(),
) : SelectablePoint(id, latitudeRounded, longitudeRounded) {
    fun isEffectivelySameLocation(latitude: Double, longitude: Double): Boolean {
        // The test compares exact values, so it can only match when the stored coordinates were
        // rounded the same way.
        return latitudeRounded == roundTo(latitude, 4) && longitudeRounded == roundTo(longitude, 4)
    }
}
