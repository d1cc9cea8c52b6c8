/*
 * Pairs a complete flag with a Long count held in COUNT.
 */
package com.dalrenex.marvin.downloads.store

data class SelectCountEntries(
    val complete: Boolean,
    val COUNT: Long
)
