/*
 * Full-screen dialog that shows weather pages in a WebView, chosen from a tab bar. Its arguments
 * are written by create() and read lazily from the bundle on first use. Selecting a tab hides the
 * WebView, shows the progress view and starts a load. The chrome client then swaps the two views
 * back once progress reaches 100. Back presses step through WebView history before closing the
 * dialog.
 */
package com.dalrenex.marvin.app.maps

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.transition.TransitionManager

import com.dalrenex.core.withArguments
import com.dalrenex.core.withNoTitle
import com.dalrenex.core.DialogLayout
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.databinding.MapRadarDialogFragmentBinding
import com.dalrenex.marvin.ersadb.ActiveRegionProvider
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.sensor.Location3D
import com.dalrenex.marvin.sensor.Position
import com.dalrenex.marvin.ui.DEFAULT_TRANSITION
import com.dalrenex.marvin.windy.loadWindy

import javax.inject.Inject

class MapRadarDialogFragment : BaseDialogFragment() {

    @Inject
    internal lateinit var activeRegionProvider: ActiveRegionProvider

    private val zoomLevel: Double by lazy { requireArguments().getDouble(ARG_ZOOM_LEVEL) }
    /**
     * The !! means this argument must be present, and create() always supplies it, whereas
     * currentPosition may be null.
     */
    private val cameraLocation: Location by lazy { requireArguments().getParcelable<Location>(ARG_CAMERA_LOCATION)!! }
    private val currentPosition: Position? by lazy { requireArguments().getParcelable<Position>(ARG_CURRENT_POSITION) }
    /**
     * create() copies the route into an ArrayList, which is the type read back here.
     */
    private val activeRoute: ArrayList<Location3D> by lazy { requireArguments().getParcelableArrayList<Location3D>(ARG_ACTIVE_ROUTE)!! }

    private var _binding: MapRadarDialogFragmentBinding? = null
    /**
     * This throws if used before onCreateContentView has set _binding.
     */
    private val binding: MapRadarDialogFragmentBinding get() = _binding!!

    override val layout: DialogLayout get() = DialogLayout.FILL_PARENT

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MapRadarDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)

        // The MetEye and Satview tabs are only kept when the "au" region is active, and the Windy
        // tab is always shown.
        if (!activeRegionProvider.isRegionActive("au")) {
            binding.metEyeButton.isGone = true
            binding.satviewButton.isGone = true
        }

        binding.backButton.setOnClickListener { dismiss() }
        binding.radarWebView.setBackgroundColor(Color.TRANSPARENT)

        binding.radarWebView.settings.run {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
        }

        binding.radarWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Progress callbacks arrive from the WebView asynchronously, so reading _binding
                // avoids a throw when it is null.
                _binding?.let { binding ->
                    TransitionManager.beginDelayedTransition(binding.root, DEFAULT_TRANSITION)
                    binding.radarWebView.isVisible = newProgress == 100
                    binding.radarProgressView.isVisible = newProgress < 100

                    // History is cleared each time loading completes, so back presses do not
                    // return to pages from an earlier tab.
                    if (newProgress == 100) binding.radarWebView.clearHistory()
                }
            }
        }

        binding.tabBar.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener

            TransitionManager.beginDelayedTransition(binding.root, DEFAULT_TRANSITION)
            binding.radarWebView.isGone = true
            binding.radarProgressView.isGone = false

            when (checkedId) {
                R.id.metEyeButton -> binding.radarWebView.loadUrl("http://www.bom.gov.au/australia/meteye/")
                R.id.satviewButton -> binding.radarWebView.loadUrl("http://satview.bom.gov.au")
                R.id.windyButton -> binding.radarWebView.loadWindy(zoomLevel, cameraLocation, currentPosition, activeRoute)
            }
        }

        // This must come after the listener is registered, because checking Windy here fires that
        // listener and loads the page. On a restore it is skipped.
        if (savedInstanceState == null) binding.tabBar.check(R.id.windyButton)
    }

    /**
     * Returning true consumes the back press, so the dialog stays open until the WebView has no
     * history left.
     */
    override fun onBackPressed(): Boolean {
        if (binding.radarWebView.canGoBack()) {
            binding.radarWebView.goBack()
            return true
        }
        return super.onBackPressed()
    }

    override fun inject(injector: DialogFragmentInjector) = injector.inject(this)

    companion object {
        // The route is copied into an ArrayList because that is the list type the lazy activeRoute
        // reader expects.
        fun create(zoomLevel: Double, cameraLocation: Location, currentPosition: Position?, activeRoute: List<Location3D>): MapRadarDialogFragment {
            return MapRadarDialogFragment().withNoTitle().withArguments(
                ARG_ZOOM_LEVEL to zoomLevel,
                ARG_CAMERA_LOCATION to cameraLocation,
                ARG_CURRENT_POSITION to currentPosition,
                ARG_ACTIVE_ROUTE to ArrayList(activeRoute)
            )
        }
    }
}
