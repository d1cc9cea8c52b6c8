/*
 * Entry id with nullable expected size, md5, etag and HTTP modified time.
 */
package com.dalrenex.marvin.downloads.store

data class PartialInfo(
    val entry_id: Long,
    val expected_size: Long?,
    val md5: String?,
    val etag: String?,
    val httpLastModified: Long?,
)
