/*
 * Snapshot of airspaces around a query position; data-class equality lets distinctUntilChanged
 * skip identical repeats.
 */
package com.dalrenex.marvin.airspaces

import com.dalrenex.marvin.sensor.Position
import org.osmdroid.util.BoundingBox

data class NearbyAirspaces(val queryPosition: Position,
                           val queryBoundingBox: BoundingBox,
                           val currentAirspace: Airspace?,
                           val nearbyAirspaces: List<Airspace>)
