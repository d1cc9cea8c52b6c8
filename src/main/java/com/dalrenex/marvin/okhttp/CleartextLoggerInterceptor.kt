/*
 * OkHttp interceptor that logs the host of each plain http request as an "okhttp_cleartext"
 * analytics event. Every request, http or https, is then passed on unchanged.
 */
package com.dalrenex.marvin.okhttp

import com.dalrenex.marvin.analytics.AnalyticsEvents
import okhttp3.Interceptor
import okhttp3.Response

class CleartextLoggerInterceptor(private val analyticsEvents: AnalyticsEvents) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url

        if (url.scheme == "http") {
            val host = url.host
            analyticsEvents.logEvent("okhttp_cleartext", mapOf("hostname" to host))
        }

        return chain.proceed(request)
    }
}
