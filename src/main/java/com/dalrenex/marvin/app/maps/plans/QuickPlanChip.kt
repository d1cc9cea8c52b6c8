/*
 * Pairs a waypoint entry with the label and tint used to show it.
 */
package com.dalrenex.marvin.app.maps.plans

import android.content.res.ColorStateList
import com.dalrenex.marvin.ersadb.WaypointEntry

data class QuickPlanChip(
    val entry: WaypointEntry,
    val label: String,
    val tint: ColorStateList,
)
