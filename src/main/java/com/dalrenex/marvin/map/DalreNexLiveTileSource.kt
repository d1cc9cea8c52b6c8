/*
 * Fetches map tiles from a remote server under baseUri as JPEG URLs. It passes a source name built
 * from baseUri and the cache info to the UrlTileSource base, which downloads through the given
 * OkHttp client and tile cache.
 */
package com.dalrenex.marvin.map

import com.dalrenex.marvin.ersadb.MapEntryCacheInfo
import okhttp3.OkHttpClient
import java.util.Locale
import kotlin.math.pow

private const val SERVER_PATH = "OpenStreetMap/"

class DalreNexLiveTileSource(
    private val baseUri: String,
    private val minZoom: Int,
    private val maxZoom: Int,
    okHttpClient: OkHttpClient,
    urlTileCache: UrlTileCache,
) : UrlTileSource(
    "dalrenex-${baseUri}",
    MapEntryCacheInfo(SERVER_PATH),
    okHttpClient,
    urlTileCache,
) {
    override fun getMinZoom() = minZoom
    override fun getMaxZoom() = maxZoom
    override fun getLowestDynamicMaxZoom() = 0

    /* The tile server counts y from the bottom, so it is flipped here */
    override fun getTileDownload(x: Int, y: Int, zoom: Int): TileDownload {
        // Converts y from counting down from the top to counting up from the bottom. At zoom 3
        // there are 2^3 = 8 rows, so y = 0 becomes 7 and y = 7 becomes 0.
        val newY = Math.round(2.0.pow(zoom.toDouble()) - y - 1).toInt()
        // Locale.US keeps the %d numbers as ASCII digits whatever the device locale is, giving for
        // example baseUri/3/2/7.jpg.
        val url = String.format(Locale.US, "%s/%d/%d/%d.jpg", baseUri, zoom, x, newY)
        return TileDownload(url, emptyList())
    }
}
