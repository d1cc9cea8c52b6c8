package com.dalrenex.marvin.app.settings.downloads

/**
 * Private to this file, so code in other files cannot refer to this object.
 */
private object DownloadRegionListSettingsMarker : DownloadRegionListItem("settingsMarker")
