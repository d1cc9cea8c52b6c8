/*
 * Lists available folders through an interface and gives a label for the storage volume that holds
 * a file.
 */
package com.dalrenex.marvin.downloads

import android.content.Context
import android.os.storage.StorageManager
import java.io.File

interface StorageFolders {
    fun getAvailableFolders(): List<Folder>
}

internal fun StorageManager.description(context: Context, file: File): String? {
    // Returns null when no volume holds the file or the lookup throws SecurityException.
    return try {
        getStorageVolume(file)?.getDescription(context)
    } catch (ignored: SecurityException) {
        null
    }
}
