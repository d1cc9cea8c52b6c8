/*
 * Holds one icon row read from a database cursor: its name, type and optional data.
 */
package com.dalrenex.marvin.ersadb

import android.database.Cursor

data class WaypointIcon(
    val name: String,
    val type: String,
    val data: String?
) {
    companion object {
        @JvmStatic
        fun fromCursor(cursor: Cursor): WaypointIcon = cursor.run {
            // A NULL in name or type fails on the non-null fields, and any missing column throws
            // from getColumnIndexOrThrow.
            WaypointIcon(
                name = getString(getColumnIndexOrThrow("name")),
                type = getString(getColumnIndexOrThrow("type")),
                data = getString(getColumnIndexOrThrow("data"))
            )
        }
    }
}
