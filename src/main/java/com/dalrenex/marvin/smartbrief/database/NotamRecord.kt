/*
 * Maps a database row to an immutable NOTAM and derives a key for it.
 */
package com.dalrenex.marvin.smartbrief.database

import android.database.Cursor

data class NotamRecord(
    val location_code: String,
    val id: String,
    val text: String
) {

    val uniqueId: String
        get() = location_code + id

    companion object {
        /**
         * Reads the cursor's current row by column name; getColumnIndexOrThrow throws
         * IllegalArgumentException when a column is absent.
         */
        fun from(c: Cursor): NotamRecord {
            return NotamRecord(
                c.getString(c.getColumnIndexOrThrow("location_code")),
                c.getString(c.getColumnIndexOrThrow("id")),
                c.getString(c.getColumnIndexOrThrow("text"))
            )
        }
    }
}
