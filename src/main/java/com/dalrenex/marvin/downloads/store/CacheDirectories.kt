package com.dalrenex.marvin.downloads.store

import android.annotation.SuppressLint
import com.dalrenex.marvin.downloads.DownloadedSubDir
import com.dalrenex.marvin.downloads.Folder
import com.dalrenex.marvin.downloads.FolderViewDetails
import com.dalrenex.marvin.downloads.StorageFolders
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import org.slf4j.LoggerFactory

/**
 * Manages and wraps multiple [CacheDirectory] instances. Specifically, detects all the
 * current storages and determines which one to use for writing.
 */
class CacheDirectories(
    private val storageFolders: StorageFolders,
    private val sqlDriverFactory: SqlDriverFactory,
    @DownloadedSubDir private val subDirectoryName: String
) {
    private val log = LoggerFactory.getLogger(CacheDirectories::class.simpleName!!)

    // The current cacheDirectory for writing. Will be one of the current readers
    private var currentWriter: CacheDirectory? = null

    // All the current cacheDirectories for reading.
    private var currentReaders = listOf<CacheDirectory>()

    private val lock = ReentrantLock()

    internal fun reinitializeCaches() {
        // The lock is reentrant, so getters that already hold it can call
        // initializeCachesIfNeeded.
        lock.withLock {
            reopenCaches()
        }
    }

    // Open caches, unless already open
    private fun initializeCachesIfNeeded() {
        lock.withLock {
            // A null writer means the caches were never opened. After reopenCaches the writer is
            // always set.
            if (currentWriter == null) {
                reopenCaches()
            }
        }
    }

    // Open all the caches we need and decide which one to use for writing.
    // Updates currentWriter and currentReaders.
    // It is the caller's responsibility to let current users of existing currentReader databases
    // stop using them.
    @SuppressLint("UsableSpace")
    private fun reopenCaches() {
        // This mutates currentWriter and currentReaders, so calling it without the lock fails at
        // once instead of racing.
        check(lock.isHeldByCurrentThread)
        // Close failures are only logged, so one broken cache cannot stop the others from being
        // reopened.
        try {
            currentWriter?.close()
        } catch (e: Exception) {
            log.warn("Failed to close currentWriter cache $currentWriter", e)
        }
        currentReaders.forEach {
            try {
                it.close()
            } catch (e: Exception) {
                log.warn("Failed to close reader cache $it", e)
            }
        }

        val availableFolders = storageFolders.getAvailableFolders()
        // availableFolders[0] is the fallback below, so an empty list would break the default
        // choice.
        check(availableFolders.isNotEmpty()) {
            "storageFolders.getAvailableFolders() should return at least one folder"
        }
        log.info("Got storage folders: ${availableFolders.joinToString(separator = ", ") { it.rootPath.absolutePath }}")

        val openCachesByFolder = mutableMapOf<Folder, CacheDirectory>()

        // Try to open an existing cache in each available storage folder
        availableFolders.forEach { folder ->
            val cacheDir = cacheDirForStorage(folder.rootPath)
            // A null result leaves this folder out of the readers.
            val openCache = CacheDirectory.openIfExists(sqlDriverFactory, cacheDir)
            if (openCache != null) {
                val stats = openCache.calculateStats()
                log.info("Found initialised cache dir=$cacheDir stats=$stats")
                openCachesByFolder[folder] = openCache
            } else {
                log.info("Cache dir doesn't exist, skipping: $cacheDir")
            }
        }

        // Pick the most recently selected of the opened caches
        val next = openCachesByFolder.values.maxByOrNull { it.selectedTime() }
        // No folder had an openable cache, so a fresh one is created in the first available
        // folder.
        val active = if (next == null) {
            // If we have no choice, first storage folder is the default
            val newDefaultFolder = availableFolders[0]
            val newCache = cacheDirForStorage(newDefaultFolder.rootPath)

            // Whatever the reason has caused us to think this is non-existent, delete it
            if (newCache.exists() && newCache.deleteRecursively()) {
                log.warn("Deleted un-openable cache in $newCache")
            }

            // This will initialise the database
            val active = CacheDirectory.createOrOpen(sqlDriverFactory, newCache)
            // Adding it to the map makes the writer one of the readers too.
            openCachesByFolder[newDefaultFolder] = active

            val usableSpace = newCache.usableSpace
            log.info("Created new CacheDirectory dir=$newCache usableSpace=$usableSpace")
            active
        } else {
            // Return previous winner
            val winner = next
            val usableSpace = winner.cacheDir.usableSpace
            log.info("Selected CacheDirectory dir=${winner.cacheDir} usableSpace=$usableSpace")
            winner
        }

        // Readers include every opened cache, not only the writer, so files downloaded to other
        // storages are still found.
        currentReaders = openCachesByFolder.values.toList()
        currentWriter = active
    }

    /**
     * Generate a list of user-selectable storages, converted into a view information class with calculations.
     */
    fun getSelectableFolders(): List<FolderViewDetails> {
        val currentFolder = getSelectedFolder()
        val currentFolders = storageFolders.getAvailableFolders()
            .filter { !it.emulated } // Only non-emulated storage is selectable
        val totalCacheSize = totalCacheSize()
        return currentFolders.map { folder ->
            folder.calculateViewDetails(
                folder == currentFolder,
                totalCacheSize
            )
        }
    }

    /**
     * The current selected folder currently holding downloaded files.
     */
    fun getSelectedFolder(): Folder {
        val writer = currentCacheDirectoryForWriting()

        // This should take the cacheDir and workout where it lives in the current storage folders
        val cacheAbsolutePath = writer.cacheDir.absolutePath
        val currentFolders = storageFolders.getAvailableFolders()
            .filter { !it.emulated }

        // Either we'll find the cacheDir or take the first option
        return currentFolders.firstOrNull { cacheAbsolutePath.contains(it.rootPath.absolutePath) }
            ?: currentFolders[0]
    }

    /**
     * The total size on disk of all the caches open for reading.
     */
    fun totalCacheSize(): Long {
        // Sizes are summed as Long from 0L. For example, caches of 3 GB and 2 GB give 5 GB.
        return currentCacheDirectoriesForReading().fold(0L) { total, current ->
            total + current.sizeOnDisk()
        }
    }

    internal fun currentCacheDirectoryForWriting(): CacheDirectory {
        lock.withLock {
            initializeCachesIfNeeded()
            return checkNotNull(currentWriter)
        }
    }

    // All the sources we currently have open that should be used to look for already downloaded files
    internal fun currentCacheDirectoriesForReading(): List<CacheDirectory> {
        lock.withLock {
            initializeCachesIfNeeded()
            if (currentReaders.isEmpty()) {
                throw IllegalStateException("currentCacheDirectoriesForReading: expected non-empty currentReaders")
            }
            return currentReaders
        }
    }

    /**
     * Creates a migration that selects [newFolder] as the storage for writing and moves all
     * entries from the other caches into it.
     *
     * @param newFolder The new folder to be set.
     */
    fun createMigrationTo(newFolder: Folder): Observable<MigrationProgress> {
        return Observable.create<MigrationProgress> {
            val start = System.currentTimeMillis()

            // Start by making cacheDirectory be a known storage folder
            val (previousReaders, destination) = lock.withLock {
                initializeCachesIfNeeded()

                // Is newFolder already one of the readers
                var destination = currentReaders.firstOrNull { it.cacheDir == cacheDirForStorage(newFolder.rootPath) }
                if (destination == null) {
                    val folder = cacheDirForStorage(newFolder.rootPath)
                    destination = CacheDirectory.createOrOpen(sqlDriverFactory, folder)
                    currentReaders += destination
                }
                // The newest selected time makes this cache win maxByOrNull the next time
                // reopenCaches runs.
                destination.markSelectedTime()

                // Get the rest of the storages
                val previousReaders = currentReaders.filter { it.cacheDir != destination.cacheDir }
                currentWriter = destination
                Pair(previousReaders, destination)
            }

            // Migrate all the current "readers" (locations) to new "destination"
            if (previousReaders.contains(destination)) {
                throw IllegalStateException("Shouldn't have the destination as a source")
            }

            log.info("Beginning migration from $previousReaders to $destination")

            var total = 0
            var done = 0
            // Total is counted before copying so progress is reported as done of total. For
            // example, sources with 40 and 60 entries give 100.
            previousReaders.forEach { total += it.entryCount() }

            it.onNext(MigrationProgress(done, total))

            // Copying runs outside the lock. The sources remain in currentReaders until the end,
            // so entries not yet moved can still be found.
            for (source in previousReaders) {
                for (entry in source.allEntriesSortedCompleteFirst()) {
                    if (it.isDisposed) break // Stop once disposed
                    val sourceFile = source.fileForEntry(entry)
                    // Only entries with a file on disk are copied. Entries without a file are
                    // still deleted from the source and counted as done.
                    if (sourceFile.isFile) {
                        val partial = destination.createPartialEntry(entry)
                        sourceFile.copyTo(partial, overwrite = true)
                        destination.closeOrCommitPartial(entry)
                    }
                    // The source entry is deleted only after the copy is committed, so each entry
                    // is always present in at least one cache.
                    source.delete(entry)
                    done++

                    it.onNext(MigrationProgress(done, total))
                }

                // After disposal the current source is not destroyed. Its remaining entries keep
                // entryCount above zero, so the filter below keeps it as a reader.
                if (it.isDisposed) break // Stop once disposed
                source.destroy()
            }

            lock.withLock {
                // This drops the emptied sources, but always keeps the destination.
                currentReaders = currentReaders.filter { it == destination || it.entryCount() != 0 }
                if (currentReaders.isEmpty()) {
                    // Keep the destination as the only reader
                    currentReaders = listOf(destination)
                }
            }

            val end = System.currentTimeMillis()
            log.info("Completed migration from $previousReaders to $destination in ${end - start} ms, moved $done entries")

            it.onComplete()
        }
    }

    private fun cacheDirForStorage(rootPath: File): File {
        return File(rootPath, subDirectoryName)
    }
}
