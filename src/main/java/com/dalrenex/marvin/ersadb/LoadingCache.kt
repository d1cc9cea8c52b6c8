/*
 * Memoizes loader results per key in an unsynchronized map until they are invalidated.
 */
package com.dalrenex.marvin.ersadb

class LoadingCache<K, V>(private val loader: (K) -> V) {

    private val cache = mutableMapOf<K, V>()

    /**
     * A null result is never cached, so the loader runs again on each call.
     */
    operator fun get(key: K): V = cache[key] ?: loader(key).also { cache[key] = it }

    fun invalidate(key: K) {
        cache.remove(key)
    }

    fun invalidateAll() = cache.clear()
}
