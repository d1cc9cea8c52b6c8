/*
 * Records the PreFlight tier that NAIPS responses report in a header.
 */
package com.dalrenex.marvin.preflight

import com.dalrenex.marvin.naips.SelectedNaipsEnvironment

import okhttp3.Interceptor
import okhttp3.Response

import org.slf4j.LoggerFactory

class PreFlightHeaderInterceptor(
    private val naipsEnvironment: SelectedNaipsEnvironment,
    private val preFlightCredentials: PreFlightCredentials,
) : Interceptor {
    private val log = LoggerFactory.getLogger(PreFlightHeaderInterceptor::class.simpleName!!)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The request is always sent first, because the tier comes from the response.
        val response = chain.proceed(request)

        // Only URLs that contain the selected NAIPS base URL are inspected. An absent or unknown
        // header leaves the stored tier unchanged.
        if (request.url.toString().contains(naipsEnvironment.selectedBaseUrl).not()) {
            return response
        }

        response.getPreFlightTier()?.let { tier ->
            log.debug("Got preflight tier in header: {}", tier)
            preFlightCredentials.tier = tier
        }

        return response
    }
}
