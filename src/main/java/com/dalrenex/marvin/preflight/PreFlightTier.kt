/*
 * Account tiers, each pairing the code that PreFlightTierAdapter reads and writes with a header
 * string.
 */
package com.dalrenex.marvin.preflight

import com.squareup.moshi.Json

enum class PreFlightTier(val code: String, val header: String) {
    @Json(name = "NONE")
    NONE("NONE", "preflight-none"),
    @Json(name = "FREE")
    FREE("FREE", "preflight-free"),
    @Json(name = "PLUS")
    PLUS("PLUS", "preflight-plus"),
    @Json(name = "PRO")
    PRO("PRO", "preflight-pro")
}
