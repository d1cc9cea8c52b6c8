package com.dalrenex.marvin.downloads.store

import app.cash.sqldelight.ColumnAdapter
import com.dalrenex.marvin.ersadb.EntryOrigin

/**
 * One stored download entry; the origin column is persisted as a Long code, not the enum itself.
 */
data class Entry(
    val entry_id: Long,
    val origin: EntryOrigin,
    val filename: String,
    val complete: Boolean,
    /**
     * Is the file on disk dirty, e.g. a partial file that has failed integrity
     * checks?
     */
    val dirty: Boolean,
    /**
     * If this file is in the progress of being downloaded, what is the size
     * that we expect the final file to be once the download completes?
     */
    val expected_size: Long?,
    val file_size: Long,
    /**
     * Etag header for this partial file.
     */
    val etag: String?,
    val httpLastModified: Long?,
    /**
     * MD5 for the file.
     */
    val md5: String?,
    val expires: Long?,
) {
    /**
     * Holds the converter for the origin column, so every query mapping this row needs one.
     */
    class Adapter(val originAdapter: ColumnAdapter<EntryOrigin, Long>)
}
