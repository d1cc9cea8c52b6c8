/*
 * Serves the tiles of one MapEntry over HTTP through UrlTileSource. It uses a source name built
 * from the entry's filename and cache info taken from the entry. Zoom limits come straight from
 * the entry, and each tile request pairs the entry's tile URI with realm auth headers when the
 * entry has a realm.
 */
package com.dalrenex.marvin.map

import com.dalrenex.marvin.downloads.store.DownloadRealmAuthException
import com.dalrenex.marvin.downloads.store.DownloadRealmAuthManager
import com.dalrenex.marvin.ersadb.MapEntry
import okhttp3.OkHttpClient

class MapEntryLiveTileSource(
        okHttpClient: OkHttpClient,
        private val downloadRealmAuthManager: DownloadRealmAuthManager,
        private val mapEntry: MapEntry,
        urlTileCache: UrlTileCache
) : UrlTileSource("mapEntry-${mapEntry.filename}", mapEntry.toMapEntryCacheInfo(), okHttpClient, urlTileCache) {

    override fun getMinZoom(): Int {
        return mapEntry.minZoom
    }

    override fun getMaxZoom(): Int {
        return mapEntry.maxZoom
    }

    override fun getLowestDynamicMaxZoom(): Int = mapEntry.lowestDynamicMaxZoom

    @Throws(DownloadRealmAuthException::class)
    override fun getTileDownload(x: Int, y: Int, zoom: Int): TileDownload {
        val url = mapEntry.getTileUri(x, y, zoom)
        // An entry without a realm, or a null result from the manager, gives empty headers.
        // Getting the headers may throw DownloadRealmAuthException.
        val headers = mapEntry.realm?.let(downloadRealmAuthManager::getAuthHeaders).orEmpty()
        return TileDownload(url, headers)
    }
}
