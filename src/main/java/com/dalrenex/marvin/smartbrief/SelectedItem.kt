package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.smartbrief.database.NotamDetails

/** The data representing a selection made by the user in the UI. */
data class SelectedItem(
    val item: SelectableItem,
    val location: Location? = null,
    val individualItem: Any? = null,
) {
    /** Return the selected NOTAM details, if only one NOTAM is selected. */
    val selectedNotamDetails: NotamDetails?
        get() = when {
            // A single item picked from within a group or location wins over the group itself.
            individualItem is NotamDetails -> individualItem
            item is NotamRangeRing -> item.details
            item is NotamShape -> item.details
            // A group holding more or fewer than one NOTAM yields null, as does a location without
            // exactly one.
            item is NotamGroup -> if (item.details.size == 1) item.details.first() else null
            item is NotamPoint -> item.details
            item is SmartBriefLocation && item.notams.size == 1 -> item.notams.first()
            else -> null
        }

    /** Return the selected restricted area, if only one restricted area is selected. */
    val selectedRestrictedArea: RestrictedArea?
        get() = when {
            individualItem is RestrictedArea -> individualItem
            // As with NOTAM groups, several or no restricted areas give null.
            item is RestrictedAreaGroup -> if (item.restrictedAreas.size == 1) item.restrictedAreas.first() else null
            item is RestrictedArea -> item
            else -> null
        }
}
