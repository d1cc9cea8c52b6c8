/*
 * Declares the single injection overload used for ActiveFlightService.
 */
package com.dalrenex.marvin.inject

import com.dalrenex.marvin.flighthistory.ActiveFlightService

interface ServiceInjector {
    fun inject(target: ActiveFlightService)
}
