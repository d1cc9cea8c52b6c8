/*
 * Presents one cached map as a tile source that opens its file lazily. The first tile request
 * after the download cache holds the complete file opens a FlightBag or TokyoCabinet source under
 * mLock and keeps it. Any change the cache reports for the entry's id closes that source and
 * notifies listeners, so the next request reopens from the current file. Zoom bounds come from the
 * map entry itself, so they are known before anything is opened.
 */
package com.dalrenex.marvin.map;

import android.graphics.Bitmap;

import com.dalrenex.marvin.downloads.DownloadCache;
import com.dalrenex.marvin.ersadb.DownloadableEntry;
import com.dalrenex.marvin.ersadb.MapEntry;
import com.dalrenex.marvin.map.fbtiles.FlightBagTileSource;
import com.dalrenex.marvin.map.fbtiles.FlightBagTilesDbException;
import com.dalrenex.marvin.map.tcmap.TokyoCabinetDbException;
import com.dalrenex.marvin.map.tcmap.TokyoCabinetTileSource;
import com.dalrenex.marvin.util.FileUtilsKt;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A TileSource implementation for a MapEntry in the DownloadCache. The map is only opened once
 * the DownloadCache holds a complete file for the entry; isReady reports whether it is open or
 * complete in the cache.
 *
 * The underlying TileSource is closed each time the DownloadCache reports a change to the entry,
 * and is reopened on the next tile request.
 */
final class MapEntryCachedTileSource extends AbstractTileSource {
    private static final Logger log = LoggerFactory.getLogger(MapEntryCachedTileSource.class);

    private final Object mLock = new Object();
    private final DownloadCache mDownloadCache;
    private final MapEntry mMapEntry;
    private final DownloadableEntry mDownloadableEntry;
    /**
     * Null until the first successful open and again after each invalidation. It is read and
     * written only under mLock.
     */
    private TileSource mTileSource;
    private Disposable mCacheOperationDisposable;

    MapEntryCachedTileSource(DownloadCache downloadCache, MapEntry mapEntry) {
        super("cacheTileSource-" + mapEntry.getFilename());
        mDownloadCache = downloadCache;
        mMapEntry = mapEntry;
        mDownloadableEntry = mapEntry.getDownloadableEntry();
        // Only cache operations whose cache id equals this entry's id pass the filter. getId()
        // must be non-null, since equals is called on it. The subscription lasts until onClose
        // disposes it.
        mCacheOperationDisposable = downloadCache.entryChanges().filter(
                cacheOperation -> mDownloadableEntry.getId().equals(cacheOperation.getCacheId()))
                .subscribe(cacheOperation -> invalidateTileSource());
    }

    @Override public Bitmap getTileBitmap(final int x, final int y, final int zoom) throws Exception {
        final TileSource ts = tileSource();
        // Returns null while the file is not complete or could not be opened, so a composite moves
        // on to its other sources.
        return ts == null ? null : ts.getTileBitmap(x, y, zoom);
    }

    @Override public boolean isReady() {
        try {
            synchronized (mLock) {
                // An open source counts as ready without asking the cache. Otherwise, ready means
                // the cache holds a complete file; any exception from that check is logged and
                // reported as not ready.
                if (mTileSource != null) {
                    return true;
                }
            }
            return mDownloadCache.containsCompleteEntry(mDownloadableEntry);
        } catch (Exception e) {
            log.warn("DownloadCache.containsCompleteEntry threw exception", e);
        }
        return false;
    }

    @Override public int getMinZoom() {
        return mMapEntry.getMinZoom();
    }

    @Override public int getMaxZoom() {
        return mMapEntry.getMaxZoom();
    }

    @Override public int getLowestDynamicMaxZoom() {
        return mMapEntry.getLowestDynamicMaxZoom();
    }

    @Override protected void onClose() throws IOException {
        // Disposed before closing so a late cache change cannot trigger another notifyChanged
        // after close.
        if (mCacheOperationDisposable != null) {
            mCacheOperationDisposable.dispose();
            mCacheOperationDisposable = null;
        }
        closeTileSource();
    }

    private TileSource tileSource() throws Exception {
        // Opening happens while holding mLock, so concurrent tile requests wait for a single open
        // instead of each creating a source.
        synchronized (mLock) {
            if (mTileSource == null) {
                File tilesDb = mDownloadCache.getFileIfComplete(mDownloadableEntry);
                if (tilesDb != null) {
                    if (mMapEntry.isFlightBagTiles()) {
                        try {
                            mTileSource = FlightBagTileSource.createFlightBagTileSource(mMapEntry, tilesDb, false);
                        } catch (Exception e) {
                            // On failure, the file is deleted from the cache and mTileSource stays
                            // null. The next request checks getFileIfComplete again.
                            final String whyInvalid = "FlightBagTileSource not valid for entry, removing from cache: " + mDownloadableEntry;
                            log.error(whyInvalid, new FlightBagTilesDbException(whyInvalid, e));
                            mDownloadCache.delete(mDownloadableEntry);
                        }
                    } else {
                        try {
                            mTileSource = TokyoCabinetTileSource.createTokyoCabinetTileSource(mMapEntry, tilesDb);
                        } catch (Exception e) {
                            final String whyInvalid = "TokyoCabinetTileSource not valid for entry, removing from cache: " + mDownloadableEntry;
                            log.error(whyInvalid, new TokyoCabinetDbException(whyInvalid, e));
                            mDownloadCache.delete(mDownloadableEntry);
                        }
                    }
                }
            }
            return mTileSource;
        }
    }

    private void invalidateTileSource() {
        // Closing first means listeners notified next will reopen from the cache's current file on
        // their next tile request.
        closeTileSource();
        notifyChanged();
    }

    private void closeTileSource() {
        synchronized (mLock) {
            if (mTileSource != null) {
                FileUtilsKt.closeQuietly(mTileSource);
                mTileSource = null;
            }
        }
    }
}
