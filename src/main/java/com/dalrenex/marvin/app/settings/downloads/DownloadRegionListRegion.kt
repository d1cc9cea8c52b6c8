/*
 * Describes one region row: the region, a label for its selected groups, and two parallel sets of
 * entries, progress and errors (current and pending), plus a syncing flag.
 */
package com.dalrenex.marvin.app.settings.downloads

import com.dalrenex.marvin.downloads.DownloadError
import com.dalrenex.marvin.downloads.DownloadProgress
import com.dalrenex.marvin.downloads.DownloadRegionItem
import com.dalrenex.marvin.ersadb.DownloadableEntry

/**
 * The tag comes from regionItem.code rather than a parameter, so rows built for the same region
 * code share a tag.
 */
internal data class DownloadRegionListRegion(
    val regionItem: DownloadRegionItem,
    val selectedGroupsLabel: String,
    val currentEntries: List<DownloadableEntry>,
    val currentProgress: List<DownloadProgress>,
    val currentErrors: List<DownloadError>,
    val pendingEntries: List<DownloadableEntry>,
    val pendingProgress: List<DownloadProgress>,
    val pendingErrors: List<DownloadError>,
    val isSyncing: Boolean,
) : DownloadRegionListItem(regionItem.code)
