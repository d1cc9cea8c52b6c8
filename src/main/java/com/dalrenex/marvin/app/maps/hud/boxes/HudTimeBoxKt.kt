/*
 * Formatters that write a time of day as hours and minutes into a HUD box's value view, or the
 * "--" placeholder when the time is null.
 */
@file:JvmName("HudTimeBoxKt")

package com.dalrenex.marvin.app.maps.hud.boxes

import com.dalrenex.marvin.databinding.HudBoxViewBinding
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

val UTC_DATE_TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm'Z'")
val LOCAL_DATE_TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

fun HudBoxViewBinding.setUtcDateTime(dateTime: OffsetDateTime?) {
    if (dateTime != null) {
        // The time is shifted to UTC first, so 14:05+02:00 shows as "12:05Z".
        valueView.text =
            UTC_DATE_TIME_FORMATTER.format(dateTime.atZoneSameInstant(ZoneOffset.UTC))
    } else {
        setNoValue()
    }
}

internal fun HudBoxViewBinding.setLocalDateTime(dateTime: OffsetDateTime?) {
    if (dateTime != null) {
        // No zone conversion is done here, so the time prints in whatever offset it already
        // carries.
        valueView.text = LOCAL_DATE_TIME_FORMATTER.format(dateTime)
    } else {
        setNoValue()
    }
}
