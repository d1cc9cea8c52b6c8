/*
 * Sends requests made against the API_HOST and NAIPS_HOST hosts to the base URLs currently
 * selected for each environment, and attaches the subscription's Authorization header when one
 * exists. NAIPS requests and the announcements path require that header, and without it the call
 * fails with InvalidAuthException. Other API paths go out without it. Requests to any other host
 * pass through as they came.
 */
package com.dalrenex.marvin.okhttp

import com.dalrenex.marvin.naips.SelectedNaipsEnvironment
import com.dalrenex.marvin.subscriptions.SelectedDalreNexServerEnvironment
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import javax.inject.Provider
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class DalreNexApiInterceptor(
    private val naipsEnvironment: SelectedNaipsEnvironment,
    private val selectedDalreNexServerEnvironment: SelectedDalreNexServerEnvironment,
    private val subscriptionManager: Provider<SubscriptionManager>,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val url = request.url

        val urlToRewriteTo: HttpUrl?
        val needsAuth: Boolean

        when (url.host) {
            NAIPS_HOST -> {
                urlToRewriteTo = (naipsEnvironment.selectedBaseUrl + url.toString().substringAfter("$NAIPS_HOST/")).toHttpUrl()
                needsAuth = true
            }
            API_HOST -> {
                urlToRewriteTo = (selectedDalreNexServerEnvironment.selectedBaseUrl + url.toString().substringAfter("$API_HOST/")).toHttpUrl()
                // Checked on the incoming URL, so the path is the one before rewriting.
                needsAuth = url.encodedPath == "/store/api/announcements"
            }
            else -> {
                urlToRewriteTo = null
                needsAuth = false
            }
        }

        if (needsAuth || urlToRewriteTo != null) {
            val builder = request.newBuilder()

            // The Provider delays looking up SubscriptionManager until a request really needs the
            // header.
            val authorizationValue = subscriptionManager.get().authorizationValue

            if (authorizationValue != null) {
                builder.header("Authorization", authorizationValue)
            } else if (needsAuth) {
                // Being an IOException, it fails this call through OkHttp's normal error path
                // instead of crashing the dispatcher.
                throw InvalidAuthException("Can't contact server, no valid authorisation token.")
            }

            if (urlToRewriteTo != null) {
                builder.url(urlToRewriteTo)
            }

            request = builder.build()
        }

        return chain.proceed(request)
    }
}
