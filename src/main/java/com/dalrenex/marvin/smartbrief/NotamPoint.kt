/*
 * Selectable map point carrying one NOTAM's details, passing its id and position to
 * SelectablePoint.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.smartbrief.database.NotamDetails

data class NotamPoint(
    override val id: String,
    override val latitude: Double,
    override val longitude: Double,
    val details: NotamDetails
) : SelectablePoint(id, latitude, longitude)
