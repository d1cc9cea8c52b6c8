/*
 * Bundles a partial file with its nullable etag, last-modified time and full size.
 */
package com.dalrenex.marvin.downloads.store

import java.io.File

data class PartialEntryInfo(
    val file: File,
    val etag: String?,
    val lastModified: Long?,
    val completeSize: Long?,
)
