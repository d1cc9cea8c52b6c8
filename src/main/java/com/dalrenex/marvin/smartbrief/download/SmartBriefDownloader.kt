/*
 * Downloads one region's SmartBrief database over HTTP and streams it into the store, avoiding a
 * repeat download when nothing changed. Last-Modified, ETag and the tier used are saved per region
 * in device prefs after each full download. The next request sends them back as conditional
 * headers, but only if the tier is unchanged. A 304 reply leaves the database alone, a 200 reply
 * replaces it, and any other status throws.
 */
package com.dalrenex.marvin.smartbrief.download

import android.content.SharedPreferences
import com.dalrenex.core.inject.DeviceSpecificPrefs
import com.dalrenex.marvin.okhttp.NoCache
import com.dalrenex.marvin.preflight.PreFlightCredentials
import com.dalrenex.marvin.preflight.PreFlightTier
import com.dalrenex.marvin.smartbrief.SmartBriefRegion
import com.dalrenex.marvin.smartbrief.SmartBriefRegionProvider
import com.dalrenex.marvin.smartbrief.SmartBriefStore
import java.io.IOException
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request
import org.brotli.dec.BrotliInputStream
import org.slf4j.LoggerFactory

/**
 * Each of these prefixes is followed by the region's dbCode to form one pref key per region.
 */
private const val KEY_LAST_MODIFIED_PREFIX = "smartbrief.download.lastModified."
private const val KEY_LAST_TIER_PREFIX = "smartbrief.download.lastTier."
private const val KEY_ETAG_PREFIX = "smartbrief.download.etag."

/**
 * Downloads SmartBrief from NAIPS
 *
 * @param store the SmartBrief store writer
 */
class SmartBriefDownloader @Inject constructor(
    private val store: SmartBriefStore,
    private val preFlightCredentials: PreFlightCredentials,
    private val smartBriefRegionProvider: SmartBriefRegionProvider,
    @NoCache private val okHttpClient: OkHttpClient, // Should never cache
    @DeviceSpecificPrefs private val prefs: SharedPreferences
) {
    private val log = LoggerFactory.getLogger(this::class.simpleName!!)

    /**
     * Remove all download caching related state
     */
    fun clearCacheKeys() {
        // Kotlin apply groups the removals on a single editor, and Editor.apply then writes them
        // asynchronously.
        prefs.edit().apply {
            smartBriefRegionProvider.allRegions().forEach {
                remove(KEY_ETAG_PREFIX + it.dbCode)
                remove(KEY_LAST_TIER_PREFIX + it.dbCode)
                remove(KEY_LAST_MODIFIED_PREFIX + it.dbCode)
            }
        }.apply()
    }

    /**
     * @return a string representation of download caching related state
     */
    fun dumpDownloadCacheState(): String {
        // Produces one line per region, and shows null for any value never stored.
        return smartBriefRegionProvider.allRegions().joinToString(separator = "\n") {
            val lastModified = prefs.getString(KEY_LAST_MODIFIED_PREFIX + it.dbCode, null)
            val lastTier = prefs.getString(KEY_LAST_TIER_PREFIX + it.dbCode, null)
            val etag = prefs.getString(KEY_ETAG_PREFIX + it.dbCode, null)
            "$it: Last-Modified=$lastModified ETag=$etag Tier=$lastTier"
        }
    }

    fun checkLastModified(region: SmartBriefRegion): String? {
        return prefs.getString(KEY_LAST_MODIFIED_PREFIX + region.dbCode, null)
    }

    /**
     * Check for SmartBrief updates and download if there are any.
     * Keep last update date in [prefs].
     */
    @Synchronized
    @Throws(IOException::class, InterruptedException::class)
    fun checkForUpdateAndDownload(region: SmartBriefRegion): Boolean {
        // First determine target URL
        val tier = if (region.requiresPreFlightParam) preFlightCredentials.tier else null
        // Regions without the preflight flag get a null tier, so their URL has no query part.
        val producer = smartBriefUrlForRegion(region, tier)

        val tierString = tier?.code

        // Second check if last update date differs from stored date
        val lastModified = checkLastModified(region)
        // A region never downloaded has null for all three stored values.
        val lastTier = prefs.getString(KEY_LAST_TIER_PREFIX + region.dbCode, null)
        val lastETag = prefs.getString(KEY_ETAG_PREFIX + region.dbCode, null)

        val request = Request.Builder().apply {
            url(producer)
            header("Accept-Encoding", "br")
            // Conditional headers are sent only when the stored tier equals the current one, so a
            // changed tier forces a full download. When both tiers are null they count as equal.
            if (lastTier == tierString) {
                lastModified?.let { header("If-Modified-Since", it) }
                lastETag?.let { header("If-None-Match", it) }
            }
        }.build()
        // use closes the response body on every path, including the early return and the throws.
        okHttpClient.newCall(request).execute().use { response ->
            val contentEncoding = response.header("Content-Encoding")
            // Timing is logged only when a network response is present.
            if (response.networkResponse != null) {
                val timeTaken = response.receivedResponseAtMillis - response.sentRequestAtMillis
                log.debug("Got response ${response.code} in $timeTaken ms with encoding $contentEncoding")
            }
            // Only 200 goes on to store data. Any code other than 200 or 304 throws
            // HttpErrorException, so a redirect not followed by the client fails here too.
            when (response.code) {
                200 -> {} // Carry on
                304 -> {
                    log.debug("HTTP Not Modified, not updating database")
                    return false
                }
                else -> {
                    throw HttpErrorException(response.code)
                }
            }
            // The validators are read now but saved only after the store write returns, so a
            // failure while storing leaves the old values in place.
            val newLastModified = response.header("Last-Modified")
            val newETag = response.header("ETag")
            val extractStart = System.currentTimeMillis()

            // Third download new content
            when (contentEncoding) {
                "br" -> response.body?.byteStream()?.use { input -> BrotliInputStream(input).use { store.putDatabase(region, it) } }
                // Because Accept-Encoding was set by hand, OkHttp does not decode the body. A "br"
                // body is therefore unwrapped explicitly, while an unencoded body is stored as is.
                null -> response.body?.byteStream()?.use { store.putDatabase(region, it) }
                else -> throw IOException("Unexpected Content-Encoding: $contentEncoding")
            }
            // The body is streamed, so this time covers both receiving and storing.
            val extractDuration = System.currentTimeMillis() - extractStart
            log.info("Stored SB DB region=$region, tier=$tierString; HTTP Last-Modified=$newLastModified; extract took ${extractDuration}ms")

            // If a header was absent, null is written for that key.
            prefs.edit().apply {
                putString(KEY_LAST_MODIFIED_PREFIX + region.dbCode, newLastModified)
                putString(KEY_LAST_TIER_PREFIX + region.dbCode, tierString)
                putString(KEY_ETAG_PREFIX + region.dbCode, newETag)
            }.apply()

            return true
        }
    }

}

internal fun smartBriefUrlForRegion(region: SmartBriefRegion, tier: PreFlightTier? = null): String {
    val url = "https://naips/smartbrief/1/${region.dbCode}"
    val queryParam = tier?.let { "?preflight=${it.code}" }.orEmpty()
    return url + queryParam
}
