/*
 * A selectable NOTAM area given by a boundary path, with its id, display type and details.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.model.GeoPath
import com.dalrenex.marvin.smartbrief.database.NotamDetails
import com.dalrenex.marvin.smartbrief.database.NotamDisplayType

data class NotamShape(
    val id: String,
    val type: NotamDisplayType,
    val details: NotamDetails,
    val boundary: GeoPath
) : SelectableItem()
