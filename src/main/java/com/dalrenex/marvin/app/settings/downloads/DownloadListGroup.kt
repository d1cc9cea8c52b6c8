/*
 * Holds the state of one downloadable group's row in the download list: its entries with their
 * progress and errors, plus flags for selection, cache removal and syncing.
 */
package com.dalrenex.marvin.app.settings.downloads

import com.dalrenex.marvin.downloads.DownloadError
import com.dalrenex.marvin.downloads.DownloadProgress
import com.dalrenex.marvin.ersadb.DownloadableEntry

/**
 * The caller-supplied tag overrides the base property and is also passed to DownloadListItem, so
 * both give the same key.
 */
internal data class DownloadListGroup(
    override val tag: String,
    val title: String,
    val description: String?,
    val entries: List<DownloadableEntry>,
    val progress: List<DownloadProgress>,
    val errors: List<DownloadError>,
    val isSelected: Boolean,
    val isCacheRemovable: Boolean,
    val isSyncing: Boolean,
) : DownloadListItem(tag)
