package com.dalrenex.marvin.downloads.store

/**
 * Miscellaneous helper information, to be associated and saved into a [CacheDirectory]
 */
data class Cache_info(
    val selected: Long // time-stamp
)
