/*
 * Represents a forecast row whose issued_at and valid_at longs are passed through
 * secondsToInstant, and derives a time window around valid_at.
 */
package com.dalrenex.marvin.smartbrief.database

import android.database.Cursor

import com.dalrenex.time.secondsToInstant

import java.time.Duration
import java.time.Instant

import org.threeten.extra.Interval

data class GPForecastRecord(
        val id: Int,
        val product_id: Int,
        val issued_at: Instant,
        val valid_at: Instant) {

    // Interval of the given length centred on valid_at
    fun validityInterval(validityDuration: Duration): Interval {
        // For a 3-hour duration and a valid_at of 12:00, this gives 10:30 to 13:30. A negative
        // duration puts the end before the start, so Interval.of throws.
        val duration = validityDuration.dividedBy(2L)
        return Interval.of(valid_at - duration, valid_at + duration)
    }

    companion object {
        fun from(c: Cursor) = GPForecastRecord(c.getInt(c.getColumnIndexOrThrow("id")),
                c.getInt(c.getColumnIndexOrThrow("product_id")),
                secondsToInstant(c.getLong(c.getColumnIndexOrThrow("issued_at"))),
                secondsToInstant(c.getLong(c.getColumnIndexOrThrow("valid_at"))))
    }
}
