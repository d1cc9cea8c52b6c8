/*
 * Turns instants into user-facing text in two ways. One is a relative phrase, in the past or
 * future, counted in days, hours or minutes and built from string resources. The other is a
 * start-to-end time range shown in a given zone.
 */
package com.dalrenex.marvin.smartbrief

import android.content.Context
import com.dalrenex.marvin.core.R
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import org.threeten.extra.Interval

object ActivationTimeFormatter {
    private val dateFormatter = DateTimeFormatter.ofPattern("d/M/yyyy")
    private val timeFormatter = DateTimeFormatter.ofPattern("h:mm a")
    private val timeZoneFormatter = DateTimeFormatter.ofPattern("z")

    fun formatRelativeTime(context: Context, thisInstant: Instant, otherInstant: Instant): String {
        // Equal instants count as future.
        var inPast = thisInstant.isAfter(otherInstant)

        // Orders the ends so that start never follows end, which Interval.of requires.
        val interval: Interval = when (inPast) {
            true -> Interval.of(otherInstant, thisInstant)
            false -> Interval.of(thisInstant, otherInstant)
        }

        val duration: Duration = interval.toDuration()

        // Counts truncate, and hours need more than one whole hour: 26h gives 1 day, 3h10m gives 3
        // hours, 1h59m gives 119 minutes.
        val (unit, unitLength) = when {
            duration.toDays() >= 1 -> ChronoUnit.DAYS to duration.toDays()
            duration.toHours() > 1 -> ChronoUnit.HOURS to duration.toHours()
            else -> ChronoUnit.MINUTES to duration.toMinutes()
        }

        val unitName = when (unit) {
            ChronoUnit.DAYS -> context.getString(R.string.days_long)
            ChronoUnit.HOURS -> context.getString(R.string.hours_long)
            ChronoUnit.MINUTES -> context.getString(R.string.minutes_long)
            else -> error("Unsupported unit: $unit")
        }

        // The chosen resource is formatted with the count first, then the unit name.
        val message = context.getString(
            if (inPast) R.string.relative_time_in_past else R.string.relative_time_in_future,
            unitLength, unitName
        )

        return message
    }

    fun formatInterval(start: Instant, end: Instant, zoneId: ZoneId): String {
        val startDateTime = start.atZone(zoneId)
        val endDateTime = end.atZone(zoneId)

        val date = dateFormatter.format(startDateTime)
        // Uppercasing makes the day-half marker read AM or PM whatever case the locale formats it
        // in.
        val startTime = timeFormatter.format(startDateTime).uppercase(Locale.ROOT)
        // The end date is shown only when the end falls on a different local day from the start.
        val endDate = if (startDateTime.toLocalDate() != endDateTime.toLocalDate()) {
            dateFormatter.format(endDateTime)
        } else {
            null
        }
        val endTime = timeFormatter.format(endDateTime).uppercase(Locale.ROOT)
        val timeZone = timeZoneFormatter.format(startDateTime)

        // Yields "date, 9:00 AM - 5:30 PM zone", or "date, start - endDate, end zone" across days.
        // The zone name always comes from the start.
        return "$date, $startTime - ${endDate?.let { "$it, " } ?: ""}$endTime $timeZone"
    }
}
