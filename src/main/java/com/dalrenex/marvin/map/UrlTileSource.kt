/*
 * Turns a tile coordinate into a decoded ARGB_8888 bitmap, or null when the zoom is out of range,
 * the subclass supplies no download, or loading fails. Subclasses provide the URI and auth headers
 * through getTileDownload. The base class checks UrlTileCache first and, on a miss, fetches the
 * tile synchronously with OkHttp. Successful bodies and 404 responses are cached before TileCrypt
 * decrypts them, so the cache keeps the bytes as received.
 */
package com.dalrenex.marvin.map

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.dalrenex.marvin.downloads.store.DownloadRealmAuthException
import com.dalrenex.marvin.ersadb.MapEntryCacheInfo
import com.dalrenex.marvin.kotlin.Stopwatch

import java.io.IOException
import java.io.InterruptedIOException
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

import org.slf4j.Logger
import org.slf4j.LoggerFactory

abstract class UrlTileSource protected constructor(
        name: String,
        private val mapCacheInfo: MapEntryCacheInfo,
        private val okHttpClient: OkHttpClient,
        private val urlTileCache: UrlTileCache
) : AbstractTileSource(name) {

    private val log: Logger = LoggerFactory.getLogger(UrlTileSource::class.simpleName!!)
    private val tileCrypt = TileCrypt()

    /**
     * NullPointerException and IOException raised inside the try end in a null return rather than
     * propagating, and interrupted downloads are not even logged.
     */
    override fun getTileBitmap(x: Int, y: Int, z: Int): Bitmap? {
        if (z < minZoom || z > maxZoom) {
            return null
        }

        val tileDownload = getTileDownload(x, y, z)
        val cacheKey = mapCacheInfo.getTileCacheKey(x, y, z)
        if (tileDownload == null) {
            return null
        }
        var tileBytes: ByteArray?
        var cacheable = false

        var responseBody: ResponseBody? = null
        try {
            // if the tile is on our UrlTileCache, use it
            tileBytes = urlTileCache[mapCacheInfo, cacheKey]
            if (tileBytes != null) {
                log.trace("Tile ({}, {}, {}) name={} loaded from mUrlTileCache", x, y, z, name)
            } else {
                // it wasn't cached, so download from url
                val stopwatch = Stopwatch.createStarted()

                val reqBuilder = Request.Builder().url(tileDownload.uri)
                for (header in tileDownload.authHeaders) {
                    reqBuilder.addHeader(header.name, header.value)
                }
                val request = reqBuilder.build()

                val response = okHttpClient.newCall(request).execute()
                responseBody = response.body
                log.trace("Tile ({}, {}, {}) name={} network request complete: status={} duration_ms={}",
                        x, y, z, name, response.code, stopwatch.elapsed(TimeUnit.MILLISECONDS))

                // A 404 is treated as a result worth remembering: storing EMPTY_BYTES lets later
                // calls hit the cache instead of requesting a tile that does not exist again.
                if (response.isSuccessful || response.code == HttpURLConnection.HTTP_NOT_FOUND) {
                    tileBytes = if (response.isSuccessful)
                        responseBody!!.bytes()
                    else
                        EMPTY_BYTES // Cache that this tile does not exist either
                    cacheable = true
                } else {
                    log.trace("Tile ({}, {}, {}) name={} failed status={}", x, y, z, name, response.code)
                    return null
                }
            }

            if (tileBytes == null) {
                return null
            }

            // Only freshly downloaded bytes are written; a cache hit leaves cacheable false, so it
            // is not stored a second time.
            if (cacheable) {
                urlTileCache.put(mapCacheInfo, cacheKey, tileBytes)
            }

            // Runs after caching, so decryption happens again on every load; the argument order
            // here is z, x, y, unlike this method's x, y, z.
            tileBytes = tileCrypt.decrypt(tileBytes, z, x, y)
            if (tileBytes == null) {
                return null
            }

            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            return BitmapFactory.decodeByteArray(tileBytes, 0, tileBytes.size, options)
        } catch (e: NullPointerException) {
            log.debug("NPE", e)
        } catch (e: InterruptedIOException) {
            // interrupted downloads are silently dropped
        } catch (e: IOException) {
            log.trace("Error loading bitmap for ({}, {}, {}) name={} download={} message={}",
                    x, y, z, name, tileDownload, e.message)
        } finally {
            // Runs on every path, including the early returns inside the try; on a cache hit no
            // response exists and this stays null.
            responseBody?.close()
        }

        return null
    }

    @Throws(DownloadRealmAuthException::class)
    protected abstract fun getTileDownload(x: Int, y: Int, z: Int): TileDownload?

    companion object {

        // One shared zero-length array stands for every missing tile.
        private val EMPTY_BYTES = ByteArray(0)
    }
}
