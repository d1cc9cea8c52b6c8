/*
 * Holds briefings in memory keyed by request string. put overwrites any earlier briefing with the
 * same key. clean() rebuilds the map, keeping only entries whose retrieved time is newer than the
 * cutoff.
 */
package com.dalrenex.marvin.briefing

import java.util.HashMap

class BriefingCache {
    private var cache = HashMap<String, Briefing>()

    fun putBriefing(key: String, briefing: Briefing) {
        cache[key] = briefing
    }

    fun getBriefing(key: String): Briefing? = cache[key]

    fun removeBriefing(key: String) {
        cache.remove(key)
    }

    fun clean() {
        if (cache.size > 0) {
            // Keep briefings retrieved within the last 6 hours
            val cutoffTime = System.currentTimeMillis() - 21600000
            val newCache = HashMap<String, Briefing>()

            for ((requestCode, briefing) in cache.entries) {
                if (briefing.retrieved.time > cutoffTime) newCache[requestCode] = briefing
            }

            cache = newCache
        }
    }
}
