/*
 * Sealed root of cache operations, each exposing its target CacheId.
 */
package com.dalrenex.marvin.downloads

import com.dalrenex.marvin.ersadb.CacheId

sealed class CacheOperation {
    abstract val cacheId: CacheId
}
