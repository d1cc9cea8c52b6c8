/*
 * Builds an area record from the cursor's current row, reading name, boundary and details by
 * column name, and attaches a sub-area list that the caller loads separately and passes in.
 */
package com.dalrenex.marvin.smartbrief.database

import android.database.Cursor

data class AreaRecord(
    val name:     String,
    val boundary: String,
    val details:  String,
    val subAreas: List<SubAreaRecord>
) {
    companion object {
        fun from(c: Cursor, subAreas: List<SubAreaRecord>) = AreaRecord(
            name     = c.getString(c.getColumnIndexOrThrow("name")),
            boundary = c.getString(c.getColumnIndexOrThrow("boundary")),
            details  = c.getString(c.getColumnIndexOrThrow("details")),
            subAreas = subAreas
        )
    }
}
