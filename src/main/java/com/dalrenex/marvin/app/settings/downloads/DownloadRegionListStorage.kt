/*
 * Holds one storage folder's details, whether several storage devices exist, and
 * inaccessible-entry info, and passes the folder root's absolute path to DownloadRegionListItem.
 */
package com.dalrenex.marvin.app.settings.downloads

import com.dalrenex.marvin.downloads.FolderViewDetails
import com.dalrenex.marvin.downloads.InaccessibleEntryInfo

internal data class DownloadRegionListStorage(
    val details: FolderViewDetails,
    val hasMultipleStorageDevices: Boolean,
    val inaccessibleEntryInfo: InaccessibleEntryInfo,
) : DownloadRegionListItem(details.folder.rootPath.absolutePath)
