/*
 * Turns the current row of a cursor into an immutable feature record, looking every column up by
 * name.
 */
package com.dalrenex.marvin.smartbrief.database

import android.database.Cursor

data class FeatureRecord(val type: String, val validAt: Long?, val speed: Int?, val direction: Int?, val point: String?, val shape: String?) {
    companion object {
        /**
         * The cursor must sit on a row, and a missing column throws; NULL in valid_at, speed or
         * direction becomes null rather than a number.
         */
        fun from(c: Cursor) = FeatureRecord(
            c.getString(c.getColumnIndexOrThrow("type")),
            c.getColumnIndexOrThrow("valid_at").let { if (c.isNull(it)) null else c.getLong(it) },
            c.getColumnIndexOrThrow("speed").let { if (c.isNull(it)) null else c.getInt(it) },
            c.getColumnIndexOrThrow("direction").let { if (c.isNull(it)) null else c.getInt(it) },
            c.getString(c.getColumnIndexOrThrow("point")),
            c.getString(c.getColumnIndexOrThrow("shape")))
    }
}
