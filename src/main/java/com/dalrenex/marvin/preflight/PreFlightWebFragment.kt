/*
 * Hosts a WebView for pre-flight briefings and picks the page to load from three inputs: the login
 * state, an optional airfield code argument, or the airspaces that the current flight plan
 * crosses. The login stream is mapped on an IO thread into a pair of login flag and airspace text
 * ids, then handled on the main thread. There it asks preFlightClient to load a briefing, area
 * briefings or the main menu, or it shows the error view. A second stream of page loads starts a
 * login attempt one second after a page whose URL contains the auth0 domain. Both subscriptions
 * are disposed with the view lifecycle.
 */
package com.dalrenex.marvin.preflight

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.dalrenex.dagger.showDialogFragment
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.ersadb.AirspaceType
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ui.widget.PrintableWebView
import com.dalrenex.marvin.util.IntentUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import org.slf4j.LoggerFactory

private const val ARG_AIRFIELD_CODE = "airfieldCode"

/**
 * Matched as a substring of the whole URL string, not only the host.
 */
private const val AUTH0_DOMAIN = "auth0.com"

/**
 * Only airspaces of these types are looked up along the plan's waypoints.
 */
private val PRE_FLIGHT_AIRSPACE_TYPES = listOf(
    AirspaceType.NZ_AAW
)

private val webViewDomains = listOf(
    "gopreflight.co.nz",
    "preflight.au.auth0.com"
)

class PreFlightWebFragment(
    private val preFlightClient: PreFlightClient,
    private val preFlightCredentials: PreFlightCredentials,
    private val flightDirector: FlightDirector,
    private val ersaDBManager: ErsaDBManager
) : Fragment() {

    private val log = LoggerFactory.getLogger(PreFlightWebFragment::class.simpleName!!)

    // Read once on first access. It is null when no createArguments bundle was supplied, and that
    // selects the flight-plan path.
    private val airfieldCode by lazy { arguments?.getString(ARG_AIRFIELD_CODE) }

    // Set in onViewCreated; callers use safe calls because these can be null before then.
    private var progressView: View? = null
    private var errorViewGroup: View? = null
    private var errorText: TextView? = null

    private var webView: PrintableWebView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.pre_flight_web_fragment, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentTitle(com.dalrenex.marvin.core.R.string.pre_flight_briefing)

        progressView = view.findViewById(R.id.progress)
        errorViewGroup = view.findViewById(R.id.error_view_group)
        errorText = view.findViewById(R.id.error_txt)
        view.findViewById<Button>(R.id.pre_flight_settings).setOnClickListener {
            onSettingsClick()
        }

        webView = view.findViewById<PrintableWebView>(R.id.web_view).apply {
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true

            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(webview: WebView?, progressPercent: Int) {
                    // Any value below 100 keeps the spinner visible; only 100 hides it.
                    val loadingProgress = progressPercent < 100
                    progressView?.visibility = if (loadingProgress) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }

            // Only blob downloads are handled, and the WebView's current page URL is opened rather
            // than the blob URL; other download URLs are ignored.
            setDownloadListener { urlString, _, _, _, _ ->
                if (urlString.startsWith("blob")) {
                    webView!!.url?.let { url ->
                        IntentUtils.openUrl(view.context, url)
                    }
                }
            }

            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(webView: WebView, url: String?): Boolean {
                    log.debug("shouldOverrideUrlLoading: url={}", url)

                    return when {
                        url == null -> false

                        webViewDomains.contains(url.toHttpUrlOrNull()?.host) &&
                                url.toHttpUrlOrNull()?.encodedPath?.endsWith(".pdf") == false -> {
                            webView.loadUrl(url)
                            true
                        }

                        else -> {
                            IntentUtils.openUrl(webView.context, url)
                            true
                        }
                    }
                }

                // Every finished page is reported to preFlightClient.
                override fun onPageFinished(view: WebView, url: String) {
                    preFlightClient.onPageFinished(view, url)
                }
            }
        }

        preFlightCredentials.loggedIn()
            .observeOn(Schedulers.io())
            .map { loggedIn ->
                // Get waypoints from flight director if no airfield code provided
                val airspaceTextIds = if (loggedIn && airfieldCode == null) {
                    // Any failure reading the plan or the database gives an empty set, which then
                    // leads to the main menu page.
                    runCatching {
                        val plan = flightDirector.plan
                        ersaDBManager.getUserSelectedDatabaseBlocking()
                            .airspacesIntersectingWaypoints(
                                plan?.waypoints ?: emptyList(),
                                PRE_FLIGHT_AIRSPACE_TYPES
                            )
                    }.getOrDefault(emptySet())
                } else {
                    emptySet()
                }.map { airspace -> airspace.textId }

                loggedIn to airspaceTextIds
            }
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { (loggedIn, airspaceTextIds) ->
                if (loggedIn) {
                    // An airfield code takes priority; airspace ids are only computed when it is
                    // null, so the branches cannot both apply.
                    if (airfieldCode != null) {
                        preFlightClient.loadBriefing(webView!!, airfieldCode!!)
                    } else if (airspaceTextIds.isNotEmpty()) {
                        preFlightClient.loadAreaBriefings(webView!!, airspaceTextIds)
                    } else {
                        preFlightClient.loadMainMenuPage(webView!!)
                    }
                    // Only the WebView and the error group are toggled here; the progress view
                    // stays under the chrome client's control.
                    hideErrorView()
                } else {
                    showErrorView(com.dalrenex.marvin.core.R.string.pre_flight_set_login)
                }
            }

        // Give the PreFlight page time to load before attempting login.
        var hasAttemptedLogin = false
        // switchMap drops a pending timer when the next page load arrives. An auth0 page followed
        // within a second by any other page therefore triggers no login, and a non-auth0 page
        // emits nothing.
        preFlightClient.pageLoads()
            .switchMap { url ->
                if (url.contains(AUTH0_DOMAIN)) Observable.timer(1, TimeUnit.SECONDS)
                else Observable.empty()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                // Only the first timer that fires after each view creation attempts login; later
                // auth0 page loads do not retry.
                if (!hasAttemptedLogin) {
                    webView?.let { webView ->
                        preFlightClient.attemptLogin(webView)
                    }
                    hasAttemptedLogin = true
                }
            }
    }

    // Always false, so the WebView's history is never used to consume back presses.
    fun onBackPressed(): Boolean = false

    private fun onSettingsClick() {
        parentFragmentManager.showDialogFragment(PreFlightLoginDialogFragment::class.java)
    }

    // Hides both the spinner and the WebView so that only the error message and the settings
    // button remain.
    private fun showErrorView(@StringRes errorMessage: Int) {
        log.warn("Showing error view: message={}", errorMessage)
        progressView?.visibility = View.GONE
        webView?.visibility = View.GONE
        errorViewGroup?.visibility = View.VISIBLE
        errorText?.setText(errorMessage)
    }

    private fun hideErrorView() {
        webView?.visibility = View.VISIBLE
        errorViewGroup?.visibility = View.GONE
    }

    companion object {
        /**
         * Supplies the bundle read by airfieldCode; a fragment created without it briefs from the
         * flight plan instead.
         */
        fun createArguments(airfieldCode: String) = bundleOf(
            ARG_AIRFIELD_CODE to airfieldCode
        )
    }
}
