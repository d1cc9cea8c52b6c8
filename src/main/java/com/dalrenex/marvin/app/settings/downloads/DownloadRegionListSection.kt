/*
 * A header row in the region list, holding a caller-supplied tag and title.
 */
package com.dalrenex.marvin.app.settings.downloads

internal data class DownloadRegionListSection(
    override val tag: String,
    val title: String,
) : DownloadRegionListItem(tag)
