/*
 * Waypoint row plus current location; its id is the entry id, or the entry code when the id is
 * null.
 */
package com.dalrenex.marvin.app.maps.plans

import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.sensor.Location3D

data class QuickPlanWaypointItem(
    val entry: WaypointEntry,
    val currentLocation: Location3D?,
) : QuickPlanEntryItem(entry.id ?: entry.code)
