/*
 * Lists the waypoint types, in display order, that appear as groups on the subtype settings
 * screen.
 */
@file:JvmName("WaypointSubTypesFragmentKt")

package com.dalrenex.marvin.app.settings.waypoints

import com.dalrenex.marvin.ersadb.WaypointEntry

internal val SELECTABLE_TYPES: List<WaypointEntry.Type> = listOf(
    WaypointEntry.Type.IFR,
    WaypointEntry.Type.VFR,
    WaypointEntry.Type.GPS,
    WaypointEntry.Type.APT,
    WaypointEntry.Type.NAV
)
