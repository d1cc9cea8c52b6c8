/*
 * Counts files and bytes in entries that cannot be accessed; NONE means zero.
 */
package com.dalrenex.marvin.downloads

data class InaccessibleEntryInfo(val fileCount: Int, val totalBytes: Long) {
    companion object {
        val NONE = InaccessibleEntryInfo(0, 0)
    }
}
