package com.dalrenex.marvin.ersadb

import android.database.Cursor

import com.dalrenex.marvin.sqlite.RowMapper

/**
 * A [RowMapper] that maps the bytes in a blob to a `ByteArray`.
 */
class WebrootDataMapper internal constructor() : RowMapper<ByteArray> {
    /**
     * Reads only column 0, so the query must select the blob first.
     */
    override fun map(c: Cursor): ByteArray {
        return c.getBlob(0)
    }
}
