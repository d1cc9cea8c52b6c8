package com.dalrenex.marvin.downloads.store

/**
 * The structured data held for each completed individual downloaded file.
 *
 * @param file_size The file size in bytes.
 * @param md5 The md5 checksum of the file.
 */
data class CompleteVersionInfo(
    val file_size: Long,
    val md5: String?
)
