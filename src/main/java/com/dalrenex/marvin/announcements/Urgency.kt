/*
 * Three urgency levels, read by Moshi's built-in enum adapter, not generated.
 */
package com.dalrenex.marvin.announcements

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Urgency {
    CRITICAL,
    ROUTINE,
    INFO
}
