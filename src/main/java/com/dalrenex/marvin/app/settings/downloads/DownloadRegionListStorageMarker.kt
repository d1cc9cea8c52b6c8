/*
 * A single shared list item that passes the fixed string "storageMarker" to
 * DownloadRegionListItem.
 */
package com.dalrenex.marvin.app.settings.downloads

internal object DownloadRegionListStorageMarker : DownloadRegionListItem("storageMarker")
