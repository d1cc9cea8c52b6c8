/*
 * Lists the storage roots the app can write to as Folder records: the private internal files
 * directory comes first, then each usable app-specific external directory. Every entry gets a
 * description from the StorageManager and internal, removable and emulated flags. The internal
 * entry is always marked internal and is marked neither removable nor emulated.
 */
package com.dalrenex.marvin.downloads

import android.content.Context
import android.os.Environment
import android.os.storage.StorageManager

import java.io.File

class AndroidStorageFolders(private val context: Context) : StorageFolders {

    override fun getAvailableFolders(): List<Folder> {
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager

        val internal = context.filesDir

        // Sometimes external dirs have paths like /dev/null that aren't usable
        val external = context.getExternalFilesDirs(null) ?: emptyArray()
        // getExternalFilesDirs returns null entries for volumes that are not currently mounted, so
        // those are dropped first. Paths under /data/local/tmp are also excluded, so each
        // remaining entry is queried for removable and emulated state.
        val externalFiltered = external
            .filterNotNull()
            .filter { !it.path.startsWith("/dev/null") }
            .filter { !it.startsWith("/data/local/tmp") }

        return mutableListOf<Folder>().apply {
            add(
                Folder(
                    rootPath = internal,
                    description = storageManager.description(
                        context,
                        internal
                    ),
                    internal = true,
                    removable = false,
                    emulated = false
                )
            )

            externalFiltered.forEach {
                add(
                    Folder(
                        rootPath = it,
                        description = storageManager.description(
                            context,
                            it
                        ),
                        internal = false,
                        removable = Environment.isExternalStorageRemovable(it),
                        emulated = Environment.isExternalStorageEmulated(it)
                    )
                )
            }
        }
    }
}
