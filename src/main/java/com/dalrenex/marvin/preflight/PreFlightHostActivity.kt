/*
 * Implemented by an activity hosting PreFlight so that it can be asked to dismiss it.
 */
package com.dalrenex.marvin.preflight

interface PreFlightHostActivity {
    fun dismissPreFlight()
}
