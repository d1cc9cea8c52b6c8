/*
 * Builds a forecast authority record from the current cursor row, reading each column by name.
 */
package com.dalrenex.marvin.smartbrief.database

import android.database.Cursor

data class ForecastAuthorityRecord(val id: Int, val code: String, val standardInclusions: String, val dictionary: String) {
    companion object {
        /**
         * All four values are non-null, so a NULL in any string column fails the constructor's
         * non-null parameter check.
         */
        fun from(c: Cursor) = ForecastAuthorityRecord(c.getInt(c.getColumnIndexOrThrow("id")),
            c.getString(c.getColumnIndexOrThrow("code")),
            c.getString(c.getColumnIndexOrThrow("standard_inclusions")),
            c.getString(c.getColumnIndexOrThrow("dictionary")))
    }
}
