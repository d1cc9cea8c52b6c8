/*
 * Holds one remarks turbulence group: a start time, an optional end time, a severity and the
 * height in feet below which it applies.
 */
package com.dalrenex.marvin.smartbrief.taf

import java.time.ZonedDateTime

data class TurbulenceEvent(
    val startDate: ZonedDateTime,
    val endDate: ZonedDateTime?,
    val severity: Severity,
    val belowFeet: Int,
) {
    /**
     * The code is the exact token that the parser matches and that format writes back.
     */
    enum class Severity(val code: String, val description: String) {
        MODERATE("MOD", "Moderate"),
        MODERATE_TO_SEVERE("MOD/SEV", "Moderate to Severe"),
        SEVERE("SEV", "Severe")
    }
}
