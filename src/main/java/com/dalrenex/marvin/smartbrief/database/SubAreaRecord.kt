/*
 * Reads one row's name and boundary text from a cursor's current row. It throws if either column
 * is missing.
 */
package com.dalrenex.marvin.smartbrief.database

import android.database.Cursor

data class SubAreaRecord(
    val name: String,
    val boundary: String,
) {
    companion object {
        fun from(c: Cursor) = SubAreaRecord(
            name = c.getString(c.getColumnIndexOrThrow("name")),
            boundary = c.getString(c.getColumnIndexOrThrow("boundary")),
        )
    }
}
