/*
 * Pairs a folder with its disk space figures and whether a download fits.
 */
package com.dalrenex.marvin.downloads

import androidx.annotation.StringRes

data class FolderViewDetails(
    val folder: Folder,
    val isCurrentlySelected: Boolean,
    val requiredSpace: Long,
    val totalSpace: Long,
    val usableSpace: Long
) {
    val isRemovable: Boolean
        get() = folder.removable

    /**
     * Computed once at construction with 2% slack: with 1000 usable bytes, up to 1019 required
     * bytes counts as enough.
     */
    val isEnoughSpace: Boolean = (usableSpace * 1.02) > requiredSpace

    @get:StringRes
    val nameResId: Int
        get() = folder.nameResId
}
