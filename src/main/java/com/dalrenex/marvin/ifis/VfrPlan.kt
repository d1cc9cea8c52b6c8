/*
 * Holds the fields of a VFR flight plan, all non-null, with endurance as an Int and sartime as a
 * LocalDateTime that carries no time zone.
 */
package com.dalrenex.marvin.ifis

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class VfrPlan(
    val endurance: Int,
    val callsign: String,
    val pob: String,
    val route: String,
    val registration: String,
    val sartime: LocalDateTime,
    val pilot: String,
    val otherInfo: String,
    val phone: String,
    val type: String,
    val operator: String
)
