package com.dalrenex.marvin.preflight

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.LocalDateTime

/**
 * Holds the tier and expiry read from a JSON object with keys "tier" and "expires"; the generated
 * adapter requires both.
 */
@JsonClass(generateAdapter = true)
data class PreFlightLoginResponse(@Json(name = "tier") val tier: PreFlightTier,
                                  @Json(name = "expires") val expires: LocalDateTime)
