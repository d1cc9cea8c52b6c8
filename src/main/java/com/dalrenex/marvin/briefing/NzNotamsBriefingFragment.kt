/*
 * Shows the NZ NOTAM briefing pages of the selected NAIPS environment in a WebView, with
 * pull-to-refresh, a progress indicator, printing and back navigation through page history. The
 * view binding exists only between onCreateView and onDestroyView. Callbacks that can fire later
 * read the nullable _binding, so they do nothing once the view is gone. A swipe reloads the page,
 * onPageFinished stops the spinner, and the progress view shows only while a swipe-started load is
 * running.
 */
package com.dalrenex.marvin.briefing

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalrenex.android.colorPrimary
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.addMenu
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.NzNotamsBriefingFragmentBinding
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment
import com.dalrenex.marvin.util.IntentUtils
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class NzNotamsBriefingFragment : BaseFragment() {

    private val log: Logger = LoggerFactory.getLogger(NzNotamsBriefingFragment::class.simpleName!!)
    private var _binding: NzNotamsBriefingFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so late callbacks use _binding
     * instead.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var selectedNaipsEnvironment: SelectedNaipsEnvironment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        _binding = NzNotamsBriefingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentTitle(R.string.nz_notam_briefing)

        binding.swipeRefreshLayout.setColorSchemeColors(requireContext().colorPrimary)
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.webView.reload()
        }

        binding.webView.settings.apply {
            @Suppress("SetJavaScriptEnabled")
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = true
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // For example, progress 40 during a swipe refresh shows the indicator. Progress 40
                // on the first load hides it, since nothing is refreshing, and 100 always hides
                // it.
                if (newProgress < 100 && _binding?.swipeRefreshLayout?.isRefreshing == true) {
                    _binding?.progressView?.show()
                } else {
                    _binding?.progressView?.hide()
                }
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {
            // Pages on the NAIPS host stay in the WebView; PDFs and other hosts open externally.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                log.debug("shouldOverrideUrlLoading: url={}", url)
                // Returning false lets the WebView handle a URL it could not pass to us.
                if (url == null) return false

                val uri = url.toHttpUrlOrNull()
                // Only hosts are compared, so scheme and port differences are ignored. toHttpUrl
                // throws if the selected base URL is not a valid http or https URL.
                val existingBaseUrl =
                    selectedNaipsEnvironment.selectedBaseUrl.toHttpUrl().host

                // A URL that is not http or https parses to null and is opened externally, as is a
                // .pdf path on the same host. Both branches return true, so the WebView never
                // navigates on its own.
                return if (uri != null && uri.host == existingBaseUrl && !uri.encodedPath.endsWith(".pdf")) {
                    view.loadUrl(url)
                    true
                } else {
                    IntentUtils.openUrl(view.context, url)
                    true
                }
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // Ends the refresh even when the load was not started by a swipe.
                _binding?.swipeRefreshLayout?.isRefreshing = false
            }
        }
        binding.webView.viewTreeObserver.addOnScrollChangedListener(
            onScrollChangeListener
        )
        // The path is appended directly, so selectedBaseUrl must end with a slash.
        binding.webView.loadUrl(selectedNaipsEnvironment.selectedBaseUrl + "nz/notams/menu.html")
        // Returns true only for the print item, leaving other items to other handlers.
        addMenu(com.dalrenex.marvin.R.menu.nz_notams_briefing_fragment, { menuItem ->
            when (menuItem.itemId) {
                com.dalrenex.marvin.R.id.nz_notams_briefing_print -> {
                    binding.webView.print(requireActivity(), getString(R.string.nz_notam_briefing))
                    true
                }
                else -> false
            }
        })
    }

    override fun onDestroyView() {
        // Must run before _binding is cleared, because binding throws afterwards.
        binding.webView.viewTreeObserver.removeOnScrollChangedListener(
            onScrollChangeListener
        )
        _binding = null
        super.onDestroyView()
    }

    /**
     * Held in a field so that the same instance is added in onViewCreated and removed in
     * onDestroyView.
     */
    private val onScrollChangeListener =
        ViewTreeObserver.OnScrollChangedListener {
            _binding?.apply {
                // Allows a swipe refresh only at the top of the page. Otherwise a downward pull
                // scrolls the page instead.
                swipeRefreshLayout.isEnabled = webView.scrollY == 0
            }
        }

    /**
     * True means one history step was consumed, and false leaves back handling to the caller. This
     * reads binding, so call it only while the view exists.
     */
    fun onBackPressed(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return false
    }

    /**
     * Fills selectedNaipsEnvironment, which onViewCreated and the URL checks read.
     */
    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }
}
