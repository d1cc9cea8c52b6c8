/*
 * Converts PreFlightTier to and from its code. Reading ignores case, an unknown code becomes NONE,
 * and JSON null stays null.
 */
package com.dalrenex.marvin.preflight

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class PreFlightTierAdapter {

    @ToJson
    fun toJson(value: PreFlightTier): String = value.code

    @FromJson
    fun fromJson(value: String?): PreFlightTier? =
        if (value == null) null else PreFlightTier.entries.find { it.code.equals(value, true) } ?: PreFlightTier.NONE
}
