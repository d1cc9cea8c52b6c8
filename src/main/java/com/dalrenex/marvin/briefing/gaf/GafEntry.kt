/*
 * One chart entry from the gaf response; key selects its chart image, and times are parsed by
 * Moshi's LocalDateTime adapter.
 */
package com.dalrenex.marvin.briefing.gaf

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class GafEntry(
    val category: String,
    val name: String,
    val code: String,
    val key: String,
    val validFrom: LocalDateTime,
    val validTill: LocalDateTime,
    val area: String
)
