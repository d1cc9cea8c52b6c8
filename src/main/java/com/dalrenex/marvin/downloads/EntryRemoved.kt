/*
 * Records that a cache entry was removed, keyed by its id.
 */
package com.dalrenex.marvin.downloads

import com.dalrenex.marvin.ersadb.CacheId

data class EntryRemoved(override val cacheId: CacheId) : CacheOperation()
