/*
 * Row model for a map selection list, and as a data class it compares by all five fields, so a
 * change in progress or selection gives an unequal entry.
 */
package com.dalrenex.marvin.app.maps

import com.dalrenex.marvin.downloads.DownloadProgress
import com.dalrenex.marvin.map.SelectableMap

internal data class MapSelectEntry(
        val title: CharSequence?,
        val selectableMap: SelectableMap?,
        val isCurrent: Boolean,
        val downloadProgress: DownloadProgress?,
        val isSelected: Boolean
)
