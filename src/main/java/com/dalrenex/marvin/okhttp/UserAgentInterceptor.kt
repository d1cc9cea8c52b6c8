package com.dalrenex.marvin.okhttp

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request with the given User-Agent header, replacing any value already set.
 */
class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .build()
        )
}
