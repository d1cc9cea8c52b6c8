/*
 * Declares a HUD box that takes bullseye location updates, including null.
 */
package com.dalrenex.marvin.app.maps.hud

import com.dalrenex.marvin.sensor.Location3D

interface BullseyeBox {
    fun updateBullseye(bullseye: Location3D?)
}
