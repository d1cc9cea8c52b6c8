/*
 * Holds a device record whose guidExpires defaults to one day after the moment of construction.
 */
package com.dalrenex.marvin.subscriptions.model

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class Device(
        val id : Long,
        val guid : String,
        val guidExpires : LocalDateTime  = LocalDateTime.now().plusDays(1),
        val trafficKey : String? = null
)
