/*
 * Bundles a waypoint's identity, position and service flags with the weather reports and NOTAM
 * records fetched for it, as one value.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.smartbrief.database.NotamRecord

/**
 * Data class equality compares every property, including both lists, so identical coordinates with
 * different records are unequal.
 */
data class PointLocation(val code: String,
                         val name: String,
                         val hasNotamService: Boolean,
                         val hasWeatherService: Boolean,
                         val type: WaypointEntry.Type,
                         val subtype: WaypointEntry.Subtype,
                         val lat: Double,
                         val lon: Double,
                         val weather: List<Weather>,
                         val notams: List<NotamRecord>)
