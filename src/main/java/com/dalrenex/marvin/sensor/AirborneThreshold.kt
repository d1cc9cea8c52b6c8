/*
 * Lists the choices for when flight is detected, each with a display name resource and a knot
 * threshold. MANUAL's -1 is never compared, because update returns before using it in manual mode.
 */
package com.dalrenex.marvin.sensor

import androidx.annotation.StringRes
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.ui.Named

enum class AirborneThreshold(
    @StringRes override val nameResId: Int,
    val minimumSpeedKnots: Int
) : Named {
    MANUAL(R.string.airborne_threshold_manual, -1),
    KTS_10(R.string.airborne_threshold_10_knots, 10),
    KTS_20(R.string.airborne_threshold_20_knots, 20),
    KTS_30(R.string.airborne_threshold_30_knots, 30),
    KTS_40(R.string.airborne_threshold_40_knots, 40),
    KTS_50(R.string.airborne_threshold_50_knots, 50),
    KTS_60(R.string.airborne_threshold_60_knots, 60),
    KTS_70(R.string.airborne_threshold_70_knots, 70)
}
