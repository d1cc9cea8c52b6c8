/*
 * Holds one route entry: a required point, plus an optional airway, speed, level and flight rules.
 */
package com.dalrenex.marvin.ifis

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RouteSegment(
    val airway: String?,
    val point: String,
    val speed: String?,
    val level: String?,
    val flightRules: String?
)
