/*
 * Keeps a composite tile source in step with the maps found in the download cache. The constructor
 * builds a CachedMapObserver whose callbacks are routed back here: the subclass supplies the
 * entries to watch through getMapEntries, a present entry has its complete cached file opened as a
 * FlightBag or TokyoCabinet tile source stored under its CDN path, and a removed entry has its
 * source taken out and closed. Both paths end in notifyTileSourcesChanged, which makes
 * CompositeTileSource read getTileSources again. mTileSources is only touched under mLock, and
 * closes happen outside that lock except in onClose.
 */
package com.dalrenex.marvin.map;

import com.dalrenex.marvin.downloads.DownloadCache;
import com.dalrenex.marvin.ersadb.DownloadableEntry;
import com.dalrenex.marvin.ersadb.ErsaDB;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.MapEntry;
import com.dalrenex.marvin.kotlin.GuavaShimKt;
import com.dalrenex.marvin.map.fbtiles.FlightBagTileSource;
import com.dalrenex.marvin.map.fbtiles.FlightBagTilesDbException;
import com.dalrenex.marvin.map.tcmap.TokyoCabinetDbException;
import com.dalrenex.marvin.map.tcmap.TokyoCabinetTileSource;
import com.dalrenex.marvin.sqlite.Cursor;
import com.squareup.otto.Bus;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A single TileSource that represents the union of TileSource(s), each associated with a MapEntry
 * in the DownloadCache, and is updated dynamically as the cache contents change.
 */
abstract class CachedMapEntriesTileSource extends CompositeTileSource {
    private static final Logger log = LoggerFactory.getLogger(CachedMapEntriesTileSource.class);

    private final Object mLock = new Object();
    /**
     * Keyed by CDN path, so a second source for the same path replaces the first. HashMap is not
     * thread safe, so every read and write goes through mLock.
     */
    private final HashMap<String, TileSource> mTileSources = new HashMap<>(); // <cdnPath, ts>

    private final ExecutorService mExecutorService;
    private final DownloadCache mDownloadCache;
    private final ErsaDBManager mErsaDBManager;
    private final Bus mBus;
    private final CachedMapObserver mCachedMapObserver;

    CachedMapEntriesTileSource(ExecutorService executorService,
                               DownloadCache downloadCache,
                               ErsaDBManager ersaDBManager,
                               Bus bus,
                               String name) {
        // With FIRST_AVAILABLE, CompositeTileSource returns the first non-null bitmap among ready
        // sources that cover the zoom. Because the sources come from HashMap values, that order is
        // not the order in which maps were added.
        super(name, CompositeMode.FIRST_AVAILABLE);
        mExecutorService = executorService;
        mDownloadCache = downloadCache;
        mErsaDBManager = ersaDBManager;
        mBus = bus;
        // All three callbacks delegate back to this instance: one asks the subclass which entries
        // to watch, and the other two update mTileSources for an entry's presence or removal.
        mCachedMapObserver = new CachedMapObserver(mExecutorService, mDownloadCache, mErsaDBManager, mBus) {
            @Override public Cursor<MapEntry> getMapEntries(ErsaDB ersaDB) throws Throwable {
                final Cursor<MapEntry> mapEntries = CachedMapEntriesTileSource.this.getMapEntries(ersaDB);
                log.trace("{} map entries will be monitored", mapEntries.size());
                return mapEntries;
            }
            @Override public void onCachedMapPresent(MapEntry mapEntry) {
                log.trace("Cached map present: {}", mapEntry.getFilename());
                buildAndAddTileSourceIfCached(mapEntry);
            }
            @Override public void onCachedMapRemoved(MapEntry mapEntry) {
                log.trace("Cached map removed: {}", mapEntry.getFilename());
                removeAndCloseTileSource(mapEntry);
            }
        };
    }

    @Override protected final void onClose() throws IOException {
        // Disposed first so no callback can add a tile source after the map has been emptied
        // below.
        mCachedMapObserver.dispose();
        synchronized (mLock) {
            for (TileSource ts : mTileSources.values()) {
                close(ts);
            }
            mTileSources.clear();
        }
        // Runs after the map is cleared. CompositeTileSource's onClose then detaches its change
        // listener from the list it last built.
        super.onClose();
    }

    @Override protected final Iterable<TileSource> getTileSources() {
        synchronized (mLock) {
            // Returns an immutable copy taken under the lock, so CompositeTileSource can iterate
            // it while callbacks keep changing the map.
            return GuavaShimKt.toImmutableSetKt(mTileSources.values());
        }
    }

    /**
     * Accepts null so the result of put or remove can be passed straight in. An IOException is
     * logged, not thrown, so one failing close does not stop onClose from closing the rest.
     */
    private static void close(TileSource ts) {
        if (ts != null) {
            try {
                ts.close();
            } catch (IOException e) {
                log.error("Error closing tile source", e);
            }
        }
    }

    /** Checks whether the map is complete in the download cache and, if so, adds its tile source,
     *  replacing and closing any previous one for the same CDN path. Invalid map files are removed
     *  from the cache. Listeners are notified via {@link #notifyTileSourcesChanged}. */
    private void buildAndAddTileSourceIfCached(MapEntry mapEntry) {
        final DownloadableEntry de = mapEntry.getDownloadableEntry();
        // Null means the entry's file is not complete in the cache. In that case nothing is opened
        // and no listener is notified.
        final File tilesDb = mDownloadCache.getFileIfComplete(de);
        if (tilesDb != null) {
            TileSource prevTs = null;
            synchronized (mLock) {
                if (mapEntry.isFlightBagTiles()) {
                    try {
                        final FlightBagTileSource ts = FlightBagTileSource.createFlightBagTileSource(mapEntry, tilesDb, false);
                        // put returns the source previously stored for this CDN path, or null the
                        // first time. For example, a second present callback for the same path
                        // swaps in the new source and hands the old one to close below.
                        prevTs = mTileSources.put(mapEntry.getCdnPath(), ts);
                    } catch (Exception e) {
                        // On any failure to open, the map is left unchanged, prevTs stays null and
                        // the entry is deleted from the cache. Listeners are still notified below.
                        final String whyInvalid = "FlightBagTileSource not valid for entry, removing from cache: " + de;
                        log.error(whyInvalid, new FlightBagTilesDbException(whyInvalid, e));
                        mDownloadCache.delete(de);
                    }
                } else {
                    try {
                        final TokyoCabinetTileSource ts = TokyoCabinetTileSource.createTokyoCabinetTileSource(mapEntry, tilesDb);
                        prevTs = mTileSources.put(mapEntry.getCdnPath(), ts);
                    } catch (Exception e) {
                        final String whyInvalid = "TokyoCabinetTileSource not valid for entry, removing from cache: " + de;
                        log.error(whyInvalid, new TokyoCabinetDbException(whyInvalid, e));
                        mDownloadCache.delete(de);
                    }
                }
            }
            if (prevTs != null) {
                // close the tile source that was replaced for the same CDN path
                close(prevTs);
            }
            notifyTileSourcesChanged();
        }
    }

    private void removeAndCloseTileSource(MapEntry mapEntry) {
        TileSource ts;
        synchronized (mLock) {
            // Removing an unknown CDN path yields null, which close ignores. Listeners are still
            // notified.
            ts = mTileSources.remove(mapEntry.getCdnPath());
        }
        close(ts);
        notifyTileSourcesChanged();
    }

    /**
     * To be implemented by subclasses. Uses the supplied ErsaDB instance to open and return
     * a Cursor<MapEntry> for the maps that this tile source presents.
     */
    abstract Cursor<MapEntry> getMapEntries(ErsaDB ersaDB) throws Throwable;
}
