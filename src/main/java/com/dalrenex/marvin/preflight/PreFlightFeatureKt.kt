package com.dalrenex.marvin.preflight

import com.dalrenex.marvin.ersadb.ActiveRegionProvider

/**
 * PreFlight is only available when the New Zealand region is active.
 */
fun isPreFlightFeatureEnabled(activeRegionProvider: ActiveRegionProvider): Boolean =
    activeRegionProvider.isRegionActive("nz")
