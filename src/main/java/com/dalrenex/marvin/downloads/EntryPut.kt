/*
 * Records that a cache entry was stored, keyed by its id.
 */
package com.dalrenex.marvin.downloads

import com.dalrenex.marvin.ersadb.CacheId

data class EntryPut(override val cacheId: CacheId) : CacheOperation()
