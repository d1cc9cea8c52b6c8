/*
 * Holds one preferred route row, read from a cursor by column position.
 */
package com.dalrenex.marvin.ersadb

import android.database.Cursor

data class PreferredRoute(
        val code: String,
        val route: String,
        val start: String,
        val end: String,
        val startICAO: String,
        val endICAO: String
) {
    companion object {
        @JvmStatic
        fun from(c: Cursor): PreferredRoute = PreferredRoute(
                c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)
        )

        /**
         * The column order here must match indexes 0 to 5 that from reads, or fields get swapped.
         */
        const val SQL_PROJECTION = " code, route, start, end, startICAO, endICAO "
    }
}
