/*
 * Maps each EntryOrigin to a fixed Long code and back, so the origin can be stored in a Long
 * database column.
 */
package com.dalrenex.marvin.downloads.store

import app.cash.sqldelight.ColumnAdapter
import com.dalrenex.marvin.ersadb.EntryOrigin

class EntryOriginAdapter : ColumnAdapter<EntryOrigin, Long> {
    override fun decode(databaseValue: Long): EntryOrigin {
        // Codes here must mirror encode; any other stored value, e.g. 4, throws instead of falling
        // back to a default.
        return when (databaseValue) {
            0L -> EntryOrigin.ERSADB
            1L -> EntryOrigin.MAPS
            2L -> EntryOrigin.CHARTS
            3L -> EntryOrigin.FOREFLIGHT
            else -> throw IllegalArgumentException("Unexpected encoded EntryOrigin: $databaseValue")
        }
    }

    override fun encode(value: EntryOrigin): Long {
        // With no else branch this when must cover every EntryOrigin, so a new value needs a code.
        return when (value) {
            EntryOrigin.ERSADB -> 0L
            EntryOrigin.MAPS -> 1L
            EntryOrigin.CHARTS -> 2L
            EntryOrigin.FOREFLIGHT -> 3L
        }
    }
}
