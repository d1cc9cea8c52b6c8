package com.dalrenex.marvin.downloads

import android.content.Context
import android.os.storage.StorageManager
import java.io.File

interface StorageFolders {
    val availableFolders: List<Folder>
}

internal fun description(storageManager: StorageManager, context: Context, file: File): String? {
    return try {
        // Null if the file is on no known volume. A SecurityException is treated the same as no
        // description.
        storageManager.getStorageVolume(file)?.getDescription(context)
    } catch (ignored: SecurityException) {
        null
    }
}
