/*
 * Keeps a map of open resource databases in step with the resource files of the user's selected
 * database and with which of those files are fully downloaded, and answers airfield resource
 * lookups from it. Resource files become downloadable entries. Each change to that list, or a
 * cache change for one of its entries, starts a reconcile that closes, keeps or opens databases.
 * Each new database map is then scanned to rebuild an index from airport code to resource files.
 * The lookup methods read the current snapshots of both maps without waiting, so until the
 * io-thread work finishes they can return empty results.
 */
package com.dalrenex.marvin.app.resources

import com.dalrenex.marvin.downloads.DownloadCache
import com.dalrenex.marvin.ersadb.AuthorityEntry
import com.dalrenex.marvin.ersadb.DownloadableEntry
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.OriginDbRegion
import com.dalrenex.marvin.ersadb.Preset
import com.dalrenex.marvin.ersadb.ResourceFile
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.resources.AirfieldResource
import com.dalrenex.marvin.resources.ResourceDb
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.rx.autodispose.unbounded
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ResourceDbManager(
    private val downloadCache: DownloadCache,
    ersaDBManager: ErsaDBManager
) {
    private val log: Logger = LoggerFactory.getLogger(ResourceDbManager::class.simpleName!!)

    private val resourceDbsRelay = behaviorRelay(mapOf<ResourceFile, ResourceDb>())
    private var resourceDbs by propertyDelegate(resourceDbsRelay)

    private val airportCodeMapRelay = behaviorRelay(mapOf<String, List<ResourceFile>>())
    private var airportCodeMap by propertyDelegate(airportCodeMapRelay)

    /**
     * A database whose isOpenHint is false yields an empty list, which later closes every open
     * resource db. distinctUntilChanged drops repeated lists before the one-second debounce, and
     * replay(1) with refCount keeps the last list shared for five seconds after the last
     * subscriber leaves.
     */
    private val resourceFilesObservable: Observable<List<ResourceFile>> = ersaDBManager
        .userSelectedDatabase()
        .map { ersaDb -> if (ersaDb.isOpenHint) ersaDb.availableResourceFiles.toListAndClose() else emptyList() }
        .subscribeOn(Schedulers.io())
        .distinctUntilChanged()
        .debounce(1, TimeUnit.SECONDS)
        .replay(1)
        .refCount(5, TimeUnit.SECONDS)

    private val downloadableEntriesObservable: Observable<List<Pair<ResourceFile, DownloadableEntry>>> = resourceFilesObservable
        .map { resourceFiles ->
            resourceFiles.mapNotNull { resourceFile ->
                resourceFile.toDownloadableEntry()?.let { entry -> resourceFile to entry }
            }
        }
        .distinctUntilChanged()
        .replay(1)
        .refCount(5, TimeUnit.SECONDS)

    /**
     * switchMap drops the previous cache subscription whenever the entry list changes.
     * startWithItem makes a reconcile run at once for the new list, even if the cache never
     * reports a change. The cacheId filter ignores downloads that do not belong to the current
     * entries.
     */
    init {
        // Dynamically manage this.resourceDbs variable based on downloads. Handle when files are downloaded/updated.
        // Also handle when the downloadable entries change.
        downloadableEntriesObservable
            .switchMap { downloadableEntries ->
                downloadCache
                    .entryChanges()
                    .filter { operation -> downloadableEntries.any { (_, entry) -> entry.id == operation.cacheId } }
                    .map { }
                    // start with check
                    .startWithItem(Unit)
                    // only get download entries that are in the cache
                    .map { downloadableEntries.filter { (_, entry) -> downloadCache.containsCompleteEntry(entry) } }
                    // debounce duplicate messages
                    .debounce(1, TimeUnit.SECONDS)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .unbounded()
            .subscribe { downloads ->
                val time = System.currentTimeMillis()

                // Reading the snapshot once keeps the removed and kept decisions consistent with
                // each other. For example, with open {A, B} and downloads {B, C}, A is closed, B
                // is kept and C is opened, giving {B, C}.
                val existingDbMap = resourceDbs

                // remove entries that no longer have downloads
                val removedMap = existingDbMap
                    .filter { (resourceFile, _) -> downloads.none { (resourceFile2) -> resourceFile == resourceFile2 } }

                // Close dbs for entries that no longer exist.
                removedMap
                    .forEach { (_, resourceDb) ->
                        try {
                            // A failed close is only logged, so the remaining databases still get
                            // closed and the map still gets updated.
                            resourceDb.closeDatabase()
                        }
                        catch (e: Exception) {
                            log.warn("Error closing database.", e)
                        }
                    }

                // keep entries that still exist and are the same
                val keptMap = existingDbMap
                    .filter { (resourceFile, _) -> downloads.any { (resourceFile2) -> resourceFile == resourceFile2 } }

                // add new entries for downloads that don't exist
                val newEntries = downloads
                    .filter { (resourceFile ) -> resourceFile !in keptMap }
                    .mapNotNull { (resourceFile, downloadableEntry) ->
                        downloadCache.getFileIfComplete(downloadableEntry)?.let { file ->
                            try {
                                // A file that still exists keeps its already open database
                                // untouched; only files missing from keptMap are opened. If a file
                                // is not complete, or fails to open, it is left out of the map, so
                                // the next reconcile tries it again.
                                resourceFile to ResourceDb(resourceFile, file).apply { openDatabase() }
                            }
                            catch (e: Exception) {
                                log.warn("Error opening database, skipping.", e)
                                null
                            }
                        }
                    }

                // update resourceDbs with the new values
                resourceDbs = keptMap + newEntries

                val elapsed = System.currentTimeMillis() - time
                log.debug("Total ResourceDBs: ${resourceDbs.size}, removed: ${removedMap.size}, kept: ${keptMap.size}, new: ${newEntries.size}, time: ${elapsed}ms")
            }

        // generates the airport code cache whenever resource dbs change
        resourceDbsRelay
            .observeOn(Schedulers.io())
            .unbounded()
            .subscribe { map ->
                val time = System.currentTimeMillis()

                // generate mapping of airport codes to entries
                airportCodeMap = map.entries
                    .flatMap { (k, v) -> v.getAirportCodes().toListAndClose().map { it to k } }
                    .groupBy({ it.first }, { it.second })

                // Each code now maps to every resource file whose database lists it. For example,
                // A listing YSSY and YMML and B listing YSSY gives YSSY→[A, B] and YMML→[A].
                val elapsed = System.currentTimeMillis() - time
                log.debug("Got airport code map (size=${airportCodeMap.size}) in ${elapsed}ms")
            }
    }

    /**
     * Emits again on every index change. A code is included when at least one of its files has an
     * authority equal to any given authority, so an empty authorities list yields no codes.
     */
    fun airportCodesWithResourceDbs(authorities: List<AuthorityEntry>): Observable<List<String>> = airportCodeMapRelay
        .map { map ->
            map.entries
                .filter { (_, resourceDbs) ->
                    resourceDbs.any { resourceFile -> authorities.any { it.authority == resourceFile.authority } }
                }
                .map { it.key }

        }

    /**
     * Files in the index whose database is no longer in the current map are skipped rather than
     * failing.
     */
    fun getAirfieldResources(airportCode: String, originDbRegion: OriginDbRegion?): List<AirfieldResource> {
        val resourceFiles = airportCodeMap.getOrDefault(airportCode, emptyList())
        val resourceDbs = resourceFiles.mapNotNull { resourceDbs[it] }

        return resourceDbs.flatMap { db ->
            log.debug("Getting resources for {} from {}", airportCode, db)
            val x = db.getAirfieldResources(airportCode)
            x.filter { OriginDbRegion.isMatch(originDbRegion, it.originDbRegion) }
        }
    }

    /**
     * Waits for the first non-empty database map, uses only that one, then completes; if the map
     * never fills, nothing is emitted. The result is empty when no filename matches or the
     * database finds nothing for the key.
     */
    fun airfieldResourceForGeoRef(geoRefKey: String, geoRefResourceFileKey: String): Observable<Optional<AirfieldResource>> {
        return resourceDbsRelay
            .filter { it.isNotEmpty() }
            .take(1)
            .map { resourceDbs ->
                val resourceDb = resourceDbs.entries.firstOrNull { (k) -> k.filename == geoRefResourceFileKey }?.value
                resourceDb?.getAirfieldResourceForGeoRefKey(geoRefKey).toOptional()
            }
    }

    /**
     * Returns null unless the code is indexed, one of its files has the preset's filename, that
     * file's database is open, and the region check passes.
     */
    fun getAirfieldResourceForPreset(preset: Preset): AirfieldResource? {
        val resourceFile = airportCodeMap
            .get(preset.airportCode)
            ?.firstOrNull { it.filename == preset.resourceFilename }

        val resourceDb = resourceFile?.let { resourceDbs.get(it) }
        return resourceDb
            ?.getAirfieldResourceForPreset(preset)
            ?.takeIf { OriginDbRegion.isMatch(preset.originDbRegion, it.originDbRegion) }
    }

    /**
     * Queries each database once per airport code it is indexed under, so the result is grouped by
     * code.
     */
    fun getAllResources(): List<AirfieldResource> {
        return airportCodeMap.map { (airportCode, resourceFiles) ->
            resourceFiles.mapNotNull {
                resourceDbs[it]?.getAirfieldResources(airportCode)
            }.flatten()
        }.flatten()
    }

    /**
     * Returns null when the resource's file has no open database in the current map.
     */
    fun loadProcedureContent(airfieldResource: AirfieldResource): ByteArray? {
        return resourceDbs
            .get(airfieldResource.resourceFile)
            ?.loadProcedureContent(airfieldResource.procedure.filename)
    }

    /**
     * Uses only the index and the files' regions, without querying any database; an unindexed code
     * gives false.
     */
    fun doesAirportHaveResources(waypointEntry: WaypointEntry): Boolean {
        return airportCodeMap
            .get(waypointEntry.code)
            ?.any { OriginDbRegion.isMatch(it.originDbRegion, waypointEntry.originDbRegion) } ?: false
    }

}
