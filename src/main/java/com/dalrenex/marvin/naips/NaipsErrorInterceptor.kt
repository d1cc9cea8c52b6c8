/*
 * Turns NAIPS API error responses into exceptions. A response whose request URL does not contain
 * the selected base URL is returned untouched. For an unsuccessful NAIPS response, the body is
 * read once as trimmed text and passed to parseException. If that gives an exception, intercept
 * throws it; otherwise the response is rebuilt around the text already read. Successful responses
 * are returned unchanged.
 */
package com.dalrenex.marvin.naips

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.EMPTY_BYTE_ARRAY
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Process errors
 */
class NaipsErrorInterceptor(
    private val naipsEnvironment: SelectedNaipsEnvironment,
    moshi: Moshi
) : Interceptor {

    private val log: Logger = LoggerFactory.getLogger(NaipsErrorInterceptor::class.simpleName!!)
    private val errorAdapter: JsonAdapter<ApiErrorResponse> = moshi.adapter(ApiErrorResponse::class.java)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)

        // The check is a substring test on the full URL string, so any URL that contains the base
        // URL anywhere counts as a NAIPS request.
        if (!request.url.toString().contains(naipsEnvironment.selectedBaseUrl)) {
            return response
        }

        val contentType = response.body?.contentType()

        if (!response.isSuccessful) {
            if (log.isDebugEnabled) {
                log.debug("Checking for error response with content type: $contentType", null as Throwable?)
            }

            // string() consumes the body, so from here on only this trimmed copy of it is
            // available.
            val responseBodyString = response.body?.string()?.trim()

            responseBodyString?.let { bodyString ->
                val exception = parseException(bodyString)

                if (exception != null) {
                    throw exception
                }
            }

            // We'll need to create a new body string to preserve the output
            response =
                response
                    .newBuilder()
                    .body(
                        responseBodyString?.toResponseBody(contentType)
                            ?: EMPTY_BYTE_ARRAY.toResponseBody()
                    )
                    .build()
        } else {
            if (log.isDebugEnabled) {
                log.debug("Returning original response for content type: $contentType", null as Throwable?)
            }
        }

        return response
    }

    /**
     * runCatching absorbs any parse failure, so malformed JSON or a null adapter result gives
     * null, and intercept goes on to rebuild the response.
     */
    private fun parseException(bodyString: String): Exception? {
        return bodyString
            .trim()
            .runCatching { errorAdapter.fromJson(this) }
            .getOrNull()
            ?.let { NaipsApiException(it) }
    }
}
