/*
 * A header row in the download list, carrying a tag and a title.
 */
package com.dalrenex.marvin.app.settings.downloads

internal data class DownloadListSection(
    override val tag: String,
    val title: String,
) : DownloadListItem(tag)
