package com.dalrenex.marvin.app.maps.hud

import com.dalrenex.marvin.smartbrief.observations.NaipsObservation

/**
 * A heads-up-display box that shows a single weather observation.
 */
interface ObservationBox {

  /** Updates the box with [observation]. */
  fun updateObservation(observation: NaipsObservation?)
}
