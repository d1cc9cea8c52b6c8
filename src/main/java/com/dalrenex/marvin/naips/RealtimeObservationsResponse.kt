package com.dalrenex.marvin.naips

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response object holding a list of observations
 */
@JsonClass(generateAdapter = true)
data class RealtimeObservationsResponse(
    @Json(name = "observations") val observations: List<String>
)
