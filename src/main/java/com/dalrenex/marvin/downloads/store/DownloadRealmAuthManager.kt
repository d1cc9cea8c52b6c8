package com.dalrenex.marvin.downloads.store

import com.dalrenex.marvin.downloads.Downloads
import com.dalrenex.moshi.LocalDateTimeJsonAdapter
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient
import okhttp3.Request
import org.slf4j.LoggerFactory

/**
 * Manager class for retrieving header authorization for a request to a content download realm.
 * This class enables cacheing of authorization headers for future requests to the same realm.
 */
class DownloadRealmAuthManager(
    @Downloads private val okHttpClient: OkHttpClient
) {
    private val log = LoggerFactory.getLogger(DownloadRealmAuthManager::class.simpleName!!)

    private val moshi by lazy {
        Moshi.Builder().add(LocalDateTime::class.java, LocalDateTimeJsonAdapter().nullSafe()).build()
    }

    private val authResponseAdapter by lazy {
        moshi.adapter(AuthResponse::class.java)
    }

    // Cache mapping realm -> AuthResponse.
    private val authCache = ConcurrentHashMap<String, AuthResponse>()

    /**
     * Retrieve the necessary auth headers to access a content download realm by their domain name.
     *
     * @param realm The domain name of the realm.
     */
    @Throws(DownloadRealmAuthException::class)
    fun getAuthHeaders(realm: String): List<AuthHeader> {
        // Only allow one thread to update the cache at once
        synchronized(authCache) {

            log.debug("Checking download auth for realm: {}", realm)

            val newHeaders = mutableListOf<AuthHeader>()
            // Expiry is compared against UTC wall time, so cached expires values are treated as
            // UTC.
            val now = OffsetDateTime.now(ZoneOffset.UTC).toLocalDateTime()

            // Entries expiring within 30 minutes are refetched early. At 10:00, an expiry of 10:20
            // is refreshed and 10:45 is reused.
            val cached = authCache[realm]

            // Use cache value if it exists and is not about to expire
            if (cached != null && cached.expires.isAfter(now.plusMinutes(30))) {
                log.debug("Cached authorization is valid for [{}], expiry={}", realm, cached.expires)
                return cached.headers
            } else {
                log.debug(
                    "Cached authorization (expiry={}) is invalid for [{}], attempting to refresh.",
                    cached?.expires,
                    realm,
                )
            }

            // Remove expired entry.
            if (cached != null) {
                // The stale entry is removed before refreshing, so a failed refresh leaves nothing
                // expired to reuse.
                authCache.remove(realm)
            }

            val response = try {
                // Build the auth token request.
                val headers = Request.Builder()
                        .url("https://api/store/api/files/authorize/token?realm=${URLEncoder.encode(realm, "UTF-8")}")
                        .header("Accept", "application/json")
                        .build()
                okHttpClient.newCall(headers).execute()
            } catch (e: Exception) {
                // Network failures are wrapped so callers only handle DownloadRealmAuthException.
                throw DownloadRealmAuthException(e)
            }

            return try {
                // use closes the response even when parsing throws.
                response.use {
                    val authResponse = try {
                        // A missing body or a JSON null fails here and is reported as
                        // DownloadRealmAuthException.
                        checkNotNull(authResponseAdapter.fromJson(response.body!!.string()))
                    } catch (e: Throwable) {
                        throw DownloadRealmAuthException(e)
                    }
                    log.debug("Received updated realm auth response for [{}], expiry={}", realm, authResponse.expires)
                    authCache[realm] = authResponse
                    newHeaders.addAll(authResponse.headers)
                }
                newHeaders.toList()
            } catch (e: Exception) {
                // An exception from inside is wrapped again, so a DownloadRealmAuthException can
                // arrive as the cause of another.
                throw DownloadRealmAuthException(e)
            }
        }
    }
}
