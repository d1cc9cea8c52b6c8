package com.dalrenex.marvin.downloads.store

import java.io.File

// The number of subdirs to have against each cacheDirectory
private const val NUM_SUB_DIRS = 16

// The name of the sqlite filename
private const val DB_FILENAME = "downloaded.sqlite"

/**
 * Creates the hexadecimal-named subdirectories ("0" to "f") inside [file].
 */
internal fun makeSubDirs(file: File) {
    for (i in 0 until NUM_SUB_DIRS) {
        // Radix 16 gives lowercase names, so 10 becomes "a" and 15 becomes "f".
        val key = i.toString(16)
        val subDir = File(file, key)
        // The mkdir result is ignored, so existing subdirectories are left as they are.
        subDir.mkdir()
    }
}

private const val INTEGRITY_CHECK_ON_OPEN = false
