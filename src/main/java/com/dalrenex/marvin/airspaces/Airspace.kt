/*
 * Pairs an airspace entry record with its geographic path in one value.
 */
package com.dalrenex.marvin.airspaces

import com.dalrenex.marvin.ersadb.AirspaceEntry
import com.dalrenex.marvin.model.GeoPath

data class Airspace(
    val entry: AirspaceEntry,
    val geoPath: GeoPath
)
