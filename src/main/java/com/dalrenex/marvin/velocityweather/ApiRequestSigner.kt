package com.dalrenex.marvin.velocityweather

import android.util.Base64

import com.dalrenex.marvin.rx.autodispose.unbounded

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ApiRequestSigner(
        vwCredentials: VelocityWeatherCredentials
) : Interceptor {

    internal val log: Logger = LoggerFactory.getLogger(ApiRequestSigner::class.java.simpleName)

    /**
     * Every new credential replaces mac with a fresh lazy, so the next signature is computed with
     * the new secret.
     */
    private var credentials by observableOnChange(vwCredentials.credentials) {
        old, new ->
        if (log.isTraceEnabled) {
            log.trace("credentials changed from ${old.key} to ${new.key}", null as Throwable?)
        }
        mac = lazyMac()
    }

    /**
     * The Mac is not built until the first signed request reads it.
     */
    internal var mac = lazyMac()

    init {
        if (log.isTraceEnabled) {
            log.trace("credentials = ${credentials.key}", null as Throwable?)
        }
        // Credential updates are applied on the main thread, while signing runs on whichever
        // thread executes the call.
        vwCredentials.credentials()
                .observeOn(AndroidSchedulers.mainThread())
                .unbounded()
                .subscribe { credentials = it }
    }

    /**
     * Signs [request] for the VelocityWeather API by putting the API key into the path and
     * adding an HMAC-SHA1 signature and timestamp as query parameters. Requests to other hosts
     * are returned unchanged.
     *
     * @see unSignResponse
     */
    private fun signRequest(request: Request): Request {
        // Only this host is signed. All other requests pass through with their path unchanged.
        if (request.url.host != "api.velocityweather.com") {
            return request
        }
        // path segment 1 holds the API key
        val url: HttpUrl =
                request.url.newBuilder()
                        .setPathSegment(1, credentials.key)
                        .build()
        // The timestamp is in whole seconds, e.g. 12,345,678 ms gives 12345. The same value is
        // signed and also sent as ts.
        val timestamp: Long = System.currentTimeMillis() / 1000
        val message: String = "${credentials.key}:$timestamp"
        // A Mac holds state and may not be shared between threads. doFinal() also resets it for
        // the next message.
        val rawSignature: ByteArray = synchronized(mac) {
            mac.value.doFinal(message.toByteArray())
        }
        // NO_WRAP keeps the signature on one line, because a line break would corrupt the query
        // value.
        val b64Signature: String = Base64.encodeToString(rawSignature, Base64.NO_WRAP)
        // This switches to the URL-safe alphabet. Any '=' padding is left as it is.
        val urlSafeSignature: String = b64Signature
                .replace("/", "_")
                .replace("+", "-")
        val signedUrl: HttpUrl =
                url.newBuilder()
                        .addEncodedQueryParameter("sig", urlSafeSignature)
                        .addEncodedQueryParameter("ts", timestamp.toString())
                        .build()
        if (log.isTraceEnabled) {
            log.trace("Request url signed: $signedUrl", null as Throwable?)
        }
        return request.newBuilder().url(signedUrl).build()
    }

    /**
     * Signs the outgoing request and strips the signing data from the request attached to
     * the response.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
            unSignResponse(chain.proceed(signRequest(chain.request())))

    /**
     * Replaces the API key in the request attached to [response] with a placeholder and drops
     * its query, so the key and signature are not carried along with the response.
     *
     * @see signRequest
     */
    private fun unSignResponse(response: Response): Response {
        if (response.request.url.host != "api.velocityweather.com") {
            return response
        }
        val url: HttpUrl =
                response.request.url.newBuilder()
                        .setPathSegment(1, "__API_KEY__")
                        .query(null)
                        .build()
        val request: Request = response.request.newBuilder().url(url).build()
        // Only the request attached to the response is replaced. The body and headers are kept.
        return response.newBuilder().request(request).build()
    }

    /**
     * The credentials are read when the value is first used, not when the lazy is created.
     */
    internal fun lazyMac(): Lazy<Mac> = lazy {
        Mac.getInstance("HmacSHA1").apply {
            if (log.isTraceEnabled) {
                log.trace("generating MAC using ${credentials.key}", null as Throwable?)
            }
            // The secret is encoded as UTF-8 bytes.
            init(SecretKeySpec(credentials.secret.toByteArray(), "HmacSHA1"))
        }
    }
}
