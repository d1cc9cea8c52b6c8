/*
 * Builds reactive views of download state by combining database files on disk, available and
 * user-selected AIRAC cycles, active regions and subscription products into lists of
 * DownloadRegionItem, then turns those into downloadable entries for syncing, cancelling, deleting
 * and cleaning up the cache. The refresh, pause and cleanup relays are the action triggers, and
 * initialize() must run first to subscribe their handlers, because a publish relay drops values
 * that arrive while no one is subscribed. The expensive streams use replay(1).refCount(5 s), so
 * later subscribers reuse the last value and the work stays alive for five seconds after the last
 * subscriber leaves. Download failures are collected in one mutable list that only the error
 * pipeline reads and writes.
 */
package com.dalrenex.marvin.downloads

import android.app.Application
import android.content.Context
import autodispose2.AutoDispose.autoDisposable
import autodispose2.ScopeProvider
import com.jakewharton.rxrelay3.PublishRelay
import com.dalrenex.marvin.dagger.Initializer
import com.dalrenex.marvin.downloads.store.CacheDirectories
import com.dalrenex.marvin.downloads.store.Failed
import com.dalrenex.marvin.ersadb.AiracDate
import com.dalrenex.marvin.ersadb.AiracDateSupplier
import com.dalrenex.marvin.ersadb.CacheId
import com.dalrenex.marvin.ersadb.DatabaseFiles
import com.dalrenex.marvin.ersadb.DownloadableEntry
import com.dalrenex.marvin.ersadb.ErsaDB
import com.dalrenex.marvin.ersadb.ErsaDBDownloader
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager
import com.dalrenex.marvin.ersadb.Region
import com.dalrenex.marvin.ersadb.downloadableEntry
import com.dalrenex.marvin.ersadb.downloadableEntryFromAipEntry
import com.dalrenex.marvin.ersadb.downloadableEntryFromAirfieldFile
import com.dalrenex.marvin.rx.publishRelay
import com.dalrenex.marvin.rx.autodispose.unbounded
import com.dalrenex.marvin.rx.filterIsNotEmpty
import com.dalrenex.marvin.rx.takeWhile
import com.dalrenex.marvin.rx.withCount
import com.dalrenex.marvin.subscriptions.LoggedIn
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import dagger.Lazy
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observable.combineLatest
import io.reactivex.rxjava3.core.Observable.defer
import io.reactivex.rxjava3.core.Observable.interval
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function5
import io.reactivex.rxjava3.schedulers.Schedulers
import org.slf4j.LoggerFactory
import java.util.SortedMap
import java.util.concurrent.TimeUnit

/**
 * Class is responsible for producing information for the UI about the current download state and triggering user requested updates.
 *
 * Maintains several observables and caches on top of the download cache. Provides business logic and action triggers.
 */
class DownloadSystemManager(
        private val context: Context,
        private val airacDateSupplier: Lazy<AiracDateSupplier>,
        private val ersaDBManager: Lazy<ErsaDBManager>,
        private val ersaDBDownloader: Lazy<ErsaDBDownloader>,
        private val subscriptionManager: Lazy<SubscriptionManager>,
        private val downloadCache: Lazy<DownloadCache>,
        private val downloadCleaner: Lazy<DownloadCleaner>,
        private val cacheDirectories: Lazy<CacheDirectories>,
        private val downloadSettings: Lazy<DownloadSettings>,
        private val databaseFiles: Lazy<DatabaseFiles>,
        private val runningDownloads: Lazy<RunningDownloads>,
        private val ersaDBRegionManager: Lazy<ErsaDBRegionManager>
) : Initializer {
    private val log = LoggerFactory.getLogger(DownloadSystemManager::class.simpleName)

    /**
     * Chooses which set of entries counts as still wanted during a cleanup. INACCESSIBLE keeps
     * only entries reachable from the current region items, and UNREACHABLE keeps every entry
     * listed by any downloaded database.
     */
    enum class CleanupType {
        UNREACHABLE,
        INACCESSIBLE
    }

    /**
     * These relays have no initial value and no replay, so an accept() made before initialize()
     * subscribes is lost.
     */
    private val cleanupRelay = publishRelay<CleanupType>()
    private val refreshRelay = publishRelay<Unit>()
    private val pauseRelay = publishRelay<Unit>()

    /**
     * Emits the product codes of the logged-in subscriber and an empty list in any other state,
     * and only when that list changes. Cleanup relies on an empty list here to stop.
     */
    private val subscriberProductsObservable = defer {
        subscriptionManager.get().loggedInState().map {
            when (it) {
                is LoggedIn -> it.subscriber.subscriptions.map { it.product.code }
                else -> emptyList()
            }
        }.distinctUntilChanged().toObservable()
    }

    /**
     * defer reads availableDatabasesObservable when a subscriber arrives rather than during
     * construction, which matters because that property is declared further down and would still
     * be null here. combineLatest emits nothing until all five sources have emitted once, then
     * recomputes the full item list on the io scheduler whenever any one of them changes.
     */
    private val regionItemObservable = defer {
        combineLatest(availableDatabasesObservable.distinctUntilChanged(),
                  ersaDBManager.get().availableCycles().distinctUntilChanged(),
                  ersaDBManager.get().userSelectedCycle().distinctUntilChanged(),
                  ersaDBRegionManager.get().activeRegions().distinctUntilChanged(),
                  subscriberProductsObservable.distinctUntilChanged(),
                  Function5 { availableDBs: SortedMap<String, List<CycleInfo>>,
                              cycles: List<AiracDate>,
                              selectedCycle: AiracDate,
                              regions: List<Region>,
                              products: List<String> ->
                      val timeBefore = System.currentTimeMillis()
                      // The current cycle comes from the date supplier, not from the user's
                      // selection. The pending cycle is used only if its id appears in the
                      // available cycles; otherwise nextAiracDate is null and every item gets a
                      // null next-cycle info.
                      val currentAiracDate = airacDateSupplier.get().currentCycle()
                      val nextAiracId = airacDateSupplier.get().nextDate(currentAiracDate).cycle
                      val nextAiracDate = cycles.firstOrNull { it.cycle == nextAiracId }

                      val items = mutableListOf<DownloadRegionItem>()

                      // Opens the database for the given cycle with a blocking call and builds one
                      // cycle info per region, in region order.
                      fun getCycleInfo(regions: List<Region>, date: AiracDate): List<DownloadRegionCycleInfo> =
                              downloadRegionCycleInfo(date, ersaDBManager.get().getErsaDBBlocking(date), regions)

                      val currentCycles = getCycleInfo(regions, currentAiracDate)
                      val nextCycles = nextAiracDate?.let { getCycleInfo(regions, it) }

                      // Each `first` lookup succeeds because downloadRegionCycleInfo returns
                      // exactly one info for each region passed in. When no next cycle exists,
                      // nextCycles?.first yields null and the item is built without it.
                      regions.forEach { region ->
                          currentCycles.first { it.code == region.code }.let { currentCycle ->
                              nextCycles?.first { it.code == region.code }.let { nextCycle ->
                                  items.add(DownloadRegionItem(region.code,
                                                               region.getLabel(context),
                                                               region.customDatabase?.let { "v${it.version} ${it.status} - ${it.created}" },
                                                               selectedCycle,
                                                               currentCycle, nextCycle))
                              }
                          }
                      }

                      val timeAfter = System.currentTimeMillis()
                      log.debug("Region item lookup totalled ${timeAfter-timeBefore}ms")
                      items.toList()
                  })
                .subscribeOn(Schedulers.io())
    }
            .replay(1)
            .refCount(5, TimeUnit.SECONDS)

    /**
     * Flattens every group of every region item into one list of entries. The list can contain
     * duplicates, and it changes whenever the region items change.
     */
    private val accessibleDownloadableEntriesObservable = defer {
        regionItemObservable
                .map { it.flatMap { it.flattenedGroups.flatMap { it.downloadableEntries } } }
    }

    /**
     * Recomputed on the io scheduler each time the available database map changes. Every
     * downloaded database is opened, and all of its maps, legends, documents, AIP entries,
     * airfield files and resource files are gathered.
     */
    private val reachableDownloadableEntriesObservable = defer {
        availableDatabasesObservable.distinctUntilChanged().observeOn(Schedulers.io()).map {
            val entries = mutableListOf<DownloadableEntry>()
            val dbMap = ersaDBManager.get().allDownloadedDBs
            val enterpriseDB = ersaDBRegionManager.get().enterpriseDatabase

            dbMap.forEach { (code, db) ->
                try {
                    // A database is added to `entries` only after all of its queries succeed. If
                    // any step throws, the error is logged and that database contributes no
                    // entries at all.
                    db.openDatabase()
                    //make sure the database views are compatible with the cleanup
                    db.ensureViewsRecreatedForCleanupCompatibility(code, enterpriseDB)

                    // toListAndClose materialises each result before the database is closed in the
                    // finally block.
                    val mapEntries = db.allMaps.toListAndClose()
                    val documentEntries = db.allDocuments.toListAndClose()
                    val aipEntries = db.allAipEntries.toListAndClose()
                    val airfieldFiles = db.allDownloadableAirfieldFiles.toListAndClose()
                    val resourceFiles = db.allDownloadableResourceFiles.toListAndClose()

                    // Legend entries are de-duplicated by id only among themselves, so a legend
                    // that shares an id with a map entry stays in the list twice.
                    val mapDownloadables = mapEntries.map { it.downloadableEntry } + mapEntries.mapNotNull { it.legendDownloadableEntry }.distinctBy { it.id }
                    val documentDownloadables = mapDownloadables + documentEntries.map { downloadableEntry(it) }
                    val aipDownloadables = documentDownloadables + aipEntries.map { downloadableEntryFromAipEntry(it) } + airfieldFiles + resourceFiles

                    entries.addAll(aipDownloadables)
                    log.debug("Got list of reachable entries[${aipDownloadables.size}] for db {}", db)
                } catch (e: Exception) {
                    log.error("Unexpected exception retrieving reachable entries for db $db", e)
                } finally {
                    // Runs even when openDatabase itself threw, so every database handle is
                    // released on every path.
                    db.closeDatabase()
                }
            }
            // Removes entries that are equal across databases, so the same file listed in two
            // cycles is counted once.
            entries.distinct()
        }
    }


    /**
     * Re-reads the database files whenever availableCycles emits. The emitted cycles value itself
     * is not used. Each key maps to its cycle numbers, sorted in ascending order, each paired with
     * its stored MD5. For example, a key with ["2305", "abc", "2304"] becomes [2304, 2305], and
     * "abc" is logged and dropped. toSortedMap orders the keys.
     */
    private val availableDatabasesObservable =
            defer {
                ersaDBManager.get().availableCycles()
                        .observeOn(Schedulers.io())
                        .map { cycles ->
                            val dbs = databaseFiles.get().createDatabaseMap()
                            dbs.mapValues { (code, dbCycles) ->
                                dbCycles.mapNotNull { cycleString ->
                                    try {
                                        Integer.parseInt(cycleString)
                                    } catch (e: NumberFormatException) {
                                        log.error("Got invalid format for cycle: $cycleString")
                                        null
                                    }
                                }.map { CycleInfo(it, ersaDBDownloader.get().getStoredDatabaseMd5(code, it)) }.sortedBy { it.cycle }
                            }.toSortedMap()
                        }
            }
                    .replay(1)
                    .refCount(5, TimeUnit.SECONDS)

    /**
     * Mutated only inside the downloadErrorsObservable pipeline and never synchronised.
     * Subscribers receive copies made with toList.
     */
    private val downloadErrorsCache = mutableListOf<DownloadError>()
    /**
     * Each refresh clears the error list and switchMap restarts listening to finished tasks.
     * startWithItem(Unit) makes the pipeline listen before any refresh happens. doOnEach also
     * fires on error and completion signals, so those clear the list too.
     */
    private val downloadErrorsObservable =
            refreshRelay
                    .observeOn(Schedulers.io())
                    .doOnEach { downloadErrorsCache.clear() }
                    .startWithItem(Unit)
                    .switchMap {
                        // Finished tasks are gathered into one-second batches, empty batches are
                        // dropped, and the result is debounced by 500 ms. The inner startWithItem
                        // takes its snapshot when switchMap runs, after the clear, so a refresh
                        // first emits an empty list.
                        runningDownloads.get().finishedTasks().buffer(1, java.util.concurrent.TimeUnit.SECONDS)
                                .filterIsNotEmpty()
                                .toFlowable(BackpressureStrategy.BUFFER)
                                .map {
                                    // Only one error is kept per entry id, and later failures for
                                    // the same id keep the first exception.
                                    it.filter { it.state is Failed }.forEach {
                                        val downloadableEntry = it.downloadableEntry
                                        val exception = (it.state as? Failed)?.exception
                                        if (exception != null) {
                                            log.warn("Download failed for " + downloadableEntry.id, exception)
                                            if (downloadErrorsCache.any { it.entry.id == downloadableEntry.id }) {
                                                //existing download error for this entry, skip
                                                return@forEach
                                            }
                                            downloadErrorsCache.add(DownloadError(downloadableEntry, exception))
                                        }
                                    }

                                    // Failures in a batch are handled before successes. An entry
                                    // that both failed and succeeded within the same one-second
                                    // batch therefore ends up with no error, in whichever order
                                    // the two happened.
                                    it.filterNot { it.state is Failed }.forEach {
                                        val downloadableEntry = it.downloadableEntry
                                        //successful download, remove any existing failures
                                        downloadErrorsCache.removeAll { it.entry.id == downloadableEntry.id }
                                    }
                                    downloadErrorsCache.toList()
                                }
                                .debounce(500, java.util.concurrent.TimeUnit.MILLISECONDS)
                                .toObservable()
                                .startWithItem(downloadErrorsCache.toList())
                    }
                    .distinctUntilChanged()
                    .replay(1)
                    .refCount(5, TimeUnit.SECONDS)


    /**
     * Takes one snapshot of the region items (the replayed value, if there is one) and cancels the
     * entries of the tagged group. Entries are picked with the same cycle precedence that sync
     * uses. The subscription is not tied to any lifecycle and ends after that single item. If a
     * region-item source never emits, nothing is cancelled.
     */
    fun cancelDownloadsForGroup(tag: String) {
        regionItemObservable
                .observeOn(Schedulers.io())
                .distinctUntilChanged()
                .take(1)
                .to(autoDisposable(ScopeProvider.UNBOUND))
                .subscribe({ downloadItems ->
                    val downloadableEntries = downloadableEntriesForGroups(downloadItems, setOf(tag))
                    val entries = downloadableEntries.distinctBy { it.id }
                    downloadCache.get().cancelDownloads(entries)
                }, {
                    log.error("Error cancelling all downloads for group[$tag]", it)
                })
    }

    /**
     * Unlike cancel and download, this collects entries from all flattened groups carrying the
     * tag, without cycle precedence. The tag is deselected first when turnOff is set. No error
     * handler is given, so an upstream error goes to RxJava's global error handler.
     */
    fun deleteForGroup(tag: String, turnOff: Boolean) {
        regionItemObservable
                .observeOn(Schedulers.io())
                .distinctUntilChanged()
                .take(1)
                .to(autoDisposable(ScopeProvider.UNBOUND))
                .subscribe { downloadItems ->
                    val downloadedGroups = downloadItems.flatMap { it.flattenedGroups }
                    //Get the tagged groups
                    val groups = downloadedGroups.filter { it.downloadGroup.tag == tag }
                    if (turnOff) {
                        downloadSettings.get().setDownloadGroupSelected(tag, false)
                    }
                    val downloadableEntries = groups.flatMap { it.downloadableEntries }

                    //Get a list of content ids for the entries and delete them
                    val cacheIds = downloadableEntries.map { it.id }.distinct()
                    // Skips the cache call entirely when the tag matched no entries.
                    if (cacheIds.isNotEmpty()) {
                        downloadCache.get().deleteAll(cacheIds)
                    }
                }
    }

    /**
     * Deletes every entry of every group in the region whose code matches. Selection is stored by
     * tag, so turnOff deselects each tag found in this region for all of its uses. deleteAll is
     * called even when the list is empty, and ids can repeat because distinct() compares whole
     * entries.
     */
    fun deleteForRegion(code: String, turnOff: Boolean) {
        regionItemObservable
                .observeOn(Schedulers.io())
                .distinctUntilChanged()
                .take(1)
                .to(autoDisposable(ScopeProvider.UNBOUND))
                .subscribe { downloadItems ->
                    val groups = downloadItems.filter { it.code == code }.flatMap { it.flattenedGroups }
                    if (turnOff) {
                        groups.map { it.downloadGroup.tag }.distinct().forEach { downloadSettings.get().setDownloadGroupSelected(it, false) }
                    }
                    val downloadableEntries = groups.flatMap { it.downloadableEntries }
                    downloadCache.get().deleteAll(downloadableEntries.distinct().map { it.id })
                }
    }

    /**
     * Starts downloads for a single tag using the cycle precedence of
     * downloadableEntriesForGroups. Unlike sync, it does not filter entries by removable storage
     * and does not cancel running downloads first.
     */
    fun downloadForGroup(tag: String) {
        regionItemObservable
                .observeOn(Schedulers.io())
                .distinctUntilChanged()
                .take(1)
                .to(autoDisposable(ScopeProvider.UNBOUND))
                .subscribe { downloadItems ->
                    val downloadableEntries = downloadableEntriesForGroups(downloadItems, setOf(tag))
                    val entries = downloadableEntries.distinctBy { it.id }
                    downloadCache.get().startDownloadsIfNotCurrent(entries)
                }
    }

    /**
     * The handlers for the cleanup and refresh relays are subscribed before the automatic streams
     * that push into those relays, so a push made during startup already has a receiver.
     */
    override fun initialize(application: Application) {

        //Perform sync when a refresh is requested
        refreshRelay.switchMap {
            // switchMap drops any earlier refresh that is still waiting for region items. The
            // selected groups are read at the moment the item list arrives.
            regionItemObservable.take(1).map { it to downloadSettings.get().selectedDownloadGroups }
        }
                .observeOn(Schedulers.io())
                .to(autoDisposable(ScopeProvider.UNBOUND))
                .subscribe {
                    val regionItems = it.first
                    val groups = it.second
                    log.debug("Performing sync, selected groups: $groups")

                    // Every running download is cancelled before the new set starts, so groups
                    // that are no longer selected stop downloading. When the selected folder is
                    // removable, entries that cannot be saved there are left out.
                    runningDownloads.get().cancelAll()
                    val removable = cacheDirectories.get().getSelectedFolder().removable
                    val downloadableEntries = downloadableEntriesForGroups(regionItems, groups).filter { it.canSaveToDevice(removable) }

                    val entries = downloadableEntries.distinctBy { it.id }
                    downloadCache.get().startDownloadsIfNotCurrent(entries)
                }

        // A pause only cancels running downloads. Nothing resumes them until the next refresh.
        pauseRelay.observeOn(Schedulers.io())
                .to(autoDisposable(ScopeProvider.UNBOUND))
                .subscribe {
                    runningDownloads.get().cancelAll()
                }

        // switchMap means a newer cleanup request replaces one whose entry list has not arrived
        // yet. take(1) runs each request against a single snapshot of the entries.
        cleanupRelay
                .switchMap { cleanupType ->
                    val entriesObservable = when (cleanupType) {
                        CleanupType.INACCESSIBLE -> accessibleDownloadableEntriesObservable
                        CleanupType.UNREACHABLE -> reachableDownloadableEntriesObservable
                    }
                    // The type is paired with the entries before take(1), so the subscriber can
                    // log which kind of cleanup ran.
                    entriesObservable
                            .map { it to cleanupType }
                            .observeOn(Schedulers.io())
                            .take(1)
                }
                .takeWhile(subscriberProductsObservable.map { it.isNotEmpty() }) //Only while the user has subscription products
                .to(autoDisposable(ScopeProvider.UNBOUND))
                .subscribe { (downloadableEntries, cleanupType) ->
                    log.debug("Download system cleanup ($cleanupType) requested.")
                    downloadCleaner.get().cleanUp(downloadableEntries)
                }


        /*
        When automatic cleanup is enabled, a cleanup of unreachable entries is requested
        whenever the list of available databases changes.
         */
        downloadSettings.get().automaticCleanup()
                .withCount()
                .observeOn(Schedulers.io())
                .switchMap {
                    // On the setting's first value (count 1 or less), skip(1) ignores the initial
                    // database map, so startup alone triggers no cleanup and only later changes
                    // do. When the setting is switched on later, for example at count 3, skip(0)
                    // cleans up against the current map at once. A false value switches to empty,
                    // which ends automatic cleanup.
                    val startupCount = it.first.toInt()
                    val shouldCleanup = it.second
                    if (shouldCleanup) {
                        val emitCount = if (startupCount <= 1) 1L else 0L
                        availableDatabasesObservable.skip(emitCount)
                    } else {
                        Observable.empty()
                    }.distinctUntilChanged()
                }
                .to(autoDisposable(ScopeProvider.UNBOUND))
                .subscribe {
                    log.debug("Got new database list for unreachable cleanup: $it")
                    cleanupRelay.accept(CleanupType.UNREACHABLE)
                }

        // No emission is skipped here, so with the setting on, the first pair of database map and
        // selected groups triggers a refresh straight away, and so does any later change to
        // either. Switching the setting off replaces the inner stream with an empty one, which
        // stops these automatic refreshes.
        downloadSettings.get().shouldDownloadOnStartup()
                .withCount()
                .observeOn(Schedulers.io())
                .switchMap {
                    val startupCount = it.first.toInt()
                    val shouldDownload = it.second
                    if (shouldDownload) {
                        combineLatest(
                                //Once on startup and when the providing observables change
                                availableDatabasesObservable,
                                downloadSettings.get().selectedDownloadGroups(),
                                BiFunction { dbs: SortedMap<String, List<CycleInfo>>, selectedDownloadGroups: Set<String> -> dbs to selectedDownloadGroups })
                    } else {
                        Observable.empty()
                    }.distinctUntilChanged()
                }
                .unbounded()
                .subscribe {
                    log.debug("Got new group list for download: " + it)
                    refreshRelay.accept(Unit)
                }
    }

    /**
     * Returns the shared, replayed stream, so callers do not repeat the database work while it is
     * cached.
     */
    fun downloadRegionItems() = regionItemObservable
    /**
     * `first` throws if no item has the code, and that error ends the returned stream.
     */
    fun downloadRegionItem(code: String): Observable<DownloadRegionItem> {
        return regionItemObservable.map { it.first { it.code == code } }
    }

    /**
     * Merges entry changes from the cache with running-download progress into a single stream of
     * ids to refresh.
     */
    fun cacheChanges(): Observable<CacheId> {
        return Observable.merge(
                downloadCache.get().entryChanges().map { it.cacheId },
                runningDownloads.get().anyProgress
        )
    }

    /**
     * Polls every second, starting immediately on the io scheduler, and emits only when
     * removability changes, for example after the storage folder is switched.
     */
    fun isCacheRemovable(): Observable<Boolean> {
        return interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                .map { cacheDirectories.get().getSelectedFolder().removable }
                .distinctUntilChanged()
    }

    fun downloadProgressForEntry(entry: DownloadableEntry) = downloadCache.get().downloadProgressForEntry(entry)

    /**
     * Loads all sections, groups and id mappings once, closing each result. Then, for each region,
     * it keeps the sections with that region code, the groups in those sections and the items
     * mapped to each group. The result holds one info per input region, in the same order. Items
     * are fetched with a separate set of queries for each group.
     */
    private fun downloadRegionCycleInfo(date: AiracDate, db: ErsaDB, regions: List<Region>): List<DownloadRegionCycleInfo> {
        val allSections = db.allDownloadSections.toListAndClose()
        val allGroups = db.allDownloadGroups.toListAndClose()
        // Each mapping is turned into a lookup from group id to its item ids. Groups with no
        // mapping fall back to empty lists below.
        val mapIdMaps = db.mapIdMap.toListAndClose().toDownloadGroupMap()
        val documentIdMaps = db.documentIdMap.toListAndClose().toDownloadGroupMap()
        val genIdMaps = db.genIdMap.toListAndClose().toDownloadGroupMap()
        val fileIdMaps = db.fileIdMap.toListAndClose().toDownloadGroupMap()
        val resourceIdMaps = db.resourceIdMap.toListAndClose().toDownloadGroupMap()

        return regions.map { region ->
            val sections = allSections.filter { section -> section.region == region.code }
            val groups = allGroups.filter { group -> sections.any { it.id == group.section } }.map { group ->
                val maps = mapIdMaps[group.id]?.let { db.getMapsById(it).toListAndClose() } ?: listOf()
                val documents = documentIdMaps[group.id]?.let { db.getDocumentsById(it).toListAndClose() } ?: listOf()
                val files = genIdMaps[group.id]?.let { db.getAipEntriesById(it).toListAndClose() } ?: listOf()
                val airfieldFiles = fileIdMaps[group.id]?.let { db.getAirfieldFilesById(it).toListAndClose() } ?: listOf()
                val resourceFiles = resourceIdMaps[group.id]?.let { db.getResourceFilesById(it).toListAndClose() } ?: listOf()

                // Entries are appended in a fixed order: maps, legends (de-duplicated by id),
                // documents, AIP entries, airfield files and resource files. Airfield and resource
                // files that produce no entry are dropped.
                val mapDownloadables = maps.map { it.downloadableEntry } + maps.mapNotNull { it.legendDownloadableEntry }.distinctBy { it.id }
                val documentDownloadables = mapDownloadables + documents.map { downloadableEntry(it) }
                val aipDownloadables = documentDownloadables + files.map { downloadableEntryFromAipEntry(it) }
                val airfieldDownloadables = aipDownloadables + airfieldFiles.mapNotNull { downloadableEntryFromAirfieldFile(it) }
                val resourceDownloadables = airfieldDownloadables + resourceFiles.mapNotNull { it.toDownloadableEntry() }
                DownloadGroupInfo(group, resourceDownloadables)
            }.filter { it.downloadableEntries.isNotEmpty() } //include only groups with files

            DownloadRegionCycleInfo(region.code, date, sections, groups)
        }
    }

    /**
     * Returns a one-time snapshot, whereas the property below returns a stream of the same value.
     */
    fun isSyncing() = runningDownloads.get().isAnyDownloadInProgress()

    /**
     * The JVM name keeps the getter from clashing with isSyncing(), since both would otherwise
     * compile to the same method name. interval runs on RxJava's default computation scheduler and
     * polls once a second.
     */
    @get:JvmName("isSyncingObservable")
    val isSyncing: Observable<Boolean> get() = interval(0, 1, TimeUnit.SECONDS).map { runningDownloads.get().isAnyDownloadInProgress() }.distinctUntilChanged()
    /**
     * Has an effect only after initialize() has subscribed the cleanup handler.
     */
    fun cleanupInaccessible() {
        log.debug("Inaccessible file cleanup requested.")
        cleanupRelay.accept(CleanupType.INACCESSIBLE)
    }

    fun manualRefresh() {
        log.debug("Manual refresh requested.")
        refreshRelay.accept(Unit)
    }

    fun pause() {
        log.debug("Manual pause requested.")
        pauseRelay.accept(Unit)
    }

    /**
     * For each accessible-entry list, asks the cleaner which cache entries it would treat as
     * missing, then counts them and sums their file sizes. For example, entries of 100, 250 and 0
     * bytes give a count of 3 and a total of 350.
     */
    fun inaccessibleEntryInfo(): Observable<InaccessibleEntryInfo> {
        return accessibleDownloadableEntriesObservable.observeOn(Schedulers.io()).map {
            val missingEntries = downloadCleaner.get().missingEntryInfoForCleaner(it)

            val count = missingEntries.size
            val totalSize = missingEntries.fold(0L) { acc, cacheEntry -> acc + cacheEntry.file_size }

            InaccessibleEntryInfo(count, totalSize)
        }
    }

    /**
     * For each region, the cycle info matching the user's selected cycle comes first, because true
     * sorts above false in descending order. The first entry seen for an id wins. So if the next
     * cycle is selected and id X appears in both cycles, the next-cycle entry is kept. Across
     * regions, the earlier region wins.
     */
    private fun downloadableEntriesForGroups(regionItems: List<DownloadRegionItem>, groups: Set<String>): List<DownloadableEntry> {
        val downloadableEntries = mutableListOf<DownloadableEntry>()
        regionItems.forEach { regionItem ->
            listOfNotNull(regionItem.currentCycleInfo, regionItem.pendingCycleInfo).sortedByDescending { it.cycle == regionItem.userSelectedCycle }.forEach {
                addDownloadableEntries(groups, downloadableEntries, it)
            }
        }
        return downloadableEntries.toList()
    }

    /**
     * Adds the entries of the given cycle's groups whose tag is in the set, skipping any id
     * already in the list. The `any` check scans the whole list for each entry, so the cost grows
     * with the square of the number of entries.
     */
    private fun addDownloadableEntries(groups: Set<String>, downloadableEntries: MutableList<DownloadableEntry>, cycleInfo: DownloadRegionCycleInfo) {
        val findEntries = cycleInfo.groups.filter { groups.contains(it.downloadGroup.tag) }.flatMap { it.downloadableEntries }
        findEntries.forEach {
            if (downloadableEntries.any { existing -> existing.id == it.id }) {
                log.trace("Skipping entry as already in download list, id: ${it.id}, region: ${cycleInfo.code}, cycle: ${cycleInfo.cycle}")
                return@forEach
            }
            log.trace("Adding entry to download list, id: ${it.id}, region: ${cycleInfo.code}, cycle: ${cycleInfo.cycle}")
            downloadableEntries.add(it)
        }
    }

    /**
     * Emits the current error list, replayed to new subscribers, and only when the list changes.
     */
    fun downloadErrors() = downloadErrorsObservable

    /**
     * The second component becomes the key and the first the value, so [(10,1),(11,1),(12,2)]
     * becomes {1:[10,11], 2:[12]}. Every pair must have a non-null second value, because !! throws
     * NullPointerException otherwise.
     */
    private fun List<Pair<Int, Int?>>.toDownloadGroupMap(): Map<Int, List<Int>> = map { it.second!! to it.first }.groupBy { it.first }.mapValues { it.value.map { it.second } }
}
