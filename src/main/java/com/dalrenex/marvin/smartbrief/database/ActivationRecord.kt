/*
 * Holds one activation row with optional airspace and NOTAM identifiers plus start and end times
 * in seconds. It is built from a database Cursor by looking up each column by name. The Instant
 * and Interval views are computed on first access and cached per instance.
 */
package com.dalrenex.marvin.smartbrief.database

import android.database.Cursor
import com.dalrenex.time.secondsToInstant
import java.time.Instant
import org.threeten.extra.Interval

data class ActivationRecord(
    val airspace_id: String?,
    val start_time: Long,
    val end_time: Long,
    val notam_location: String?,
    val notam_id: String?
) {

    companion object {
        /**
         * Reads the cursor's current row, so the caller must position the cursor first.
         * getColumnIndexOrThrow fails if a column is absent. Only the three text columns are
         * checked for SQL NULL.
         */
        fun from(c: Cursor): ActivationRecord {
            val airspaceId_index = c.getColumnIndexOrThrow("airspace_id")
            val airspaceId = if(c.isNull(airspaceId_index)) null else c.getString(airspaceId_index)
            val startTime = c.getLong(c.getColumnIndexOrThrow("start_time"))
            val endTime = c.getLong(c.getColumnIndexOrThrow("end_time"))
            val notam_location_index = c.getColumnIndexOrThrow("notam_location")
            val notamLocation = if(c.isNull(notam_location_index)) null else c.getString(notam_location_index)
            val notam_id_index = c.getColumnIndexOrThrow("notam_id")
            val notamId = if(c.isNull(notam_id_index)) null else c.getString(notam_id_index)

            return ActivationRecord(
                airspace_id = airspaceId,
                start_time = startTime,
                end_time = endTime,
                notam_location = notamLocation,
                notam_id = notamId
            )
        }
    }

    val validFrom: Instant by lazy { secondsToInstant(start_time) }
    val validTo: Instant by lazy { secondsToInstant(end_time) }
    /**
     * Interval.of rejects an end before the start, so a row with end_time earlier than start_time
     * fails here on first access rather than in from.
     */
    val validityInterval: Interval by lazy { Interval.of(validFrom, validTo) }
}
