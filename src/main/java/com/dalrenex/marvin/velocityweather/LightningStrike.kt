/*
 * Pairs one lightning strike's intensity with the location where it struck.
 */
package com.dalrenex.marvin.velocityweather

import com.dalrenex.marvin.sensor.Location

data class LightningStrike(
    val intensity: Int,
    val coordinates: Location
)
