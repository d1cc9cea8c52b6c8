package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.smartbrief.database.NotamDetails

/**
 * Passes locationCode as the first SelectablePoint argument; coordinates are shared with the
 * base.
 */
data class SmartBriefLocation(
    override val latitude: Double,
    override val longitude: Double,
    val locationCode: String,
    val name: String,
    val hasNotamService: Boolean,
    val hasWeatherService: Boolean,
    val type: WaypointEntry.Type,
    val subtype: WaypointEntry.Subtype,
    val weather: List<Weather>,
    val notams: List<NotamDetails>,
) : SelectablePoint(locationCode, latitude, longitude)
