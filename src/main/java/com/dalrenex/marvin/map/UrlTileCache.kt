/*
 * Keeps live-map tile bytes on disk under the app cache directory, with one subdirectory per map
 * named by its tileBaseUriHash and one file per tile named by the SHA-1 of its key. put, get and
 * delete catch and log every exception, so a failure means a skipped write, a null tile or a kept
 * directory. Only the clearing path takes cacheLock.
 */
package com.dalrenex.marvin.map

import android.content.Context
import com.dalrenex.marvin.ersadb.MapEntry
import com.dalrenex.marvin.ersadb.MapEntryCacheInfo
import com.dalrenex.marvin.io.Hashing
import com.dalrenex.marvin.util.calculateSize
import java.io.File
import java.io.IOException
import kotlin.io.deleteRecursively
import kotlin.io.readBytes
import kotlin.io.writeBytes
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * This is a file system cache with functions specific to accommodate live maps
 */
class UrlTileCache(private val context: Context, private val dirName: String)  {
    private val log: Logger = LoggerFactory.getLogger(UrlTileCache::class.simpleName!!)
    private val cacheLock = Object()

    fun clearAllBut(mapsToKeepList: Set<MapEntry>) {
        // The keep-set holds tileBaseUriHash values, the same strings cacheDir uses as directory
        // names, so matching is by name.
        val mapsToKeep = HashSet<String>().apply { mapsToKeepList.forEach { add(it.toMapEntryCacheInfo().tileBaseUriHash) } }
        var notDeleted = 0
        var deleted = 0

        synchronized(cacheLock) {
            // listFiles returns null when the root is missing, and then nothing is deleted; every
            // entry not in the keep-set, whether file or directory, is removed.
            rootDir().listFiles()?.forEach {
                if (!mapsToKeep.contains(it.name))
                    try {
                        it.deleteRecursively()
                        log.trace("Deleting tile cache directory: {}", it.absolutePath)
                        deleted += 1
                    } catch (e: Exception) {
                        log.error("Unable to delete tile cache: {}", it.absolutePath, e)
                    }
                else
                    notDeleted += 1
            }
        }

        log.info("Tile cache cleanup: had {} MapEntries to keep; deleted {} dirs, kept {} dirs",
                mapsToKeepList.size, deleted, notDeleted)
    }

    fun getCacheSize(): Long {
        return calculateSize(rootDir())
    }

    fun put(mapEntry: MapEntryCacheInfo, tileKey: String, data: ByteArray) {
        try {
            val file = cacheDir(mapEntry)
            // Creates the map subdirectory on the first put; writeBytes overwrites any tile
            // already stored under the same key.
            if (!(file.exists() || file.isDirectory) && !file.mkdir())
                throw IOException("Could not mkdir: " + file)
            File(file, hashUri(tileKey)).writeBytes(data)
        } catch (e: Exception) {
            log.error("Could not put tile into cache", e)
        }
    }

    operator fun get(mapEntry: MapEntryCacheInfo, tileKey: String): ByteArray? {
        return try {
            val file = cacheDir(mapEntry)
            val x = File(file, hashUri(tileKey))
            // A missing file is a cache miss and returns null, just as an error does.
            if (x.exists()) {
                x.readBytes()
            } else null
        } catch (e: Exception) {
            log.error("Could not get tile from cache", e)
            null
        }
    }

    fun delete(mapEntry: MapEntryCacheInfo) {
        try {
            val file = cacheDir(mapEntry)
            if (file.exists()) {
                file.deleteRecursively()
            }
        } catch (e: Exception) {
            log.error("Could not delete MapEntry", e)
        }
    }

    fun clearAll() {
        // An empty keep-set removes every entry under the root.
        clearAllBut(setOf())
    }

    private fun rootDir() = File(context.cacheDir, dirName)

    private fun cacheDir(info: MapEntryCacheInfo): File {
        with (rootDir()) {
            // Creates the root if it is absent but only returns the map subdirectory path, leaving
            // the subdirectory's creation to put.
            if (!(isDirectory || mkdir()))
                throw IOException("Couldn't create cache directory: " + absolutePath)
            return File(this, info.tileBaseUriHash)
        }
    }

    private fun hashUri(uri: String): String {
        return Hashing.SHA1.hash(uri)
    }
}
