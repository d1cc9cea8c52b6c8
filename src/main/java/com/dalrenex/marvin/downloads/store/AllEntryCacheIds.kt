/*
 * Pairs an entry origin with a filename, and equality and hashing use both values.
 */
package com.dalrenex.marvin.downloads.store

import com.dalrenex.marvin.ersadb.EntryOrigin

data class AllEntryCacheIds(val origin: EntryOrigin, val filename: String)
