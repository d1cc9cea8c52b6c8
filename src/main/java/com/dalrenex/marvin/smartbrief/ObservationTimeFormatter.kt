package com.dalrenex.marvin.smartbrief

import android.content.Context
import androidx.annotation.StringRes
import java.time.Instant
import java.time.temporal.ChronoUnit

class ObservationTimeFormatter : ObservationTimeParser() {

    /**
     * Takes a given [issuedAt] timestamp and returns a human readable string describing how long
     * ago it was.
     *
     * @return The formatted string, or null if the time ago could not be parsed.
     */
    fun printTimeAgo(
        context: Context,
        issuedAt: Instant,
        format: TimeAgoFormat = TimeAgoFormat.LONG,
    ): String? {
        val result = parseTimeAgo(issuedAt) ?: return null

        // Only hours and minutes are mapped. Any other unit throws instead of returning null.
        val unitRes: Int = when (result.unit) {
            ChronoUnit.HOURS -> format.hourRes
            ChronoUnit.MINUTES -> format.minuteRes
            else -> throw IllegalStateException("Unsupported unit: ${result.unit}")
        }

        // The format string receives the number text first, then the unit word. For example, it
        // gets "5" and the minutes string.
        return context.getString(format.issuedFormatRes, result.text, context.getString(unitRes))
    }

    /**
     * LONG and SHORT pick matching unit words and wrapper. The unit strings come from the core
     * module's resources.
     */
    enum class TimeAgoFormat(
        @StringRes val minuteRes: Int,
        @StringRes val hourRes: Int,
        @StringRes val issuedFormatRes: Int,
    ) {
        LONG(
            minuteRes = com.dalrenex.marvin.core.R.string.minutes_long,
            hourRes = com.dalrenex.marvin.core.R.string.hours_long,
            issuedFormatRes = R.string.weather_issued_format_long,
        ),
        SHORT(
            minuteRes = com.dalrenex.marvin.core.R.string.minutes_short,
            hourRes = com.dalrenex.marvin.core.R.string.hours_short,
            issuedFormatRes = R.string.weather_issued_format_short,
        )
    }

}
