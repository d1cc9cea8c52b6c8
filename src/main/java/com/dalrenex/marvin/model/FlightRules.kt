/*
 * Flight-rule codes I, V, Y and Z, each tied through Named to a string resource that gives its
 * label.
 */
package com.dalrenex.marvin.model

import androidx.annotation.StringRes
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.ui.Named

enum class FlightRules(@StringRes override val nameResId: Int) : Named {
    I(R.string.file_plan_flight_rules_i),
    V(R.string.file_plan_flight_rules_v),
    Y(R.string.file_plan_flight_rules_y),
    Z(R.string.file_plan_flight_rules_z)
}
