/*
 * Selectable ring of radiusNm around a position, tagged with a NOTAM display type and details; id,
 * position and radius go to SelectableRing.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.smartbrief.database.NotamDetails
import com.dalrenex.marvin.smartbrief.database.NotamDisplayType

data class NotamRangeRing(
    override val id: String,
    override val latitude: Double,
    override val longitude: Double,
    override val radiusNm: Double,
    val type: NotamDisplayType,
    val details: NotamDetails
) : SelectableRing(id, latitude, longitude, radiusNm)
