/*
 * Maps an entry type to a source name, a CDN prefix and a path. Only "search" is treated
 * differently; every other type, including null, counts as "ersa".
 */
package com.dalrenex.marvin.ersadb

internal fun resolvedSource(type: String?): String {
    return if ("search" == type) "search" else "ersa"
}

internal fun ErsaDB.getAipCdnPrefix(type: String?): String {
    return getConfig(resolvedSource(type)) ?: ""
}

internal fun getAipCdnPath(url: String, type: String?, authority: String): String =
    if ("search" == type) "/$url.bin" else "aip/$authority/$url"
