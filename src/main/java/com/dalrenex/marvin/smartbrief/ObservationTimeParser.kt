package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.smartbrief.taf.TafParseException
import com.dalrenex.time.toMinutesPartCompat
import org.threeten.extra.Interval
import java.time.Duration
import java.time.Instant
import java.time.Year
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAccessor
import java.util.Locale

open class ObservationTimeParser {

    /**
     * Returns null for a future issue time. Otherwise returns the elapsed time as text with the
     * unit that tells the caller how to read it.
     */
    fun parseTimeAgo(issuedAt: Instant): FormattedTimeAgo? {
        val now = Instant.now()
        if (issuedAt.isAfter(now)) return null
        // toHours() truncates, so only two or more whole hours reach this branch. 2h05m gives
        // "2:05" (HOURS), while 1h59m gives "119" (MINUTES).
        if (Interval.of(issuedAt, now).toDuration().toHours() > 1) {
            return FormattedTimeAgo(
                String.format(
                    Locale.getDefault(),
                    "%d:%02d",
                    Interval.of(issuedAt, now).toDuration().toHours(),
                    Interval.of(issuedAt, now).toDuration().toMinutesPartCompat()
                ), ChronoUnit.HOURS
            )
        }
        return FormattedTimeAgo(
            String.format(
                Locale.getDefault(),
                "%d",
                Interval.of(issuedAt, now).toDuration().toMinutes()
            ), ChronoUnit.MINUTES
        )
    }

    enum class ObservationTimeFormat(
        val pattern: String
    ) {
        DEFAULT("ddHHmm'Z'"),
        SHORT("ddHHmm"),
        VALIDITY("ddHH");

        /**
         * Built on first use and then reused for every call with this format.
         */
        val formatter: DateTimeFormatter by lazy { DateTimeFormatter.ofPattern(pattern) }
    }

    companion object {
        /**
         * Only day, hour and, when the pattern has "mm", minutes come from the token. Year and
         * month come from the current UTC date. Any failure is rethrown as TafParseException,
         * including a short token, non-digits, or a day this month lacks when not a forecast area
         * or current time.
         */
        fun parseDateTime(
            format: ObservationTimeFormat,
            dateTimeToken: String,
            isForecastAreaTime: Boolean = false,
            isNotamTime: Boolean = false,
            currentDateExpected: Boolean = false,
            forEndDate: Boolean = false,
        ): ZonedDateTime {
            try {
                val zone = ZoneOffset.UTC
                val now = ZonedDateTime.now(zone)
                val pattern = format.pattern
                val day = dateTimeToken.substring(0, 2).toInt()
                // An end time of hour 24 is midnight at the start of the next day.
                val endOfDay = forEndDate && dateTimeToken.substring(2, 4) == "24"
                val hour = if (endOfDay) 0 else dateTimeToken.substring(2, 4).toInt()
                val minutes = if (pattern.contains("mm"))
                    dateTimeToken.substring(4, 6).toInt()
                else 0

                // Length of the current UTC month, with February following the leap-year rule.
                val monthLength = now.month.length(Year.isLeap(now.year.toLong()))

                val month: ChronoUnit = ChronoUnit.MONTHS
                var dateTimeIsNextMonth = 0L
                val dayOfMonth: Int

                val dateTimeIsLastMonth = if ((isForecastAreaTime || currentDateExpected) && day > monthLength) {
                    // A day past the end of the current month is taken from the previous month:
                    // start at the last day of this month, go back one month and add the overflow days.
                    dateTimeIsNextMonth = (day - monthLength).toLong()
                    dayOfMonth = monthLength
                    -1L
                } else {
                    dayOfMonth = day
                    0L
                }

                var dateTime = ZonedDateTime.of(
                    now.year,
                    now.monthValue,
                    dayOfMonth,
                    hour,
                    minutes,
                    0,
                    0,
                    zone
                )

                dateTime = dateTime
                    .plus(dateTimeIsLastMonth, month)
                    .plus(dateTimeIsNextMonth, ChronoUnit.DAYS)

                if (endOfDay) dateTime = dateTime.plusDays(1)

                // A forecast area or current time more than 21 days ahead is read as belonging to
                // last month.
                if ((isForecastAreaTime || currentDateExpected) && dateTime.isAfter(now) && Duration.between(
                        now,
                        dateTime
                    ).toDays() > 21
                ) dateTime = dateTime.minusMonths(1)

                // A NOTAM or end time more than 21 days past is read as belonging to next month.
                if ((isNotamTime || forEndDate) && dateTime.isBefore(now) && Duration.between(
                        dateTime,
                        now
                    ).toDays() > 21
                ) dateTime = dateTime.plusMonths(1)

                return dateTime
            } catch (t: Throwable) {
                throw TafParseException("Invalid date time token: $dateTimeToken for format: $format", t)
            }
        }

        fun formatDateTime(format: ObservationTimeFormat, value: TemporalAccessor): String {
            return format.formatter.format(value)
        }
    }
}
