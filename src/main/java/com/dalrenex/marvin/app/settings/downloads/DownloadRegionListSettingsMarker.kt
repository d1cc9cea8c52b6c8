package com.dalrenex.marvin.app.settings.downloads

/**
 * A single shared instance with a fixed key, like the storage marker.
 */
internal object DownloadRegionListSettingsMarker : DownloadRegionListItem("settingsMarker")
