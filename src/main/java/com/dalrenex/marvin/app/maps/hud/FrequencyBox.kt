/*
 * Declares a HUD box that takes frequency updates, which may be null.
 */
package com.dalrenex.marvin.app.maps.hud

import com.dalrenex.marvin.airspaces.Frequencies

interface FrequencyBox {
    fun updateFrequencies(frequencies: Frequencies?)
}
