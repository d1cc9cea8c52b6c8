/*
 * Bundles four boolean download settings into one region list row whose tag is always the fixed
 * string settings.
 */
package com.dalrenex.marvin.app.settings.downloads

internal data class DownloadRegionListSettings(
    val restrictedOrMeteredData: Boolean,
    val downloadOnStartupEnabled: Boolean,
    val backgroundDownloadsEnabled: Boolean,
    val automaticCleanupEnabled: Boolean,
) : DownloadRegionListItem("settings")
