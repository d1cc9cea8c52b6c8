/*
 * Prunes the URL tile cache down to the map entries that still matter. A cleanup gathers every
 * MapEntry from each downloaded ErsaDB and drops those whose downloadable entry is already
 * complete in the download cache. It then tells the UrlTileCache to clear all but the rest. A
 * cleanup runs through the executor after a database-changed event, or on the RxJava io scheduler
 * after a maps-origin put in the download cache.
 */
package com.dalrenex.marvin.map;

import android.annotation.SuppressLint;

import com.dalrenex.marvin.downloads.DownloadCache;
import com.dalrenex.marvin.downloads.EntryPut;
import com.dalrenex.marvin.ersadb.DownloadableEntry;
import com.dalrenex.marvin.ersadb.EntryOrigin;
import com.dalrenex.marvin.ersadb.ErsaDB;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.dalrenex.marvin.ersadb.MapEntry;
import com.squareup.otto.Subscribe;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Cleans up any {@link UrlTileCache} entries that either do not exist or have a downloaded tcmap.
 */
public class UrlTileCacheCleaner {
    private static final Logger log = LoggerFactory.getLogger(UrlTileCacheCleaner.class);
    private final ErsaDBManager mErsaDBManager;
    private final ErsaDBRegionManager mErsaDBRegionManager;
    private final DownloadCache mDownloadCache;
    private final UrlTileCache mUrlTileCache;
    private final ExecutorService mExecutorService;

    @SuppressLint("CheckResult")
    public UrlTileCacheCleaner(ErsaDBManager ersaDBManager, ErsaDBRegionManager ersaDBRegionManager, DownloadCache downloadCache,
                               UrlTileCache urlTileCache, ExecutorService executorService) {
        mErsaDBManager = ersaDBManager;
        mErsaDBRegionManager = ersaDBRegionManager;
        mDownloadCache = downloadCache;
        mUrlTileCache = urlTileCache;
        mExecutorService = executorService;

        // Registering with the ErsaDBManager is what lets the @Subscribe method below receive
        // DatabaseChangedEvent. Without it, database changes never trigger a cleanup.
        mErsaDBManager.register(this);
        // Only puts whose cache id has MAPS origin pass, so removals and other origins never start
        // a cleanup. This path calls cleanup directly on the io scheduler rather than going
        // through the executor.
        mDownloadCache.entryChanges()
                .filter(cacheOperation -> cacheOperation.getCacheId().getOrigin() == EntryOrigin.MAPS
                        && cacheOperation instanceof EntryPut)
                .observeOn(Schedulers.io())
                .subscribe(cacheOperation -> cleanup());
    }

    @Subscribe
    private void onDatabaseChanged(ErsaDBManager.DatabaseChangedEvent event) {
        cleanupAsync();
    }

    public void cleanupAsync() {
        log.debug("Scheduling cleanup");
        mExecutorService.submit(() -> {
            cleanup();
            return null;
        });
    }

    private void cleanup() {
        Set<MapEntry> mapEntriesToKeep = new HashSet<>();
        // Read once per run and passed unchanged to each database's view check.
        String etmDbVersion = mErsaDBRegionManager.getEnterpriseDatabase();

        // Build list of MapEntries that should be kept.
        for (Map.Entry<String, ErsaDB> entry : mErsaDBManager.getAllDownloadedDBs().entrySet()) {
            String dbVersion = entry.getKey();
            ErsaDB ersaDB = entry.getValue();
            try {
                // A database that throws here is logged and skipped, so its maps are not added to
                // the keep set and their cached tiles can be cleared. The finally block closes the
                // database either way.
                ersaDB.openDatabase();
                ersaDB.ensureViewsRecreatedForCleanupCompatibility(dbVersion, etmDbVersion);
                List<MapEntry> mapEntries = ersaDB.getAllMaps().toListAndClose();
                // HashSet collapses entries that several databases share, as judged by MapEntry's
                // equals and hashCode.
                mapEntriesToKeep.addAll(mapEntries);
                log.debug("Added entries to keep[" + mapEntries.size() + "] for db {}", ersaDB);
            } catch (Exception e) {
                log.error("Unexpected Exception during getAllMaps() for db {}", ersaDB, e);
            } finally {
                ersaDB.closeDatabase();
            }
        }
        log.debug("Found {} MapEntry objects in available DBs", mapEntriesToKeep.size());

        // Trim down the remaining MapEntries to keep by the following:
        // - Removing MapEntries with downloaded tcmaps
        Iterator<MapEntry> iterator = mapEntriesToKeep.iterator();
        while (iterator.hasNext()) {
            MapEntry entry = iterator.next();
            DownloadableEntry downloadableEntry = entry.getDownloadableEntry();

            // MapEntry is no longer needed if it has a complete download, as it should already exist in the offline map cache.
            boolean isEntryDownloaded = mDownloadCache.containsCompleteEntry(downloadableEntry);
            // For example, with five entries kept from the databases and two fully downloaded,
            // three remain, and only their URL tiles survive the clear.
            if (isEntryDownloaded) {
                log.trace("MapEntry {} has downloaded tcmap, removing from keep list", entry.getName());
                iterator.remove();
            }
        }
        log.debug("{} MapEntry objects eligible to keep after removing downloaded tcmaps", mapEntriesToKeep.size());

        // Clear everything except the remaining MapEntries.
        mUrlTileCache.clearAllBut(mapEntriesToKeep);
    }
}
