/*
 * Links a NOTAM, keyed by location and id, to a related location; from reads the cursor's current
 * row by column name and throws if a column is absent.
 */
package com.dalrenex.marvin.smartbrief.database

import android.database.Cursor

data class NotamRelationRecord(
    val notam_location: String,
    val notam_id: String,
    val related_location: String
) {
    companion object {
        fun from(c: Cursor): NotamRelationRecord {
            val notam_location = c.getString(c.getColumnIndexOrThrow("notam_location"))
            val notam_id = c.getString(c.getColumnIndexOrThrow("notam_id"))
            val related_location = c.getString(c.getColumnIndexOrThrow("related_location"))
            return NotamRelationRecord(notam_location,notam_id,related_location)
        }
    }
}
