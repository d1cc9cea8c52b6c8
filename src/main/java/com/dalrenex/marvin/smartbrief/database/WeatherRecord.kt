/*
 * Turns one row of the weather table into an immutable WeatherRecord, reading every column by name
 * rather than by position. Nullable columns are tested with isNull before reading, so SQL NULL
 * becomes Kotlin null instead of the zero or empty value a getter could return. The three time
 * columns hold seconds since epoch and are turned into Instant values.
 */
package com.dalrenex.marvin.smartbrief.database

import android.database.Cursor
import com.dalrenex.time.secondsToInstant
import java.time.Instant

/**
 * Holds data from weather table
 */
data class WeatherRecord(
    val location_code: String,
    val sort_order: Int,
    val type: String,
    val issued_at: Instant?,
    val valid_from: Instant?,
    val valid_to: Instant?,
    val text: String,
    val id: String?,
    val shape: String?,
    val speed: Int?,
    val direction: Int?
) {
    companion object {
        /**
         * The cursor must already sit on a row, and getColumnIndexOrThrow throws
         * IllegalArgumentException if any named column is absent from the query. For example, a
         * valid_from of 60 becomes the Instant one minute after epoch, and a NULL speed becomes
         * null rather than 0.
         */
        fun from(c: Cursor) = WeatherRecord(
            location_code = c.getString(c.getColumnIndexOrThrow("location_code")),
            sort_order = c.getInt(c.getColumnIndexOrThrow("sort_order")),
            type = c.getString(c.getColumnIndexOrThrow("type")),
            // Parse optional Instant. Whenever a column holds a Unix timestamp, it's Seconds since epoch.
            issued_at =
                if (c.isNull(c.getColumnIndexOrThrow("issued_at"))) null
                else c.getLong(
                    c.getColumnIndexOrThrow("issued_at")
                ).secondsToInstant(),
            valid_from =
                if (c.isNull(c.getColumnIndexOrThrow("valid_from"))) null
                else c.getLong(
                    c.getColumnIndexOrThrow("valid_from")
                ).secondsToInstant(),
            valid_to =
                if (c.isNull(c.getColumnIndexOrThrow("valid_to"))) null
                else c.getLong(
                    c.getColumnIndexOrThrow("valid_to")
                ).secondsToInstant(),
            text = c.getString(
                c.getColumnIndexOrThrow("text")
            ),
            id = if (c.isNull(c.getColumnIndexOrThrow("id"))) null
            else c.getString(c.getColumnIndexOrThrow("id")),
            shape = if (c.isNull(c.getColumnIndexOrThrow("shape"))) null
            else c.getString(c.getColumnIndexOrThrow("shape")),
            speed = if (c.isNull(c.getColumnIndexOrThrow("speed"))) null
            else c.getInt(c.getColumnIndexOrThrow("speed")),
            direction = if (c.isNull(c.getColumnIndexOrThrow("direction"))) null
            else c.getInt(c.getColumnIndexOrThrow("direction"))
        )
    }
}
