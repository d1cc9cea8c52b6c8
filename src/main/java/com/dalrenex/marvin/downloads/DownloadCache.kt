package com.dalrenex.marvin.downloads

import com.jakewharton.rxrelay3.PublishRelay
import com.dalrenex.marvin.downloads.store.CacheDirectories
import com.dalrenex.marvin.downloads.store.Cancelled
import com.dalrenex.marvin.downloads.store.Completed
import com.dalrenex.marvin.downloads.store.EntryInfoForCleaner
import com.dalrenex.marvin.downloads.store.Failed
import com.dalrenex.marvin.ersadb.CacheId
import com.dalrenex.marvin.ersadb.DownloadableEntry
import com.dalrenex.marvin.io.OnProgressListener
import com.dalrenex.marvin.rx.publishRelay

import io.reactivex.rxjava3.core.Observable

import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.runBlocking

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Represents a directory of files backed up by [ERSADB][ErsaDb], allowing files to be downloaded for the first
 * time or fetched without the use to accessing the network.
 */
public class DownloadCache(
    private val cacheDirectories: CacheDirectories,
    private val runningDownloads: RunningDownloads
) {
    private val log: Logger = LoggerFactory.getLogger(DownloadCache::class.simpleName!!)

    // Entries whose downloads finished successfully
    private val completedEntries: Observable<EntryPut> = runningDownloads.finishedTasks()
        .filter { it.state is Completed }
        .map { EntryPut(it.downloadableEntry.id) }

    /**
     * Removals are pushed here by deleteAll; completions come from runningDownloads; entryChanges
     * merges both.
     */
    private val deletedEntriesRelay: PublishRelay<EntryRemoved> = publishRelay()

    /**
     * Notifies subscribers when an entry finishes downloading or when an existing entry is removed.
     */
    public fun entryChanges(): Observable<CacheOperation> = Observable.merge(completedEntries, deletedEntriesRelay)

    public fun startDownloadsIfNotCurrent(entries: Collection<DownloadableEntry>) {
        // Entries sharing an id are handled once; the first occurrence wins.
        val seenIds = mutableSetOf<CacheId>()
        entries
            .filter { seenIds.add(it.id) }
            .forEach { startDownloadIfNotCurrent(it) }
    }

    public fun startDownloadIfNotCurrent(downloadableEntry: DownloadableEntry) {
        cacheDirectories.currentCacheDirectoriesForReading().forEach {
            // A complete version in any reading directory counts; only otherwise is a download
            // started in the writing directory.
            if (it.getCompleteVersionInfo(downloadableEntry) != null) {
                // Nothing more to do
                return
            }
        }

        runningDownloads.startOrGetTask(
            downloadableEntry,
            cacheDirectories.currentCacheDirectoryForWriting(),
            true
        )
    }

    public fun cancelDownloads(entries: Collection<DownloadableEntry>) {
        val seenIds = mutableSetOf<CacheId>()
        entries
            .filter { seenIds.add(it.id) }
            .forEach { cancelDownload(it) }
    }

    /**
     * With no running task there is nothing to cancel; the result is Unit either way.
     */
    public fun cancelDownload(downloadableEntry: DownloadableEntry): Unit = runningDownloads
        .getTask(downloadableEntry)
        ?.cancelDownload() ?: Unit

    /**
     * Fetches the entry specified by [downloadableEntry], including a call to download the [downloadableEntry] if it
     * is not present in the cache.
     *
     * This is a blocking method, which returns the [File]  for [downloadableEntry] after a successful download
     * or immediately if it is already present in the cache. Calls to [loadEntry] should generally be made via a
     * worker thread or [Single].
     *
     * If a download of [downloadableEntry] is already in progress, this method will block until that download
     * is completed.
     */
    public fun loadEntry(downloadableEntry: DownloadableEntry, listener: OnProgressListener?): File {
        // A cache hit returns without creating or joining a download task.
        getFileIfComplete(downloadableEntry)?.let { return it }

        log.trace("loadEntry: ${downloadableEntry.id} not found in caches")

        val task = runningDownloads.startOrGetTask(
            downloadableEntry,
            cacheDirectories.currentCacheDirectoryForWriting(),
            false
        )
        task.onProgressListener = listener

        // Blocks the calling thread until the task ends. Failed rethrows its exception (a null one
        // throws NullPointerException), Cancelled becomes CancellationException, and any other end
        // state counts as success.
        when (val endState = runBlocking { task.downloadEndStateDeferred.await() }) {
            is Failed -> throw endState.exception!!
            is Cancelled -> throw CancellationException("DownloadTask cancelled")
            else -> Unit
        }

        log.trace("loadEntry: ${downloadableEntry.id} download complete")

        // Download complete. Find the complete file and return it
        cacheDirectories.currentCacheDirectoriesForReading().forEach {
            // All reading directories are searched, not just the one written to.
            val file = it.fileIfCompleteAndValid(downloadableEntry.id)
            if (file != null) {
                return file
            }
        }

        // Reached only when the download ended without failure or cancellation, yet no directory
        // holds a valid complete file.
        throw IOException("Unexpected file is not complete after download for '${downloadableEntry.id}'")
    }

    public fun getFileIfComplete(downloadableEntry: DownloadableEntry): File? = cacheDirectories
        .currentCacheDirectoriesForReading()
        .firstNotNullOfOrNull {
            // Directories are searched in order and the first valid file wins; the return leaves
            // getFileIfComplete directly.
            it.fileIfCompleteAndValid(downloadableEntry.id)?.also { file ->
                log.trace("${downloadableEntry.id} found in $it")
                return file
            }
        }

    public fun downloadProgressForEntry(downloadableEntry: DownloadableEntry): DownloadProgress {
		// A running task takes precedence. When it has no totalBytes yet, the version size is used
		// as the total.
		runningDownloads.getTask(downloadableEntry)?.run {
			return DownloadProgress(
				currentProgress.bytesDownloaded,
				currentProgress.totalBytes ?: downloadableEntry.version.size
			)
		}

		cacheDirectories.currentCacheDirectoriesForReading().forEach {
			val partialEntryInfo = it.getPartialEntryInfo(downloadableEntry)
			if (partialEntryInfo != null) {
				// A partial file reports its length on disk against the expected complete size.
				return DownloadProgress(partialEntryInfo.file.length(), partialEntryInfo.completeSize)
			}
		}

		getFileIfComplete(downloadableEntry)?.let {
			val size = it.length()
			return DownloadProgress(size, size)
		}

		// Nothing on disk and no task, so zero of the version size.
		return DownloadProgress(0, downloadableEntry.version.size)
	}


    /**
     * Duplicate entries are each counted.
     */
    public fun numberOfCompleteFiles(entries: Collection<DownloadableEntry>): Int = entries
        .count { containsCompleteEntry(it) }

    public fun containsCompleteEntry(downloadableEntry: DownloadableEntry): Boolean {
        cacheDirectories.currentCacheDirectoriesForReading().forEach {
            // This uses isComplete, whereas getFileIfComplete uses fileIfCompleteAndValid.
            if (it.isComplete(downloadableEntry.id)) {
                return true
            }
        }

        return false
    }

    /**
     * Deletes the file for [downloadableEntry]
     */
    public fun delete(downloadableEntry: DownloadableEntry): Unit = deleteAll(listOf(downloadableEntry.id))

    /**
     * Deletes all files currently present in the cache.
     */
    public fun deleteAll() {
        val deletedEntries = mutableSetOf<CacheId>()
        val cacheIds = allEntryCacheIds()

        // Downloads are cancelled first, so no task keeps writing files while they are being
        // removed.
        runningDownloads.cancelAll(cacheIds)

        cacheIds.forEach {
            for (cacheDirectory in cacheDirectories.currentCacheDirectoriesForReading()) {
                // An id found in several directories is deleted from each. The set keeps it to a
                // single EntryRemoved.
                if (cacheDirectory.deletePartialAndComplete(it)) {
                    deletedEntries.add(it)
                }
            }
        }

        deletedEntries.forEach { deletedEntriesRelay.accept(EntryRemoved(it)) }
    }

    /**
     * Deletes or cancels downloads of all entries specified by the [ids].
     */
    public fun deleteAll(ids: Collection<CacheId>) {
        val deletedEntries = mutableSetOf<CacheId>()

        // Ids with nothing on disk are still cancelled, but they emit no EntryRemoved.
        runningDownloads.cancelAll(ids)

        ids.forEach {
            for (cacheDirectory in cacheDirectories.currentCacheDirectoriesForReading()) {
                if (cacheDirectory.deletePartialAndComplete(it)) {
                    deletedEntries.add(it)
                }
            }
        }

        deletedEntries.forEach { deletedEntriesRelay.accept(EntryRemoved(it)) }
    }

    /**
     * Finds the [CacheId]s of all files currently present in the cache.
     */
    internal fun allEntryCacheIds(): List<CacheId> {
        val cacheIds = mutableListOf<CacheId>()
        // An id present in several directories appears once per directory.
        cacheDirectories.currentCacheDirectoriesForReading().forEach { cacheIds += it.allEntryCacheIds() }

        return cacheIds
    }

    internal fun forAllEntries(block: (EntryInfoForCleaner) -> Unit) {
        cacheDirectories.currentCacheDirectoriesForReading().forEach { it.forAllEntries(block) }
    }

    internal fun calculateStats(): CacheStats = cacheDirectories
        .currentCacheDirectoriesForReading()
        .fold(CacheStats.ZERO) { stats, dir -> stats.plus(dir.calculateStats()) }

    /**
     * Every change, plus one initial item, triggers a full recount of all directories.
     */
    fun cacheSize(): Observable<Long> {
        return entryChanges()
            // Ignore content
            .map {  }
            // Start with something so we can always emit a total cache size (it could have been the same since the
            // last emission but we still want to emit something anyway).
            .startWithItem(Unit)
            .map { calculateStats().bytes }
    }
}
