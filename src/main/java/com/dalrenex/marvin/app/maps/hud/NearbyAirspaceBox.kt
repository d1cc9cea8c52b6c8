package com.dalrenex.marvin.app.maps.hud

import com.dalrenex.marvin.airspaces.NearbyAirspaces

/**
 * A heads-up-display box that shows airspaces near the current position.
 */
interface NearbyAirspaceBox {

  /** Updates the box with [airspaces]. */
  fun updateNearbyAirspaces(airspaces: NearbyAirspaces?)
}
