@file:JvmName("TrafficServersKt")

package com.dalrenex.marvin.app.settings.traffic

// Returns the server after the one matching hostname and port, wrapping around; the first server if none matches
fun nextFrom(hostname: String, port: Int): TrafficServers {
    // Both fields must match, since two entries share a hostname; -1 when none does.
    val index = TrafficServers.entries.indexOfFirst { it.hostname == hostname && it.port == port }
    // An unmatched -1 gives index 0, PROD; TRAFFIC2_20090 gives (3 + 1) % 4 = 0, wrapping to PROD.
    return TrafficServers.entries[(index + 1) % TrafficServers.entries.size]
}
