/*
 * Shows the SmartBrief screen by hosting a map and a details child fragment, then binding
 * settings, session and flight-plan streams to the drawers, slider and info panel above them. Two
 * stream styles are used: RxJava subscriptions disposed with the view lifecycle, and coroutine
 * flows collected inside repeatWhenStarted. User taps mostly write to SmartBriefSettings or
 * SmartBriefSession rather than to views. The new state then flows back through those streams to
 * update the views. The view binding exists only between onCreateView and onDestroyView, and the
 * minute-tick clock receiver is registered in onStart and removed in onStop.
 */
package com.dalrenex.marvin.smartbrief

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.dalrenex.android.isLandscape
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.settings.FullscreenDetails
import com.dalrenex.marvin.app.settings.FullscreenSettings
import com.dalrenex.marvin.kotlin.repeatWhenStarted
import com.dalrenex.marvin.kotlin.throttleLatest
import com.dalrenex.marvin.map.MapDrawerSettings
import com.dalrenex.marvin.preflight.PreFlightCredentials
import com.dalrenex.marvin.preflight.PreFlightTier
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.smartbrief.database.NotamDisplayType
import com.dalrenex.marvin.smartbrief.databinding.SmartBriefFragmentBinding
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.dalrenex.marvin.ui.DEFAULT_TRANSITION

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.time.Instant

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import org.slf4j.LoggerFactory

/**
 * Every collaborator arrives through the constructor, so this fragment must be created by a
 * factory that supplies them rather than by a no-argument constructor.
 */
class SmartBriefFragment(

        private val smartBriefUseCase: SmartBriefUseCase,
        internal val smartBriefSession: SmartBriefSession,

        private val smartBriefSettings: SmartBriefSettings,
        private val selectedItem: SmartBriefSelectedItem,

        private val flightDirector: FlightDirector,
        private val fullscreenSettings: FullscreenSettings,
        private val mapDrawerSettings: MapDrawerSettings,
        private val smartBriefRegionProvider: SmartBriefRegionProvider,
        private val preFlightCredentials: PreFlightCredentials,
        private val subscriptionManager: SubscriptionManager

) : Fragment() {
    internal val log = LoggerFactory.getLogger(SmartBriefFragment::class.java.simpleName)
    /**
     * Holds the binding only while the view exists; it is set in onCreateView and cleared in
     * onDestroyView.
     */
    private var _binding: SmartBriefFragmentBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so callbacks that touch it must
     * be tied to the view lifecycle.
     */
    internal val binding get() = _binding!!

    /**
     * Reads the binding without a null check; this relies on the receiver being registered only
     * between onStart and onStop, which fall inside the view's lifetime.
     */
    private val updateClockReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding.sliderView.setCurrentTime(Instant.now())
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = SmartBriefFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentTitle(com.dalrenex.marvin.core.R.string.smartbrief, supportsFullscreen = true)

        // Children are added only on first creation; after recreation the fragment manager
        // restores them, and replacing them again would discard their state. commitNow attaches
        // them before the subscriptions below run.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                    .replace(R.id.map_container, SmartBriefMapFragment::class.java, null)
                    .replace(R.id.details_container, SmartBriefDetailsFragment::class.java, null)
                    .commitNow()
        }

        // combineLatest emits nothing until the regions stream has emitted once. Region changes
        // then re-emit the same tier, which distinctUntilChanged drops, so the attribution is
        // rewritten only when the tier itself changes.
        combineLatest(smartBriefRegionProvider.activeRegions(), preFlightCredentials.tier())
                .map { (_, tier) -> tier }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe { updatePreFlightAttribution(it) }

        mapDrawerSettings.drawerTransparency()
                .distinctUntilChanged()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe { updateDrawerTransparency(it) }

        mapDrawerSettings.toggleIconScale()
                .distinctUntilChanged()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe { updateToggleIconScale(it) }

        // Each button only flips one type in the settings; the drawer and the session learn the
        // new set from the enabledNotamDisplayTypes subscription further down.
        binding.notamModeToggleDrawer.apply {
            onBirdButtonClick = { smartBriefSettings.toggleNotamDisplayTypeEnabled(NotamDisplayType.BIRDS) }
            onObstacleButtonClick = { smartBriefSettings.toggleNotamDisplayTypeEnabled(NotamDisplayType.OBSTACLES) }
            onDroneButtonClick = { smartBriefSettings.toggleNotamDisplayTypeEnabled(NotamDisplayType.DRONES) }
            onAirworkButtonClick = { smartBriefSettings.toggleNotamDisplayTypeEnabled(NotamDisplayType.AIRWORK) }
            onDocumentAmendmentButtonClick = { smartBriefSettings.toggleNotamDisplayTypeEnabled(NotamDisplayType.AMENDMENTS) }
            onIfrButtonClick = { smartBriefSettings.toggleNotamDisplayTypeEnabled(NotamDisplayType.IFR) }
            onRestrictedButtonClick = { smartBriefSettings.toggleNotamDisplayTypeEnabled(NotamDisplayType.RESTRICTED) }
            onPlanButtonClick = { smartBriefSession.planNotamsSelected() }
            onHiddenButtonClick = { smartBriefSession.miscNotamsSelected() }
        }

        binding.gafModeToggleDrawer.apply {
            onSignificantWeatherButtonClick = { smartBriefSession.significantWeatherSelected() }
        }

        binding.modeToggleDrawer.apply {
            onNotamButtonClick = { smartBriefSession.setMode(SmartBriefMode.NOTAM) }
            onGafButtonClick = { smartBriefSession.setMode(SmartBriefMode.GAF) }
            onGpwtButtonClick = { smartBriefSession.setMode(SmartBriefMode.GPWT) }
            onChartButtonClick = { Toast.makeText(requireContext(), "TODO: smartbrief_update implement", Toast.LENGTH_SHORT).show() }
            // Only flips the setting; the showInfoView subscription below applies the visibility
            // and the drawer state.
            onInfoClick = { smartBriefSettings.showInfoView = !smartBriefSettings.showInfoView }
            onFullscreenButtonClick = {

                fullscreenSettings.toggleFullscreenEnabled()
            }
        }

        binding.infoView.apply {
            // Launched in the view's lifecycle scope, so destroying the view cancels the update.
            // The completion handler then receives the cancellation cause; it receives null on
            // normal completion.
            onRefreshClick = {
                viewLifecycleOwner.lifecycleScope.launch {
                    smartBriefSession.manualUpdate()
                }.invokeOnCompletion {
                    log.debug("SmartBriefFragment manual refresh completed: $it")
                }
            }
        }

        smartBriefSettings.showInfoView()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe { showInfoView ->
                    TransitionManager.beginDelayedTransition(binding.root)
                    // Uses the same rule as updateFullscreenMode, so both paths agree: the panel
                    // is shown only when the setting is on and fullscreen is off.
                    binding.infoView.visibility = if (showInfoView && !fullscreenSettings.fullscreenEnabled) View.VISIBLE else View.GONE
                    binding.modeToggleDrawer.showInfoView = showInfoView
                }

        // startWithItem sets the plan flag at once instead of waiting for the first plan change. A
        // null plan or a plan with no waypoints counts as inactive.
        flightDirector.planChanges()
                .startWithItem(Unit)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe {
                    binding.notamModeToggleDrawer.isPlanActive = flightDirector.plan?.waypoints.orEmpty().isNotEmpty()
                }

        smartBriefSettings.enabledNotamDisplayTypes()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe {
                    // Drawer and session receive the same set in the same callback, so the buttons
                    // and the filtered data cannot disagree.
                    binding.notamModeToggleDrawer.enabledTypes = it
                    smartBriefSession.setEnabledNotamTypes(it)
                }

        // Padding is applied to this container rather than to the root.
        val insetContentContainer = requireView().findViewById<ViewGroup>(R.id.insetContentContainer)
        // Recomputes padding when either fullscreen or the inset details change. The orientation
        // passed to fullscreenDetails is read once, when this subscription is built.
        combineLatest(
                fullscreenSettings.fullscreenEnabled(),
                fullscreenSettings.fullscreenDetails(resources.isLandscape())
        ).distinctUntilChanged()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe { (fullscreen, details) -> updateFullscreenDetails(insetContentContainer, details, fullscreen) }

        // The emitted value is ignored; updateFullscreenMode reads the current property from the
        // settings instead.
        fullscreenSettings.fullscreenEnabled()
                .distinctUntilChanged()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe { updateFullscreenMode() }

        // Every flow below is started with launchIn on the scope that repeatWhenStarted provides.
        repeatWhenStarted(viewLifecycleOwner) {
            smartBriefSession.smartBriefViewModel
                    .filterNotNull()
                    .map { it.selectedItem }
                    .distinctUntilChanged()
                    .onEach {
                        log.debug("selected: $it")
                        // Only an ATase selection enables the forecast switch; the 24-hour toggle
                        // and the time slider are disabled in both branches.
                        when (it) {
                            is ATase -> with(binding.modeToggleDrawer) {
                                forecastSwitch.isEnabled = true
                                is24HourToggle.isEnabled = false
                                timeSlider.isEnabled = false
                            }
                            else -> with(binding.modeToggleDrawer) {
                                forecastSwitch.isEnabled = false
                                is24HourToggle.isEnabled = false
                                timeSlider.isEnabled = false
                            }
                        }
                    }
                    .launchIn(this)

            // distinctUntilChanged runs before the null filter, so a null between two equal
            // messages lets the message show again. For example, "A", "A" shows one toast, while
            // "A", null, "A" shows two.
            smartBriefSession.error
                    .distinctUntilChanged()
                    .filter { it != null }
                    .onEach {
                        Toast.makeText(view.context, it, Toast.LENGTH_LONG).show()
                    }
                    .launchIn(this)

            smartBriefSession.lastDataUpdateTime
                    .distinctUntilChanged()
                    .onEach {
                        binding.infoView.lastDataUpdateTime = it
                    }
                    .launchIn(this)

            smartBriefSession.lastDataUpdateCheckTime
                    .distinctUntilChanged()
                    .onEach {
                        binding.infoView.lastDataUpdateCheckTime = it
                    }
                    .launchIn(this)

            // The key pairs the slider interval with the forecast intervals of all regions
            // flattened into one list. The slider is reset only when one of these changes, not on
            // every view-model update.
            smartBriefSession.smartBriefViewModel
                    .filterNotNull()
                    .distinctUntilChangedBy {
                        it.timeSliderInterval to it.regions.flatMap { it.mappableForecastData.selectableForecastIntervals }
                    }
                    .onEach {
                        with(binding.sliderView) {
                            setTimeRange(it.timeSliderInterval.start, it.timeSliderInterval.end)
                            setForecastIntervals(it.regions.flatMap { it.mappableForecastData.selectableForecastIntervals })
                        }
                    }
                    .launchIn(this)

            // A new SmartBriefModeVisibility is built for each distinct mode and applied to this
            // fragment.
            smartBriefSession.smartBriefViewModel
                    .filterNotNull()
                    .map { it.mode }
                    .distinctUntilChanged()
                    .onEach { SmartBriefModeVisibility(this@SmartBriefFragment)(it) }
                    .launchIn(this)

            // The slider's altitude range follows the loaded GPWT data.
            @Suppress("UNCHECKED_CAST")
            SmartBriefGpwtAltitudeFlow(smartBriefSession.smartBriefViewModel.filterNotNull())
                    .onEach { SmartBriefGpwtRange(this@SmartBriefFragment)(it as Pair<Int, Int>) }
                    .launchIn(this)

            // Significant weather whose shape could not be read is reported once for each change.
            @Suppress("UNCHECKED_CAST")
            SmartBriefSignificantErrorsFlow(smartBriefSession.smartBriefViewModel.filterNotNull())
                    .distinctUntilChanged()
                    .filter { it.isNotEmpty() }
                    .onEach { SmartBriefWeatherErrorSnackbar(this@SmartBriefFragment, view)(it as List<String>) }
                    .launchIn(this)

            // Repeated identical times are dropped before throttleLatest runs with 500 ms, and
            // only then does the session select the time.
            binding.sliderView.selectedTimeFlow
                    .distinctUntilChanged()
                    .throttleLatest(500L)
                    .onEach { smartBriefSession.selectTime(it) }
                    .launchIn(this)

            // Every altitude is forwarded as emitted, with no de-duplication.
            binding.gpwtModeToggleDrawer.selectedAltitudeFlow()
                    .onEach { smartBriefSession.selectAltitude(it) }
                    .launchIn(this)
        }

        log.debug("SmartBriefUseCase counter: ${smartBriefUseCase.number}")
    }

    /**
     * Hides the time slider in fullscreen and applies the same info-panel rule as the showInfoView
     * subscription.
     */
    private fun updateFullscreenMode() {
        val fullscreenEnabled = fullscreenSettings.fullscreenEnabled
        binding.modeToggleDrawer.isFullscreenActive = fullscreenEnabled
        binding.sliderView.visibility = if (!fullscreenEnabled) View.VISIBLE else View.GONE
        binding.infoView.visibility = if (smartBriefSettings.showInfoView && !fullscreenEnabled) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no views once they are destroyed; later
        // binding reads throw.
        _binding = null
        super.onDestroyView()
    }

    private fun updateFullscreenDetails(container: ViewGroup, details: FullscreenDetails, fullscreen: Boolean) {
        // Skips the animation before the first layout, when there is nothing on screen to animate
        // from.
        if (container.isLaidOut) {
            TransitionManager.beginDelayedTransition(container, DEFAULT_TRANSITION)
        }

        // Takes the app insets with the top edge zeroed. For example, app insets (10, 40, 10, 20)
        // and system insets (0, 24, 0, 48) give padding (10, 24, 10, 68) outside fullscreen and
        // (0, 24, 0, 48) in fullscreen.
        val topPadding = Rect().apply { set(details.appInsets); top = 0 }
        // In fullscreen only the system insets apply, otherwise the app insets are added on top of them
        val padding = if (fullscreen) details.systemInsets else Rect().apply {
            set(details.systemInsets)
            top += topPadding.top
            left += topPadding.left
            right += topPadding.right
            bottom += topPadding.bottom
        }
        container.setPadding(padding.left, padding.top, padding.right, padding.bottom)
    }

    private fun updateDrawerTransparency(transparency: Float) {
        // Converts transparency to an opacity byte. A transparency of 0 gives 255 (opaque), 1
        // gives 0, and 0.25 gives 191 because toInt truncates 191.25.
        val bgAlpha = (255 * (1f - transparency)).toInt()

        binding.gafModeToggleDrawer.backgroundAlpha = bgAlpha
        binding.gpwtModeToggleDrawer.backgroundAlpha = bgAlpha
        binding.modeToggleDrawer.backgroundAlpha = bgAlpha

        // The slider and info views may have no background drawable, in which case they are left
        // unchanged.
        binding.sliderView.background?.alpha = bgAlpha
        binding.infoView.background?.alpha = bgAlpha
    }

    private fun updateToggleIconScale(scale: Float) {
        binding.gafModeToggleDrawer.iconScale = scale
        binding.gpwtModeToggleDrawer.iconScale = scale
        binding.modeToggleDrawer.iconScale = scale
    }

    /**
     * A null tier hides the attribution and clears its text; otherwise the tier name is formatted
     * into the summary string.
     */
    private fun updatePreFlightAttribution(tier: PreFlightTier?) {
        binding.preFlightAttribution.visibility = if (tier == null) View.GONE else View.VISIBLE
        binding.preFlightAttribution.text = tier?.let { resources.getString(com.dalrenex.marvin.core.R.string.integration_pre_flight_map_tier_summary, tier.name) }
    }

    override fun onStart() {
        super.onStart()

        // ACTION_TIME_TICK is delivered once a minute and only to receivers registered at runtime
        // like this one.
        requireActivity().registerReceiver(updateClockReceiver, IntentFilter(Intent.ACTION_TIME_TICK))

        // Sets the time immediately, since the first tick may be up to a minute away.
        binding.sliderView.setCurrentTime(Instant.now())
    }

    override fun onStop() {
        requireActivity().unregisterReceiver(updateClockReceiver)

        super.onStop()
    }

    /**
     * Each press undoes one level. The first press clears a selection, the next one leaves
     * fullscreen, and false is returned when neither applies so the caller can handle the press
     * itself.
     */
    fun onBackPressed(): Boolean = when {
        selectedItem.currentSelection != null -> {
            selectedItem.currentSelection = null
            true
        }
        fullscreenSettings.fullscreenEnabled -> {
            fullscreenSettings.fullscreenEnabled = false
            true
        }
        else -> false
    }
}
