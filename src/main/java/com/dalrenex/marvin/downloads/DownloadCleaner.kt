/*
 * Finds and deletes cached downloads that are no longer wanted. cleanUp takes cache stats, runs
 * cleanUpInner, then takes stats again and logs the difference in files and bytes. cleanUpInner
 * gets the entries to drop from missingEntryInfoForCleaner and hands their cache ids to deleteAll
 * in one batch. Any Exception during cleanup is logged rather than thrown, so the second stats
 * snapshot and its summary log still run.
 */
package com.dalrenex.marvin.downloads

import com.dalrenex.marvin.downloads.store.EntryInfoForCleaner
import com.dalrenex.marvin.ersadb.CacheId
import com.dalrenex.marvin.ersadb.DownloadableEntry
import com.dalrenex.marvin.ersadb.EntryOrigin
import com.dalrenex.marvin.kotlin.Stopwatch
import com.dalrenex.marvin.util.formatBytes
import java.util.concurrent.TimeUnit
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The id joins origin and filename; it is used both to match entries against retained ids and to
 * delete them.
 */
val EntryInfoForCleaner.cacheId: CacheId
    get() = CacheId(origin, filename)

class DownloadCleaner(private val downloadCache: DownloadCache) {
    private val log: Logger = LoggerFactory.getLogger(DownloadCleaner::class.simpleName!!)

    fun cleanUp(retainedEntries: List<DownloadableEntry>) {
        val stopwatch = Stopwatch.createStarted()
        val stats = downloadCache.calculateStats()
        log.debug("Cleanup start: cache stats: $stats")

        try {
            cleanUpInner(retainedEntries)
        } catch (e: Exception) {
            log.error("Cleanup error", e)
        }

        val elapsed = stopwatch.elapsed(TimeUnit.MILLISECONDS)
        val stats2 = downloadCache.calculateStats()
        // Complete and incomplete files are summed together; for example 10+2 files before and 7+2
        // after gives 3 deleted.
        val fileCountDiff = (stats.completeFiles - stats2.completeFiles) + (stats.incompleteFiles - stats2.incompleteFiles)
        val sizeDiff = stats.bytes - stats2.bytes
        log.info("Cleanup end: ${elapsed} ms: Deleted ${fileCountDiff} files totaling ${sizeDiff} bytes")
    }

    internal fun missingEntryInfoForCleaner(retainedEntries: List<DownloadableEntry>): List<EntryInfoForCleaner> {
        val start = System.currentTimeMillis()
        // Whole seconds, because the chart expiry is compared against this value.
        val nowSeconds = start / 1000L
        // This is a list, so each membership check below scans every retained id.
        val retainedKeys = retainedEntries.map { it.id }
        val toDelete = mutableListOf<EntryInfoForCleaner>()
        downloadCache.forAllEntries { entry ->
            val key = entry.cacheId
            var deleteEntry = false
            when (entry.origin) {
                // These origins are removed as soon as no retained entry has the same id.
                EntryOrigin.ERSADB, EntryOrigin.FOREFLIGHT, EntryOrigin.MAPS -> {
                    if (key !in retainedKeys) {
                        deleteEntry = true
                    }
                }
                EntryOrigin.CHARTS -> {
                    // Charts have an expiry; delete the expired ones.
                    val expires = entry.expires
                    // A chart without an expiry is logged with a stack trace but kept.
                    if (expires == null) {
                        val err = "Found cached CHART with no expiry key=$key"
                        log.error(err, IllegalStateException(err))
                    } else if (nowSeconds > expires) {
                        deleteEntry = true
                    }
                }
            }

            if (deleteEntry) {
                toDelete.add(entry)
                log.trace("cleanup: delete for $key")
            }
        }

        val end = System.currentTimeMillis()
        log.debug("Walking entries done duration_ms=${end - start}")

        return toDelete.toList()
    }

    private fun cleanUpInner(retainedEntries: List<DownloadableEntry>) {
        val toDelete = missingEntryInfoForCleaner(retainedEntries)
        // The summed size is only used for the log line; deleteAll receives just the ids.
        val deleteSize = toDelete.sumOf { it.file_size }
        log.info("DownloadCleaner: Deleting ${toDelete.size} files, " + "size: " + formatBytes(deleteSize, true))

        val startTimeMs = System.currentTimeMillis()
        downloadCache.deleteAll(toDelete.map { it.cacheId })
        val endTimeMs = System.currentTimeMillis()
        val totalDuration = endTimeMs - startTimeMs
        log.debug("Delete all done duration_ms=$totalDuration")
    }
}
