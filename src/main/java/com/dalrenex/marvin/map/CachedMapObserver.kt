package com.dalrenex.marvin.map

import android.database.sqlite.SQLiteException
import com.dalrenex.marvin.downloads.CacheOperation
import com.dalrenex.marvin.downloads.DownloadCache
import com.dalrenex.marvin.downloads.EntryPut
import com.dalrenex.marvin.downloads.EntryRemoved
import com.dalrenex.marvin.ersadb.EntryOrigin
import com.dalrenex.marvin.ersadb.ErsaDB
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.MapEntry
import com.dalrenex.marvin.sqlite.Cursor
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.ExecutorService
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Provides notifications when a map is / is not present in the download cache, in a background
 * thread. Stops receiving notifications after [dispose] is called.
 */
abstract class CachedMapObserver(
    private val executorService: ExecutorService,
    private val downloadCache: DownloadCache,
    private val ersaDBManager: ErsaDBManager,
    private val bus: Bus,
) {
    private val log: Logger = LoggerFactory.getLogger(CachedMapObserver::class.simpleName!!)

    private val lock = Object()

    private var cacheIdToMapEntries: Map<String, MapEntry> = mapOf()

    private var cacheOperationDisposable: Disposable? = null

    init {
        // Subscriptions start before the first query. Cache operations that arrive before it
        // finishes find no entry and are dropped, but the query then checks each entry against the
        // cache itself.
        bus.register(this)
        cacheOperationDisposable = downloadCache.entryChanges()
            .filter { it.cacheId.origin == EntryOrigin.MAPS }
            .subscribe { cacheOperation ->
                handleCacheOperation(cacheOperation)
            }
        queryDbAndFireNotificationsAsync()
    }

    fun dispose() {
        bus.unregister(this)
        cacheOperationDisposable?.dispose()
        cacheOperationDisposable = null
    }

    @Subscribe
    @Suppress("unused")
    private fun onErsaDatabaseChanged(event: ErsaDBManager.DatabaseChangedEvent) {
        queryDbAndFireNotificationsAsync()
    }

    private fun handleCacheOperation(operation: CacheOperation) {
        // The second component of the cache id is looked up as a CDN path, matching the keys built
        // from MapEntry.cdnPath.
        val cdnPath = operation.cacheId.component2()

        // Operations for files not among the selected database's map entries are ignored.
        val mapEntry = getMapEntryForCdnPath(cdnPath) ?: return

        if (operation is EntryPut) {
            onCachedMapPresent(mapEntry)
        } else if (operation is EntryRemoved) {
            onCachedMapRemoved(mapEntry)
        } else {
            // Only EntryPut and EntryRemoved are expected. Anything else is logged with an
            // AssertionError for its stack trace, not thrown.
            log.error(
                "Unhandled cache operation",
                AssertionError("Unexpected cache operation $operation")
            )
        }
    }

    private fun queryDbAndFireNotificationsAsync() {
        // Runs on the executor, and every exception is caught and logged so none escapes into the
        // executor thread.
        executorService.execute {
            try {
                val db = ersaDBManager.userSelectedDatabase
                getMapEntries(db).use { cursor ->
                    queryDbAndFireNotifications(cursor.toListAndClose())
                }
            } catch (e: SQLiteException) {
                // A very old selected cycle is logged without the stack trace.
                if (ersaDBManager.isUserSelectedCycleWildlyOutOfDate) {
                    val userSelectedCycle = ersaDBManager.userSelectedCycle
                    log.warn("User has very old cycle selected ($userSelectedCycle), unable to get map entries.")
                } else {
                    log.error("Database error getting map entries", e)
                }
            } catch (t: Throwable) {
                log.error("Error getting map entries", t)
            }
        }
    }

    /**
     * Call [onCachedMapPresent] for entries that are now in the cache and were
     * previously absent, and call [onCachedMapRemoved] for entries that were
     * previously in the cache and are now absent.
     */
    private fun queryDbAndFireNotifications(mapEntries: List<MapEntry>) {
        // The two operations (getting old cached entries and updating them, and
        // getting added and removed entries) are done in a lock so that concurrent
        // calls don't interleave and leave the observer in an invalid state.
        val removedToNotify: List<MapEntry>
        val addedToNotify: List<MapEntry>
        synchronized(lock) {
            val oldCachedEntries = cacheIdToMapEntries
            // If two entries share a cdnPath, the later one in the list wins.
            cacheIdToMapEntries = mapEntries.associateBy { it.cdnPath }


            // Entries are compared by value, not by key, so an entry whose fields changed is
            // reported both as removed and as added.
            removedToNotify = oldCachedEntries
                .filter { entry ->
                    entry.value !in cacheIdToMapEntries.values
                }
                .map { it.value }

            addedToNotify = cacheIdToMapEntries
                .filter { entry ->
                    entry.value !in oldCachedEntries.values
                }
                .map { it.value }
        }

        // Callbacks run outside the lock, removals before additions. Removed entries are reported
        // whether or not they were ever in the cache.
        removedToNotify.forEach { onCachedMapRemoved(it) }

        addedToNotify.forEach { mapEntry ->
            val downloadableEntry = mapEntry.downloadableEntry
            // Added entries are reported only once fully downloaded. Entries still downloading are
            // reported later through EntryPut.
            if (downloadCache.containsCompleteEntry(downloadableEntry)) {
                onCachedMapPresent(mapEntry)
            }
        }
    }

    private fun getMapEntryForCdnPath(cdnPath: String): MapEntry? {
        return synchronized(lock) {
            cacheIdToMapEntries[cdnPath]
        }
    }

    @Throws(Throwable::class)
    abstract fun getMapEntries(ersaDb: ErsaDB): Cursor<MapEntry>

    /**
     * May be called on the executor thread or on whichever thread delivers cache operations.
     */
    abstract fun onCachedMapPresent(mapEntry: MapEntry)

    abstract fun onCachedMapRemoved(mapEntry: MapEntry)
}
