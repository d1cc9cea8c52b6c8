/*
 * Describes a storage root offered as a download location, parcelable for passing between Android
 * components. It turns itself into view details from a fresh reading of disk space.
 */
package com.dalrenex.marvin.downloads

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.StringRes
import com.dalrenex.marvin.core.R
import java.io.File
import kotlinx.parcelize.Parcelize

@Parcelize
data class Folder(
    val rootPath: File,
    val description: String?,
    val internal: Boolean,
    val removable: Boolean,
    val emulated: Boolean
) : Parcelable {

    /**
     * Only the internal flag picks the label; removable and emulated roots share the external one.
     */
    @get:StringRes
    val nameResId: Int
        get() = if (internal) R.string.internal_storage else R.string.external_storage

    @SuppressLint("UsableSpace")
    fun calculateViewDetails(currentlySelected: Boolean, requiredSpace: Long): FolderViewDetails {
        // Space is read from the file system on every call, and java.io.File reports 0 when the
        // path names no partition.
        val totalSpace = rootPath.totalSpace
        val usableSpace = rootPath.usableSpace
        return FolderViewDetails(this, currentlySelected, requiredSpace, totalSpace, usableSpace)
    }
}
