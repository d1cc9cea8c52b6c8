package com.dalrenex.marvin.app.maps.hud

import com.dalrenex.marvin.app.flightdirector.FlightDirector

interface FlightDirectorBox {
    /**
     * The flight director parameter is nullable, so implementations must accept null.
     */
    fun updateFlight(flightDirector: FlightDirector?)
}
