/*
 * Flight-type codes S, N, G, M and X, each tied through Named to a string resource that supplies
 * its displayed label.
 */
package com.dalrenex.marvin.model

import androidx.annotation.StringRes
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.ui.Named

enum class FlightType(@StringRes override val nameResId: Int) : Named {
    S(R.string.file_plan_flight_type_s),
    N(R.string.file_plan_flight_type_n),
    G(R.string.file_plan_flight_type_g),
    M(R.string.file_plan_flight_type_m),
    X(R.string.file_plan_flight_type_x)
}
