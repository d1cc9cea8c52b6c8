/*
 * Holds one measurement at one altitude as a raw blob read from a cursor row, with flags that
 * classify the measurement code.
 */
package com.dalrenex.marvin.smartbrief.database

import android.database.Cursor

data class GPDataRecord(val measurement: String, val altitude: Int, val data: ByteArray) {
    /**
     * The comparisons are exact and case-sensitive, so any other code leaves all three flags
     * false.
     */
    val isTemperature get() = measurement == "T"
    val isWindSpeed get() = measurement == "WS"
    val isWindDirection get() = measurement == "WD"

    companion object {
        fun from(c: Cursor) = GPDataRecord(c.getString(c.getColumnIndexOrThrow("measurement")),
                                           c.getInt(c.getColumnIndexOrThrow("altitude")),
                                           c.getBlob(c.getColumnIndexOrThrow("data")))
    }
}
