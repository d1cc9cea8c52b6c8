/*
 * Builds the app's map tile sources by wiring its injected cache, database, auth, executor, HTTP
 * and bus dependencies into cached, live, packaged and composite sources. A selected map becomes
 * its downloaded tiles, optionally combined with live tiles. OpenStreetMap tiles combine cached
 * downloads with a default live server. Each call returns new source objects, and the factory
 * keeps no mutable state of its own.
 */
package com.dalrenex.marvin.map

import android.content.Context
import com.dalrenex.marvin.downloads.DownloadCache
import com.dalrenex.marvin.downloads.store.DownloadRealmAuthManager
import com.dalrenex.marvin.ersadb.ErsaDB
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.map.CompositeMode.ALL_READY
import com.dalrenex.marvin.map.CompositeMode.FIRST_AVAILABLE
import com.dalrenex.marvin.map.CompositeMode.FIRST_READY
import com.dalrenex.marvin.okhttp.MapTiles
import com.squareup.otto.Bus
import java.io.File
import java.util.concurrent.ExecutorService
import okhttp3.OkHttpClient

/**
 * File name in the app cache directory that is handed to PackagedTileSource, together with the
 * asset path below, for the low-res packaged map.
 */
private const val DEFAULT_MAP_FILE_NAME = "default_open_street_map.tcmap"
private const val DEFAULT_MAP_ASSET_PATH = "maps/default_open_street_map.tcmap"
private const val DEFAULT_LIVE_TILES_URL = "https://maps.provider.example/files/maps/OpenStreetMap"

/**
 * Top zoom level for the default live server; its zoom range starts at 0.
 */
private const val DEFAULT_LIVE_TILES_MAX_ZOOM = 13

class TileSourceFactory(
    private val context: Context,
    private val downloadCache: DownloadCache,
    private val ersaDBManager: ErsaDBManager,
    private val downloadRealmAuthManager: DownloadRealmAuthManager,
    private val executorService: ExecutorService,
    @NoAutoClean private val noAutoCleanUrlTileCache: UrlTileCache,
    private val urlTileCache: UrlTileCache,
    @MapTiles private val httpClient: OkHttpClient,
    private val bus: Bus
) {
    fun newBestAvailableOpenStreetMapTileSource(): TileSource {
        return CompositeTileSource.create(
            FIRST_AVAILABLE,
            newCachedOpenStreetMapsTileSource(),
            newLiveOpenStreetMapTileSource()
        )
    }

    /**
     * The when is exhaustive over the sealed SelectableMap, so each branch returns a source.
     */
    fun newMapEntryTileSource(selectableMap: SelectableMap): TileSource {
        when (selectableMap) {
            is SelectableMap.Single -> {
                with (selectableMap.entry) {
                    return if (shouldUseLiveTiles) {
                        // Flight bag tiles combine under FIRST_AVAILABLE and other entries under
                        // FIRST_READY; in both cases the cached source is listed before the live
                        // one.
                        CompositeTileSource.create(
                                if (isFlightBagTiles) FIRST_AVAILABLE else FIRST_READY,
                                MapEntryCachedTileSource(downloadCache, this),
                                MapEntryLiveTileSource(httpClient, downloadRealmAuthManager, this, urlTileCache)
                        )
                    } else {
                        MapEntryCachedTileSource(downloadCache, this)
                    }
                }
            }
            is SelectableMap.Composite -> {
                val cached = selectableMap.maps
                        .map {
                            // The cast makes toTypedArray produce an Array of TileSource for the
                            // vararg spread below.
                            MapEntryCachedTileSource(downloadCache, it) as TileSource
                        }.toTypedArray()
                var source = CompositeTileSource.create("compositeMapCached-${selectableMap.entry.name}", ALL_READY, *cached)
                // Put the first map that supports live tiles behind the cached tiles
                selectableMap.maps.firstOrNull { it.supportsLiveTiles }?.let {
                    // Only the first map with supportsLiveTiles gets a live source, wrapped behind
                    // the cached composite; if no map supports live tiles, the ALL_READY composite
                    // is returned as is.
                    source = CompositeTileSource.create("compositeMapWithLiveTiles-${selectableMap.entry.name}", FIRST_READY,
                            source,
                            MapEntryLiveTileSource(httpClient, downloadRealmAuthManager, it, urlTileCache))
                }
                return source

            }
        }
    }

    fun newCachedOpenStreetMapsTileSource(): TileSource {
        // The anonymous subclass picks which entries to serve: the OpenStreetMaps listed in the
        // ErsaDB.
        return object : CachedMapEntriesTileSource(executorService, downloadCache, ersaDBManager, bus,
                "cachedOpenStreetMaps") {
            override fun getMapEntries(ersaDB: ErsaDB) = ersaDB.getOpenStreetMaps()
        }
    }

    fun newPackagedLowResTileSource(): TileSource {
        return object : PackagedTileSource(context, executorService,
                DEFAULT_MAP_ASSET_PATH, File(context.cacheDir, DEFAULT_MAP_FILE_NAME)) {
            override fun createChildTileSource(file: File): TileSource {
                return LocalFileOpenStreetMapTileSource(file)
            }
        }
    }

    fun newLiveOpenStreetMapTileSource(): TileSource {
        // Uses the NoAutoClean tile cache, whereas map entry live sources use the regular
        // urlTileCache.
        return DalreNexLiveTileSource(DEFAULT_LIVE_TILES_URL, 0,
                DEFAULT_LIVE_TILES_MAX_ZOOM, httpClient, noAutoCleanUrlTileCache)
    }
}
