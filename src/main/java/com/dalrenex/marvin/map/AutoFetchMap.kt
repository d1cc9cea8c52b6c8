/*
 * Decides whether a map entry is downloaded automatically and, if so, asks the download cache to
 * start it, logging each outcome.
 */
package com.dalrenex.marvin.map

import com.dalrenex.marvin.downloads.DownloadCache
import com.dalrenex.marvin.ersadb.MapEntry
import com.dalrenex.marvin.logging.logger

// 150 MiB
private const val AUTO_DOWNLOAD_MAP_SIZE_BYTES = 157286400L

private val log = logger("AutoFetchMap")

fun DownloadCache.autoFetchMapIfNecessary(
    selectableMap: SelectableMap,
    restrictedOrMetered: Boolean,
) {
    // Only single maps go on to the size checks, and composite ones fall through with no action.
    when (selectableMap) {
        is SelectableMap.Single -> {
            autoFetchMap(
                cache = this,
                entry = selectableMap.entry,
                restrictedOrMetered = restrictedOrMetered,
            )
        }
        is SelectableMap.Composite -> {
            // Composite maps are not auto-fetched.
        }
    }

}

private fun autoFetchMap(
    cache: DownloadCache,
    entry: MapEntry,
    restrictedOrMetered: Boolean,
) {
    val size = entry.size
    if (size <= 0) {
        log.debug("autoFetchMap: not fetching ${entry.filename} as size is not positive: $size")
        return
    }

    // A size of exactly 157286400 passes while one byte more is skipped, and any size is skipped
    // when restrictedOrMetered is true.
    if (size > AUTO_DOWNLOAD_MAP_SIZE_BYTES || restrictedOrMetered) {
        log.debug(
            "autoFetchMap: not fetching ${entry.filename} - $size bytes restrictedOrMetered=$restrictedOrMetered"
        )
        return
    }

    log.debug("autoFetchMap: can fetch ${entry.filename} - $size bytes")

    try {
        cache.startDownloadIfNotCurrent(entry.downloadableEntry)
    } catch (t: Exception) {
        log.warn("autoFetchMap: exception thrown trying to start download.", t)
    }
}
