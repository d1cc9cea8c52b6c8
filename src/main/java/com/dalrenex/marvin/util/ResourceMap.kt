package com.dalrenex.marvin.util

/**
 * Basic mapping class.  Just maps any value to some default if it isn't found.  Always returns
 * a not null value.
 */
class ResourceMap<in T>(private val map: Map<T, Int>, private val defaultValue: Int) {

    /**
     * A null key and a key missing from the map both give defaultValue.
     */
    operator fun get(key: T?): Int = key?.let { map[it] } ?: defaultValue
}
