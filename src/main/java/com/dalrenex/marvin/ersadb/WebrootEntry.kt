/*
 * Pairs a path with a Long mtime as an immutable value.
 */
package com.dalrenex.marvin.ersadb

data class WebrootEntry (
    val path: String,
    val mtime: Long
)
