/*
 * Hands out small numeric ids per string key and converts times to whole epoch seconds.
 */
package com.dalrenex.marvin.velocityweather

import com.dalrenex.marvin.logging.logger
import java.time.ZonedDateTime
import java.util.concurrent.atomic.AtomicLong

const val TILE_SIZE = 256

private val maxCacheId = AtomicLong(0)
private val cacheIds = mutableMapOf<String, Long>()

private const val MAX_CACHE_ID = 7
private val log = logger("VelocityWeatherOverlay")

// Assigns each id a sequential cache id, reusing it on later calls
internal fun getCacheId(id: String) = synchronized(cacheIds) {
    // Locking on the map keeps lookup and insert together, so two threads never give one key
    // different ids.
    cacheIds.getOrPut(id) {
        if (log.isTraceEnabled)
            log.trace("MAX_CACHE_ID=$MAX_CACHE_ID", null as Throwable?)
        val cid = maxCacheId.getAndIncrement()
        // The ninth distinct key gets 8, and only an error is logged.
        if (cid > MAX_CACHE_ID) {
            val message = "Possible cache ID collision. $cid > MAX_CACHE_ID=$MAX_CACHE_ID"
            val e = Exception(message)
            if (log.isErrorEnabled)
                log.error(message, e)
        }
        cid
    }
}

/**
 * Division truncates toward zero: 1,500 ms gives 1 and -1,500 ms gives -1.
 */
fun ZonedDateTime.toCacheTime() = toInstant().toEpochMilli() / 1000
