/*
 * Pairs a waypoint entry with an airfield document, which may be null.
 */
package com.dalrenex.marvin.app.maps.waypoint

import com.dalrenex.marvin.app.airfields.AirfieldDocument
import com.dalrenex.marvin.ersadb.WaypointEntry

data class Result(val entry: WaypointEntry, val document: AirfieldDocument?)
