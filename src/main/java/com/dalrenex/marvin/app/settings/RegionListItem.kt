/*
 * Holds one region row: its label and enabled, selected and downloaded flags.
 */
package com.dalrenex.marvin.app.settings

import com.dalrenex.marvin.ersadb.Region

data class RegionListItem(
    val region: Region,
    val label: String,
    val isEnabled: Boolean,
    val isSelected: Boolean,
    val isDownloaded: Boolean,
)
