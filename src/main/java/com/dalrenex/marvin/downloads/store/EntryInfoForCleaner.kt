/*
 * Carries one entry's origin, filename, size and nullable expiry time.
 */
package com.dalrenex.marvin.downloads.store

import com.dalrenex.marvin.ersadb.EntryOrigin

data class EntryInfoForCleaner(
    val origin: EntryOrigin,
    val filename: String,
    val file_size: Long,
    val expires: Long?,
)
