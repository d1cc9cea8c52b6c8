/*
 * Declares a HUD box that is refreshed from a non-null FlightDirector.
 */
package com.dalrenex.marvin.app.maps.hud

import com.dalrenex.marvin.app.flightdirector.FlightDirector

interface FlightDirectorBox {
    fun updateFlight(flightDirector: FlightDirector)
}
