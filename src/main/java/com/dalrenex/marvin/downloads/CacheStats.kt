/*
 * Holds counts of directories, incomplete files and complete files, plus a byte total, and adds
 * two such values field by field.
 */
package com.dalrenex.marvin.downloads

/**
 * Collects basic statistics on cache contents.
 */
data class CacheStats(
    val directoryCount: Int,
    val incompleteFiles: Int,
    val completeFiles: Int,
    val bytes: Long) {

    operator fun plus(other: CacheStats): CacheStats = CacheStats(
        directoryCount + other.directoryCount,
        incompleteFiles + other.incompleteFiles,
        completeFiles + other.completeFiles,
        bytes + other.bytes
    )

    companion object {
        // All-zero starting value for plus, so folding over several directories begins from
        // nothing.
        val ZERO = CacheStats(0, 0, 0, 0)
    }
}
