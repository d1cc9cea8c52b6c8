/*
 * Drives a WebView showing the PreFlight web app. It builds page URLs from a base address read
 * from the user's selected ERSA database, fills in and submits the site's login form with stored
 * credentials, and republishes finished page loads as a stream. A host forwards its WebView's
 * finish callbacks to onPageFinished, and callers can watch pageLoads to decide when to call
 * attemptLogin.
 */
package com.dalrenex.marvin.preflight

import android.webkit.WebView

import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.rx.publishRelay

import io.reactivex.rxjava3.core.Observable

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

import org.json.JSONObject

class PreFlightClient(
    private val ersaDBManager: ErsaDBManager,
    private val credentials: PreFlightCredentials,
) {
    /**
     * Carries each finished page URL from onPageFinished to subscribers of pageLoads.
     */
    private val pageLoadsRelay = publishRelay<String>()

    fun loadMainMenuPage(webView: WebView) {
        webView.loadUrl(urlBase.newBuilder().build().toString())
    }

    fun loadBriefing(webView: WebView, airfieldCode: String) {
        webView.loadUrl(
            urlBase.newBuilder()
                .addEncodedQueryParameter("mode", "aero")
                .addEncodedQueryParameter("aerodrome", airfieldCode)
                .build()
                .toString()
        )
    }

    /**
     * The codes are joined with commas into one selected value. Unlike the fixed parameters, it is
     * added unencoded so OkHttp escapes it. An empty list gives an empty selected value.
     */
    fun loadAreaBriefings(webView: WebView, codes: List<String>) {
        webView.loadUrl(
            urlBase.newBuilder()
                .addEncodedQueryParameter("mode", "brief")
                .addEncodedQueryParameter("source", "aaw")
                .addEncodedQueryParameter("time", "48")
                .addEncodedQueryParameter("maxAlt", "60000")
                .addQueryParameter("selected", codes.joinToString(","))
                .build()
                .toString()
        )
    }

    /**
     * Does nothing unless both username and password are stored. The script looks up fixed element
     * ids, so it only works once the login form has loaded. The result callback is null, so the
     * script's outcome is not returned.
     */
    fun attemptLogin(webView: WebView) {
        val username = credentials.username
        val password = credentials.password
        if (username.isNotEmpty() && password.isNotEmpty()) {
            // Fills in the login form through the native value setters and submits it
            webView.evaluateJavascript(
                """
                    function setNativeValue(element, value) {
                      const valueSetter = Object.getOwnPropertyDescriptor(element, 'value').set;
                      const prototype = Object.getPrototypeOf(element);
                      const prototypeValueSetter = Object.getOwnPropertyDescriptor(prototype, 'value').set;

                      if (valueSetter && valueSetter !== prototypeValueSetter) {
                        prototypeValueSetter.call(element, value);
                      } else {
                        valueSetter.call(element, value);
                      }
                    }

                    const email = document.getElementById('1-email');
                    setNativeValue(email, ${JSONObject.quote(username)});
                    email.dispatchEvent(new Event('input', { bubbles: true }));

                    const password = document.getElementById('1-password');
                    setNativeValue(password, ${JSONObject.quote(password)});
                    password.dispatchEvent(new Event('input', { bubbles: true }));

                    document.getElementById('1-submit').click();
                """.trimIndent(),
                null
            )
        }
    }

    fun onPageFinished(webView: WebView, url: String) {
        log.debug("onPageFinished: url={}", url)
        pageLoadsRelay.accept(url)
    }

    fun pageLoads(): Observable<String> {
        return pageLoadsRelay.hide()
    }

    /**
     * Recomputed on every access with a blocking database read, so each load uses the current
     * selection. A missing or empty config value falls back to the built-in default address, and
     * toHttpUrl throws if the result is not a valid URL.
     */
    private val urlBase: HttpUrl
        get() =
            PRE_FLIGHT_URL_FORMAT.format(
                ersaDBManager.getUserSelectedDatabaseBlocking().getConfig(URL_BASE_CONFIG_KEY)
                    .orEmpty()
                    .ifEmpty { "https://gopreflight.co.nz/app" }
            ).toHttpUrl()
}
