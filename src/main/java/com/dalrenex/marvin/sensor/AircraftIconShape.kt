/*
 * Maps each selectable own-aircraft icon shape to its drawable resource, with LIGHT_AIRCRAFT as
 * the default, exposed as a static field for Java callers.
 */
package com.dalrenex.marvin.sensor

import androidx.annotation.DrawableRes
import com.dalrenex.marvin.core.R

enum class AircraftIconShape(
    @DrawableRes val drawableResource: Int
) {
    LIGHT_AIRCRAFT(R.drawable.my_aircraft_shape_light_aircraft),
    HELICOPTER(R.drawable.my_aircraft_shape_helicopter),
    BIG_JET(R.drawable.my_aircraft_shape_big_jet),
    JET_FIGHTER(R.drawable.my_aircraft_shape_jet_fighter);

    companion object {
        @JvmField
        val DEFAULT = LIGHT_AIRCRAFT
    }
}
