package com.dalrenex.marvin.smartbrief.observations

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Rainfall reported.
 */
@Parcelize
data class Rainfall(
    /**
     * The rainfall in the last ten minutes, null if not available or not reported.
     */
    val lastTenMinutes: Double?,
    /**
     * The rainfall since 9am, null if not available or not reported.
     */
    val sinceNineAM: Double?,
) : Parcelable {

    /**
     * A calculation of the colour code to apply to rainfall in the last ten minutes,
     * null when there was no rainfall.
     */
    val lastTenMinutesColorCode: CivilMetarColorCode?
        get() {
            // Null, zero and negative readings give no colour, so only actual rainfall is coded.
            return lastTenMinutes
                ?.takeIf { it > 0.0 }
                ?.let {
                    // Bounds are exclusive. For example, 0.5 gives MARGINAL_VFR, 1.0 gives IFR,
                    // and 1.6 gives MARGINAL_IFR.
                    when {
                        it > 1.5 -> CivilMetarColorCode.MARGINAL_IFR
                        it > 0.5 -> CivilMetarColorCode.IFR
                        else -> CivilMetarColorCode.MARGINAL_VFR
                    }
                }
        }
}
