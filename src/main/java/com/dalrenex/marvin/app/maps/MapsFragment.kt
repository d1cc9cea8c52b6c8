/*
 * Hosts the main map screen. It creates the map view through MapController, adds the HUD child
 * fragment, routes every drawer button to a handler here, and binds settings, flight and traffic
 * streams to view visibility and drawer state. Most fullscreen rules combine a per-element hide
 * flag with the fullscreen flag, so an element disappears only when both are true. Camera position
 * and mode are loaded after the first layout and saved on pause. Tile layers are rebuilt whenever
 * the active map changes. Open anchored dialogs are found by tag after recreation and shown again
 * so they anchor to the new layout.
 */
package com.dalrenex.marvin.app.maps

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.transition.TransitionManager

import autodispose2.autoDisposable
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from

import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxrelay3.PublishRelay
import com.dalrenex.android.GlobalUiHandler
import com.dalrenex.android.getDefaultTag
import com.dalrenex.android.isExtraLargeDevice
import com.dalrenex.android.isLandscape
import com.dalrenex.android.isLargeDevice
import com.dalrenex.android.show
import com.dalrenex.core.showOrUpdate
import com.dalrenex.core.withAnchorView
import com.dalrenex.core.withDimAmount
import com.dalrenex.marvin.R
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.Toasts
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.flightdirector.FlightStatusEvent
import com.dalrenex.marvin.app.maps.hud.HudFragment
import com.dalrenex.marvin.app.maps.kml.KmlManager
import com.dalrenex.marvin.app.maps.kml.KmlSelectionDialogFragment
import com.dalrenex.marvin.app.maps.plans.PlanSequencer
import com.dalrenex.marvin.app.maps.plans.PlannerDialogFragment
import com.dalrenex.marvin.app.maps.waypoint.CustomWaypointGroupsDialogFragment
import com.dalrenex.marvin.app.maps.waypoint.WaypointSearchDialogFragment
import com.dalrenex.marvin.app.settings.FullscreenDetails
import com.dalrenex.marvin.app.settings.FullscreenSettings
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints
import com.dalrenex.marvin.app.waypoints.WaypointManager
import com.dalrenex.marvin.connectivity.Connectivity
import com.dalrenex.marvin.databinding.MapsFragmentBinding
import com.dalrenex.marvin.downloads.DownloadCache
import com.dalrenex.marvin.ersadb.ErsaDB
import com.dalrenex.marvin.ersadb.ErsaDBDownloader
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.flighthistory.FlightTimer
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.kotlin.getVisibleRect
import com.dalrenex.marvin.kotlin.globalVisibleRect
import com.dalrenex.marvin.map.MapController
import com.dalrenex.marvin.map.MapDrawerSettings
import com.dalrenex.marvin.map.MapSettings
import com.dalrenex.marvin.map.SavedCameraLocation
import com.dalrenex.marvin.map.SelectableMap
import com.dalrenex.marvin.map.TileSource
import com.dalrenex.marvin.map.TileSourceFactory
import com.dalrenex.marvin.map.autoFetchMapIfNecessary
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.plansheet.PlanSheetActivity
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.rx.filterNotNull
import com.dalrenex.marvin.rx.publishRelay
import com.dalrenex.marvin.rx.withCount
import com.dalrenex.marvin.scratchpad.ScratchPadFragment
import com.dalrenex.marvin.sensor.AirborneStatusStateMachine
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.traffic.NearbyTraffic
import com.dalrenex.marvin.traffic.TrafficSettings
import com.dalrenex.marvin.traffic.TrafficSettingsDialogFragment
import com.dalrenex.marvin.ui.DEFAULT_TRANSITION
import com.dalrenex.marvin.ui.showInfoSnackbar
import com.dalrenex.marvin.util.closeQuietly
import com.dalrenex.marvin.velocityweather.VelocityWeatherManager
import com.dalrenex.marvin.waypoints.WaypointDisplayGroup
import com.dalrenex.marvin.weatherCameras.WeatherCameraManager
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import javax.inject.Inject

import org.slf4j.Logger
import org.slf4j.LoggerFactory

// z-order of various map layers in the map view
private const val Z_ORDER_PACKAGED_MAP = 1
/**
 * These are the keys changeTileSources passes to putTileSource. Each change puts the packaged, OSM
 * and baked layers again, while the foreground key is removed when no map is selected.
 */
private const val Z_ORDER_CACHED_OSM_MAP = 2
private const val Z_ORDER_FOREGROUND_MAP = 3
private const val Z_ORDER_BAKED_MAP = 4

class MapsFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window throws
     * from the !! check.
     */
    private var _binding: MapsFragmentBinding? = null
    private val binding get() = _binding!!
    private val log: Logger = LoggerFactory.getLogger(MapsFragment::class.simpleName!!)

    @Inject internal lateinit var airborneStatus: AirborneStatusStateMachine
    @Inject internal lateinit var connectivity: Connectivity
    @Inject internal lateinit var mapController: MapController
    @Inject internal lateinit var bus: Bus
    @Inject internal lateinit var ersaDBManager: ErsaDBManager
    @Inject internal lateinit var ersaDBRegionManager: ErsaDBRegionManager
    @Inject internal lateinit var tileSourceFactory: TileSourceFactory
    /**
     * The qualifier selects a separate TileSource that changeTileSources puts at the baked key on
     * every map change but never closes; only onDestroy closes it.
     */
    @Baked @Inject internal lateinit var bakedTileSource: TileSource
    @Inject internal lateinit var myAircraft: MyAircraft
    @Inject internal lateinit var nearbyTraffic: NearbyTraffic
    @Inject internal lateinit var crosshairManager: CrosshairManager
    @Inject internal lateinit var flightTimer: FlightTimer
    @Inject internal lateinit var mapDrawerSettings: MapDrawerSettings
    @Inject internal lateinit var fullscreenSettings: FullscreenSettings
    @Inject internal lateinit var weatherCameraManager: WeatherCameraManager
    @Inject internal lateinit var weatherManager: VelocityWeatherManager
    @Inject internal lateinit var flightDirector: FlightDirector
    @Inject internal lateinit var downloadCache: DownloadCache
    @Inject internal lateinit var kmlManager: KmlManager
    @Inject internal lateinit var mapSettings: MapSettings
    @Inject internal lateinit var trafficSettings: TrafficSettings
    @Inject internal lateinit var userWaypoints: UserWaypoints
    @Inject internal lateinit var toasts: Toasts
    @Inject internal lateinit var waypointManager: WaypointManager

    /**
     * changeTileSources closes these three and recreates them, and onDestroy closes them;
     * foregroundTileSource stays null while no map is selected.
     */
    private var packagedTileSource: TileSource? = null
    private var bestAvailableOsmTileSource: TileSource? = null
    private var foregroundTileSource: TileSource? = null
    /**
     * Builds drop-waypoint descriptions: day, short month name, then hours, minutes and seconds
     * with a literal Z, taken from the UTC clock in onDropWaypointButtonClick.
     */
    private val userWaypointNameFormatter = DateTimeFormatter.ofPattern("dd-MMM HH:mm:ss'Z'")
    /**
     * The snackbar shown by tapping the screen-lock shim is held here so onScreenLockButtonClick
     * can dismiss it; onDestroyView drops the reference.
     */
    private var screenLockSnackbar: Snackbar? = null
    /**
     * The bus handler pushes download progress events into this relay, and both progress
     * subscriptions read them from it on the main thread.
     */
    private val updateProgressRelay: PublishRelay<ErsaDBDownloader.UpdateProgressEvent> = publishRelay()
    /**
     * True from onResume to onPause; updateMapActiveState copies it into mapController.isActive.
     */
    private var resumed = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching, and the binding is built over the returned
        // root so onViewCreated can reach every child view.
        val view = inflater.inflate(R.layout.maps_fragment, container, false)
        _binding = MapsFragmentBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The overlay drawer's toggles are filled from the enabled display groups before any
        // stream emits, and each toggle the user flips is written back through toggleDisplayGroup.
        binding.overlayToggleDrawer.onWeatherOverlayButtonClicked = { this.onWeatherOverlayButtonClicked() }
        binding.overlayToggleDrawer.toggleListener = { group, checked -> toggleDisplayGroup(group, checked) }
        updateToggleViews()

        // An empty title is set, and the fragment is marked as supporting fullscreen.
        setFragmentTitle("", supportsFullscreen = true)

        // Setup MapController view
        val mapView = mapController.createView(view.context, 4.0)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Index 0 places the map view first among the container's children, so the container's
        // other children draw over it.
        binding.mapContainerLayout.addView(mapView, 0, layoutParams)
        // Request focus for the map view.
        mapView.isFocusable = true
        // Focus in touch mode lets the map keep focus after touch input instead of losing it to
        // other views.
        mapView.isFocusableInTouchMode = true
        mapView.requestFocus()

        // Add the HUD fragment if necessary
        val existingHudFragment =
            childFragmentManager.findFragmentByTag(HudFragment::class.getDefaultTag())
        // After recreation the child fragment manager restores the HUD fragment under its tag, so
        // a new one is committed into the hud_fragment container only when none is found.
        if (existingHudFragment !is HudFragment) {
            childFragmentManager.beginTransaction()
                .replace(R.id.hud_fragment, HudFragment(), HudFragment::class.getDefaultTag())
                .commit()
        }

        // Show the cursor location in the crosshair info view
        crosshairManager.cursorLocation()
            .filterNotNull()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { latLong -> getCrosshairInfoView(binding).insetLocation = latLong }

        // Tapping the visible crosshair info view opens its options dialog; the subscription above
        // fills it with each distinct non-null cursor location.
        getCrosshairInfoView(binding).onClick = { this.onCrosshairInfoClick() }

        // Each distinct inset location reported by the map is passed to crosshairManager, on the
        // thread set by observeOn.
        mapController.insetLocation()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { latLong -> crosshairManager.updateMapInsetCenter(latLong) }

        // Only one view of each pair is shown. The vertical plan sequencer is used in portrait on
        // devices that are not extra large, and the top crosshair info is used in landscape on
        // devices that are not large. getPlanSequencer and getCrosshairInfoView apply the same
        // tests, so later updates reach the visible view. For example, a large but not extra-large
        // device in portrait uses the vertical sequencer with the bottom crosshair info.
        binding.horizontalPlanSequencer.visibility = if (useVerticalPlanSequencer()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.verticalPlanSequencer.visibility = if (useVerticalPlanSequencer()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.topCrosshairInfoView.visibility = if (useTopCrosshairInfo()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.bottomCrosshairInfoView.visibility = if (useTopCrosshairInfo()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Moves the flight director to the waypoint before the active one; nothing happens when
        // there is no plan or no earlier waypoint.
        getPlanSequencer(binding).onPreviousClick = {
            val previousWaypoint =
                flightDirector.plan?.getPreviousWaypoint(flightDirector.activeWaypoint)
            if (previousWaypoint != null) {
                flightDirector.activateWaypoint(previousWaypoint, false)
            }
        }
        // Moves to the waypoint after the active one; with no plan, or at the last waypoint,
        // nothing happens.
        getPlanSequencer(binding).onNextClick = {
            val nextWaypoint = flightDirector.plan?.getNextWaypoint(flightDirector.activeWaypoint)
            if (nextWaypoint != null) {
                flightDirector.activateWaypoint(nextWaypoint, false)
            }
        }

        // The shim is shown only while the screen is locked, and each tap on it shows a new info
        // snackbar whose reference replaces the previous one.
        binding.screenLockShim.setOnClickListener {
            val message = resources.getString(CoreR.string.screenlock_on_snackbar)
            screenLockSnackbar = view.showInfoSnackbar(message, R.drawable.ic_outline_lock)
        }

        // Top-right buttons map to their handlers here; the drawer does nothing while a callback
        // is unset.
        binding.topRightDrawer.onDropWaypointButtonClick = { this.onDropWaypointButtonClick() }
        binding.topRightDrawer.onOptionsButtonClick = { this.showOrUpdateOptionsDialog() }
        binding.topRightDrawer.onPlanSequencerButtonClick = { this.onPlanSequencerButtonClick() }
        binding.topRightDrawer.onCrosshairButtonClick = { this.onCrosshairButtonClick() }
        binding.topRightDrawer.onTakeOffButtonClick = { this.onTakeOffButtonClick() }
        binding.topRightDrawer.onScreenLockButtonClick = { this.onScreenLockButtonClick() }
        binding.topRightDrawer.onHelpButtonClick = { this.showOrUpdateHelpDialog() }

        // The bottom-right drawer opens the plan sheet, the planner dialog or the waypoint search.
        binding.bottomRightDrawer.onPlanSheetButtonClick = { this.onPlanSheetButtonClick() }
        binding.bottomRightDrawer.onPlanButtonClick = { this.onPlanButtonClick() }
        binding.bottomRightDrawer.onSearchButtonClick = { this.onSearchButtonClick() }

        // Bottom-left buttons cycle or recenter the camera, open radar, map selection and the
        // scratch pad; the map-select long press calls onMapSelectButtonLongClick.
        binding.bottomLeftDrawer.onCameraModeButtonClick = { this.onCameraModeButtonClick() }
        binding.bottomLeftDrawer
            .onCameraModeButtonLongClick = { this.onCameraModeButtonLongClick() }
        binding.bottomLeftDrawer.onRadarButtonClick = { this.onRadarButtonClick() }
        binding.bottomLeftDrawer.onMapSelectButtonClick = { this.showOrUpdateMapSelectDialog() }
        binding.bottomLeftDrawer.onMapSelectButtonLongClick = { this.onMapSelectButtonLongClick() }
        binding.bottomLeftDrawer.onScratchPadButtonClick = { this.onScratchPadButtonClick() }

        // Overlay drawer buttons toggle weather cameras and fullscreen, or open the custom group
        // and KML dialogs anchored to their buttons.
        binding.overlayToggleDrawer.onWeatherCameraButtonClicked = { this.onWeatherCameraButtonClicked() }
        binding.overlayToggleDrawer.onExpandButtonClicked = { this.onExpandButtonClicked() }
        binding.overlayToggleDrawer.onCustomGroupsButtonClicked = { this.showOrUpdateCustomGroupsDialog() }
        binding.overlayToggleDrawer.onKmlOverlaysButtonClicked = { this.showOrUpdateKmlOverlaysDialog() }

        // Load the camera state only once the root view has been laid out.
        val rootView = binding.root
        // If the root has been laid out with no layout pending, the camera state loads right away.
        // Otherwise a listener waits for the next layout change.
        if (rootView.isLaidOut && !rootView.isLayoutRequested) {
            log.debug("onLayoutChange - calling loadState()")
            loadCameraState(savedInstanceState)
        } else {
            rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself before loading, so later layout passes do not
                    // restore the camera again.
                    view.removeOnLayoutChangeListener(this)
                    log.debug("onLayoutChange - calling loadState()")
                    loadCameraState(savedInstanceState)
                }
            })
        }

        // Changes to the help button setting animate through a delayed transition on the root
        // before the drawer hides or shows the button.
        mapDrawerSettings.showHelpButton()
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { show ->
                TransitionManager.beginDelayedTransition(binding.root, DEFAULT_TRANSITION)
                binding.topRightDrawer.showHelpButton = show
            }

        // Each distinct transparency value is converted into background alpha by
        // updateDrawerTransparency.
        mapDrawerSettings.drawerTransparency()
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { alpha -> updateDrawerTransparency(alpha) }

        // Each distinct scale value is applied to every drawer and button view by
        // updateToggleIconScale.
        mapDrawerSettings.toggleIconScale()
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { scale -> updateToggleIconScale(scale) }

        // The emitted value is ignored; updateScreenLockMode reads mapSettings.isScreenLocked
        // itself.
        mapSettings.screenLocked()
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { _ -> updateScreenLockMode() }

        // The orientation is read once, when the view is created, to choose which fullscreen
        // details stream is used. Every change to either value recomputes the padding and insets.
        fullscreenSettings.fullscreenEnabled()
            .combineLatest(fullscreenSettings.fullscreenDetails(resources.isLandscape))
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { (fullscreenEnabled, fullscreenInsets) ->
                updateFullscreenDetails(fullscreenInsets, fullscreenEnabled)
            }

        // The HUD shows when showHud is on, unless fullscreen is on and hideHud is set. For
        // example, showHud=true, hideHud=true and fullscreen=false keeps it visible.
        Observable.combineLatest(
            mapSettings.showHud(),
            fullscreenSettings.hideHud(),
            fullscreenSettings.fullscreenEnabled()
        ) { showHud: Boolean, hideHud: Boolean, fullscreenEnabled: Boolean ->
            showHud && !(hideHud && fullscreenEnabled)
        }
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { visible ->
                binding.hudFragment.visibility = if (visible) View.VISIBLE else View.GONE
            }

        // The pair is built as (fullscreenEnabled, hideWaypointDrawer) and destructured in that
        // same order; the overlay drawer decides for itself whether to hide.
        Observable.combineLatest(
            fullscreenSettings.hideWaypointDrawer(),
            fullscreenSettings.fullscreenEnabled()
        ) { hideWaypointDrawer: Boolean, fullscreenEnabled: Boolean ->
            Pair(fullscreenEnabled, hideWaypointDrawer)
        }
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { (fullscreenEnabled, hideWaypointDrawer) ->
                binding.overlayToggleDrawer.isFullscreenOn = fullscreenEnabled
                binding.overlayToggleDrawer.isHiddenInFullscreen = hideWaypointDrawer
            }

        // The bottom-left drawer is GONE only when fullscreen is on and its hide flag is set.
        Observable.combineLatest(
            fullscreenSettings.hideBottomLeftDrawer(),
            fullscreenSettings.fullscreenEnabled()
        ) { hideBottomLeftDrawer: Boolean, fullscreenEnabled: Boolean ->
            !(hideBottomLeftDrawer && fullscreenEnabled)
        }
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { visible ->
                binding.bottomLeftDrawer.visibility = if (visible) View.VISIBLE else View.GONE
            }

        // The sequencer shows only during an active flight with the sequencer setting on, unless
        // fullscreen hides the plan. For example, active, enabled, hidePlan=true and
        // fullscreen=false keeps it visible. The drawer's isPlanSequencerHidden gets hidePlan &&
        // fullscreenEnabled so its button follows the same rule.
        fullscreenSettings.hidePlan()
            .combineLatest(
                fullscreenSettings.fullscreenEnabled(),
                flightDirector.flightActive(),
                mapSettings.showPlanSequencer())
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { (hidePlan, fullscreenEnabled, active, showPlanSequencer) ->
                val visible = active && showPlanSequencer && !(hidePlan && fullscreenEnabled)
                // getPlanSequencer returns whichever orientation variant the layout shows, so the
                // hidden variant is left untouched.
                getPlanSequencer(binding).visibility = if (visible) View.VISIBLE else View.GONE
                binding.topRightDrawer.isPlanSequencerHidden = hidePlan && fullscreenEnabled
            }

        // Controls the crosshair overlay itself; the onStart subscription to the same setting
        // handles the drawer tint and the info view.
        mapSettings.showCrosshairs()
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { show ->
                binding.crosshairView.visibility = if (show) View.VISIBLE else View.GONE
            }

        // The flight timer is GONE only when fullscreen is on and hideFlightTimer is set.
        Observable.combineLatest(
            fullscreenSettings.hideFlightTimer(),
            fullscreenSettings.fullscreenEnabled()
        ) { hideFlightTimer: Boolean, fullscreenEnabled: Boolean ->
            !(hideFlightTimer && fullscreenEnabled)
        }
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { visible ->
                binding.flightTimerView.visibility = if (visible) View.VISIBLE else View.GONE
            }

        // Traffic emphasis keeps the button visible even when fullscreen would hide it. For
        // example, hideTrafficButton=true, fullscreen=true and emphasised=false hides it, and
        // emphasised=true shows it.
        Observable.combineLatest(
            fullscreenSettings.hideTrafficButton(),
            fullscreenSettings.fullscreenEnabled(),
            nearbyTraffic.isTrafficEmphasised()
        ) { hideTrafficButton: Boolean, fullscreenEnabled: Boolean, emphasised: Boolean ->
            emphasised || !(hideTrafficButton && fullscreenEnabled)
        }
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { visible ->
                TransitionManager.beginDelayedTransition(
                    binding.insetContentContainer, DEFAULT_TRANSITION)
                binding.trafficButtonView.visibility = if (visible) View.VISIBLE else View.GONE
            }

        // Flight state flags feed the drawers: active and planning go to the top-right drawer, and
        // plan visibility and direct flight go to the bottom-right one.
        flightDirector.flightActive()
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { active -> binding.topRightDrawer.isFlightActive = active }
        flightDirector.flightPlanning()
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { planning -> binding.topRightDrawer.isPlanning = planning }
        flightDirector.userVisiblePlan()
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { active -> binding.bottomRightDrawer.isUserVisiblePlan = active }
        flightDirector.flightDirect()
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { active -> binding.bottomRightDrawer.isFlightDirect = active }

        // The bottom-right drawer is GONE only when both fullscreen and its hide flag are on.
        Observable.combineLatest(
            fullscreenSettings.hideBottomRightDrawer(),
            fullscreenSettings.fullscreenEnabled()
        ) { hideBottomRightDrawer: Boolean, fullscreenEnabled: Boolean ->
            Pair(hideBottomRightDrawer, fullscreenEnabled)
        }
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { (hideBottomRightDrawer, fullscreenEnabled) ->
                val gone = fullscreenEnabled && hideBottomRightDrawer
                binding.bottomRightDrawer.visibility = if (gone) View.GONE else View.VISIBLE
            }

        // The top-right drawer uses the same rule with its own hide flag.
        Observable.combineLatest(
            fullscreenSettings.hideTopRightDrawer(),
            fullscreenSettings.fullscreenEnabled()
        ) { hideTopRightDrawer: Boolean, fullscreenEnabled: Boolean ->
            Pair(hideTopRightDrawer, fullscreenEnabled)
        }
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { (hideTopRightDrawer, fullscreenEnabled) ->
                val gone = fullscreenEnabled && hideTopRightDrawer
                binding.topRightDrawer.visibility = if (gone) View.GONE else View.VISIBLE
            }

        // Airborne state and elapsed time arrive together, so the timer view gets both whenever
        // either one changes.
        airborneStatus.airborne()
            .combineLatest(flightTimer.flightTimeMillis())
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { (airborne, flightTimeMillis) ->
                binding.flightTimerView.isAirborne = airborne
                binding.flightTimerView.flightTimeMillis = flightTimeMillis
            }

        // Tapping the timer opens the airborne settings dialog anchored to it.
        binding.flightTimerView.onTimerClick = { showOrUpdateAirborneSettingsDialog() }

        // The traffic button expands while traffic is emphasised.
        nearbyTraffic.isTrafficEmphasised()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { emphasised -> binding.trafficButtonView.isExpanded = emphasised }

        binding.trafficButtonView.onTrafficButtonClick = {
            showOrUpdateTrafficSettingsDialog()
            log.info("Showing traffic settings dialog")
        }

        // A long press toggles emphasis only while sendPosition is on; otherwise it opens the
        // traffic settings dialog.
        binding.trafficButtonView.onTrafficButtonLongClick = {
            if (trafficSettings.sendPosition) {
                TransitionManager.beginDelayedTransition(
                    binding.insetContentContainer, DEFAULT_TRANSITION)
                // The new value comes from the current getter, so each long press flips it.
                val emphasised = !nearbyTraffic.isTrafficEmphasised
                nearbyTraffic.isTrafficEmphasised = emphasised
                log.debug("Traffic button long pressed: isTrafficEmphasised={}", emphasised)
            } else {
                showOrUpdateTrafficSettingsDialog()
            }
        }

        // The callsign and connection status go straight to the traffic button on the main thread.
        trafficSettings.callsignToBroadcast()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { callsign -> binding.trafficButtonView.callsign = callsign }

        nearbyTraffic.connectionStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { status -> binding.trafficButtonView.connectionStatus = status }

        // Switching sendPosition off clears emphasis as well, which lets the fullscreen hide rule
        // apply to the button again.
        trafficSettings.sendPosition()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { enabled ->
                binding.trafficButtonView.isTrafficEnabled = enabled
                // Turn off emphasis if traffic is no longer enabled.
                if (!enabled) {
                    nearbyTraffic.isTrafficEmphasised = false
                }
            }

        // Each distinct progress event updates the bar and its label on the main thread.
        updateProgressRelay
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { event -> onProgressUpdate(event) }

        // The overlay shows while progress is below total and hides once they are equal. For
        // example, 40 of 100 shows it and 100 of 100 hides it. distinctUntilChanged limits
        // emissions to changes.
        updateProgressRelay
            .map { event -> event.progress < event.total }
            .distinctUntilChanged()
            .switchMap { updating -> Observable.just(updating) }
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { isUpdating ->
                binding.progressOverlay.visibility = if (isUpdating) View.VISIBLE else View.GONE
            }

        // skip(1) drops the first distinct source, so the toast appears only when the location
        // source changes after subscription.
        myAircraft.locationSource()
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .skip(1L)
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { source ->
                val message = getString(CoreR.string.receiving_location_from, source)
                toasts.showToast(message)
            }

        // Update the custom group toggles from the selected database and the enabled groups
        Observable.combineLatest(
            ersaDBManager.userSelectedDatabase()
                .map { db -> db.getWaypointGroups() }
                .onErrorReturn { emptyList() },
            waypointManager.enabledCustomGroups()
        ) { groups, enabledGroups -> Pair(groups, enabledGroups) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { (groups, enabledGroups) ->
                binding.overlayToggleDrawer.updateCustomGroups(groups, enabledGroups)
            }

        // Update the KML overlay toggles from the available and enabled overlays
        Observable.combineLatest(
            kmlManager.availableOverlays(),
            kmlManager.enabledOverlays()
        ) { available, enabled -> Pair(available, enabled) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { binding.overlayToggleDrawer.updateKmlOverlays(it.first, it.second) }

        // The weather overlay toggle reflects the manager's enabled state.
        weatherManager.enabled()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { enabled -> binding.overlayToggleDrawer.isWeatherOverlayEnabled = enabled }

        // Only on recreation can anchored dialogs already be open; they are shown again after
        // layout so they anchor to the new views.
        if (savedInstanceState != null) {
            updateAnchoredDialogs()
        }
    }

    /**
     * These subscriptions are made in onStart, each scoped to viewLifecycleOwner.
     */
    override fun onStart() {
        super.onStart()

        // The map arrives wrapped; a null value means no selected map, and changeTileSources then
        // removes the foreground layer.
        mapSettings.activeMap()
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { map -> changeTileSources(map.value)}

        // Each batch of updated cameras is passed back to the manager's updateCameras on the main
        // thread.
        weatherCameraManager.updatedCameras()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { cameras -> weatherCameraManager.updateCameras(cameras) }

        // The overlay drawer's weather camera toggle follows whether placemarks are shown.
        weatherCameraManager.showPlacemarks()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { show -> binding.overlayToggleDrawer.isWeatherCamerasEnabled = show }

        // The bottom-left drawer shows the current camera mode.
        mapController.cameraMode()
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { cameraMode -> binding.bottomLeftDrawer.cameraMode = cameraMode }

        // The drawer's plan sequencer button tint follows the showPlanSequencer setting.
        mapSettings.showPlanSequencer()
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { show -> binding.topRightDrawer.isPlanSequencerEnabled = show }

        // The same setting drives the drawer tint and the visibility of whichever crosshair info
        // view the layout uses.
        mapSettings.showCrosshairs()
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { show ->
                binding.topRightDrawer.isCrosshairEnabled = show
                val crosshairInfoView = getCrosshairInfoView(binding)
                crosshairInfoView.visibility = if (show) View.VISIBLE else View.GONE
            }

        // When the count is above 1 the format change animates; at lower counts it is applied
        // without a transition.
        mapSettings.crosshairInfoCoordinateFormat()
            .withCount()
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { (count, coordinateFormat) ->
                if (count > 1) {
                    TransitionManager.beginDelayedTransition(binding.root, DEFAULT_TRANSITION)
                }
                getCrosshairInfoView(binding).coordinateFormat = coordinateFormat
            }

        // This feeds the drawer's lock flag directly, in addition to the updateScreenLockMode
        // subscription in onViewCreated.
        mapSettings.screenLocked()
            .distinctUntilChanged()
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { locked -> binding.topRightDrawer.isScreenLocked = locked }

        // Each flight status event goes to the visible plan sequencer.
        flightDirector.flightStatusEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { event: FlightStatusEvent -> getPlanSequencer(binding).event = event }

        // The toggle views reload from the manager whenever its enabled display groups change.
        waypointManager.enabledDisplayGroupsChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { updateToggleViews() }
    }

    /**
     * onCreate runs before injection-dependent code uses mapSettings here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a fresh creation checks the first-run flag; on recreation the controller's zoom
        // flag is left as it is.
        if (savedInstanceState == null) {
            val firstRun = mapSettings.cameraFirstRun
            log.debug("onCreate firstRun={}", firstRun)
            mapController.isShouldZoomOnLocationFix = firstRun
            // The flag is cleared once, so only the first fresh creation zooms on the first
            // location fix.
            if (firstRun) {
                mapSettings.cameraFirstRun = false
            }
        }
    }

    /**
     * Locking dims four views to alpha 0.6, passes the lock to two drawers and shows the shim;
     * unlocking restores alpha 1.0 and hides the shim.
     */
    private fun updateScreenLockMode() {
        val screenLocked = mapSettings.isScreenLocked
        val alpha = if (screenLocked) 0.6f else 1.0f
        binding.topRightDrawer.isScreenLocked = screenLocked
        binding.bottomLeftDrawer.isScreenLocked = screenLocked
        binding.overlayToggleDrawer.alpha = alpha
        binding.bottomRightDrawer.alpha = alpha
        binding.flightTimerView.alpha = alpha
        getCrosshairInfoView(binding).alpha = alpha
        binding.screenLockShim.visibility = if (screenLocked) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // resumed is set before the controller is told, so isActive becomes true.
        resumed = true
        updateMapActiveState()
    }

    // When the map fragment goes out of focus, save the camera state to the map settings
    override fun onPause() {
        // The camera is saved while the controller is still active, and only then is it
        // deactivated.
        saveCameraState()
        resumed = false
        updateMapActiveState()
        super.onPause()
    }

    /**
     * All four tile sources are closed here, including the baked one that changeTileSources never
     * closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        packagedTileSource.closeQuietly()
        bestAvailableOsmTileSource.closeQuietly()
        foregroundTileSource.closeQuietly()
        bakedTileSource.closeQuietly()
    }

    private fun updateMapActiveState() {
        mapController.isActive = resumed
    }

    /**
     * A bus handler. It only hands the event to the relay, whose subscriptions observe on the main
     * thread.
     */
    @Subscribe
    private fun onErsaDbUpdateProgress(event: ErsaDBDownloader.UpdateProgressEvent) {
        // Translate the event to the UI thread.
        updateProgressRelay.accept(event)
    }

    /**
     * The Long progress and total are narrowed with toInt; the label is formatted with the event's
     * region and cycle.
     */
    private fun onProgressUpdate(event: ErsaDBDownloader.UpdateProgressEvent) {
        binding.progressBar.progress = event.progress.toInt()
        binding.progressBar.max = event.total.toInt()
        binding.progressLabel.text = String.format(
            getString(CoreR.string.downloading_database_cycle), event.region, event.cycle
        )
    }

    /**
     * References into the view, the drawer listener and the binding are dropped before the map
     * view is disposed.
     */
    override fun onDestroyView() {
        screenLockSnackbar = null
        binding.overlayToggleDrawer.toggleListener = null
        _binding = null
        mapController.disposeView()
        super.onDestroyView()
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    /**
     * The search waits until the selected database is no longer ErsaDB.NULL_ID, takes the last
     * entry of the first non-empty active region list, and looks up that region's entry. Through
     * switchMap a newer database or region list replaces a lookup still in progress. The camera
     * moves to the region centre unless a position update has already been received.
     */
    private fun setSuitableInitialMapPosition() {
        // Default to the centre of the last active region
        log.debug("setSuitableInitialMapPosition")
        ersaDBManager.userSelectedDatabase()
            .skipWhile { it == ErsaDB.NULL_ID }
            .switchMap { userSelectedDatabase ->
                ersaDBRegionManager.activeRegions()
                    .filter { it.isNotEmpty() }
                    .map { activeRegions -> Optional(activeRegions.lastOrNull()) }
                    .filterNotNull()
                    .switchMap { region ->
                        userSelectedDatabase.region(region.code)
                    }
                    .filterNotNull()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(from(viewLifecycleOwner))
            .subscribe { regionEntry ->
                log.info("Setting initial default map location to region centre region={}",
                    regionEntry.region)
                mapController.setCameraUnlessPositionUpdateReceived(regionEntry.center, 4.0)
            }
    }

    /**
     * A non-empty saved string is parsed and restored, with bundle != null telling the controller
     * whether this is a recreation. An empty string falls back to the region-based position.
     */
    private fun loadCameraState(bundle: Bundle?) {
        val cameraLocationAndZoom = mapSettings.cameraLocationAndZoom
        if (cameraLocationAndZoom.isNotEmpty()) {
            val savedLocation = SavedCameraLocation.parse(cameraLocationAndZoom)
            mapController.restoreSavedCameraLocation(savedLocation, bundle != null)
        } else {
            setSuitableInitialMapPosition()
        }
        val cameraMode = mapSettings.cameraMode
        if (cameraMode.isNotEmpty()) {
            // A stored mode name that does not match any CameraMode makes valueOf throw; the
            // warning is logged and the camera mode is left unchanged.
            try {
                val mode = MapController.CameraMode.valueOf(cameraMode)
                mapController.restoreCameraMode(mode)
            } catch (e: IllegalArgumentException) {
                log.warn("Invalid camera mode preference $cameraMode")
            }
        }
    }

    private fun saveCameraState() {
        // The mode is always saved, but the location only when the controller provides one, so a
        // null keeps the previously saved location.
        mapSettings.cameraMode = mapController.cameraMode.name
        val cameraLocation = mapController.cameraLocationForSaving
        if (cameraLocation != null) {
            mapSettings.cameraLocationAndZoom = cameraLocation.toString()
        }
    }

    /**
     * Each change closes all three replaceable sources and creates new packaged and OpenStreetMap
     * sources, so they are rebuilt even when only the foreground map changes.
     */
    private fun changeTileSources(map: SelectableMap?) {
        // Close the existing tile sources, if any
        foregroundTileSource?.let {
            it.closeQuietly()
            foregroundTileSource = null
        }
        packagedTileSource?.let {
            it.closeQuietly()
            packagedTileSource = null
        }
        bestAvailableOsmTileSource?.let {
            it.closeQuietly()
            bestAvailableOsmTileSource = null
        }

        packagedTileSource = tileSourceFactory.newPackagedLowResTileSource()
        bestAvailableOsmTileSource = tileSourceFactory.newBestAvailableOpenStreetMapTileSource()

        // Tile layers: 1 packaged, 2 OpenStreetMap, 3 selected map, 4 baked
        mapController.putTileSource(Z_ORDER_PACKAGED_MAP, packagedTileSource!!)
        mapController.putTileSource(Z_ORDER_CACHED_OSM_MAP, bestAvailableOsmTileSource!!)
        mapController.putTileSource(Z_ORDER_BAKED_MAP, bakedTileSource)

        // A selected map gets its own foreground source and may be fetched automatically, with the
        // restricted-or-metered flag passed along; with no map the foreground layer is removed.
        if (map != null) {
            foregroundTileSource = tileSourceFactory.newMapEntryTileSource(map)
            mapController.putTileSource(Z_ORDER_FOREGROUND_MAP, foregroundTileSource!!)
            downloadCache.autoFetchMapIfNecessary(map, connectivity.isRestrictedOrMeteredData())
        } else {
            mapController.removeTileSource(Z_ORDER_FOREGROUND_MAP)
        }
    }

    /**
     * True on a device that is not extra large when it is in portrait.
     */
    private fun useVerticalPlanSequencer(): Boolean {
        return !requireContext().isExtraLargeDevice() && !resources.isLandscape
    }

    /**
     * True on a device that is not large when it is in landscape.
     */
    private fun useTopCrosshairInfo(): Boolean {
        return !requireContext().isLargeDevice() && resources.isLandscape
    }

    /**
     * The mode is switched to NORMAL before moving to the event's location; the zoom changes only
     * when the event carries a level.
     */
    @Subscribe
    private fun onMapRecenterEvent(event: MapRecenterEvent) {
        mapController.changeCameraMode(MapController.CameraMode.NORMAL, false)
        mapController.setLatLong(event.latLong, false)
        event.zoomLevel?.let {
            mapController.zoom = it.toDouble()
        }
    }

    private fun onMapSelectButtonLongClick() {
        // Renders a view into a bitmap of the given size.
        fun loadBitmapFromView(view: View, width: Int, height: Int): Bitmap {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val layoutParams = view.layoutParams
            view.layout(0, 0, layoutParams.width, layoutParams.height)
            view.draw(canvas)
            return bitmap
        }
    }

    /**
     * Shows the scratch pad with a 0.7 dim amount.
     */
    private fun onScratchPadButtonClick() {
        val fragment = ScratchPadFragment.create().withDimAmount(0.7f)
        fragment.show(parentFragmentManager)
    }

    /**
     * The radar dialog receives the current zoom, the inset centre, the last aircraft position and
     * the locations of the active route's waypoints.
     */
    private fun onRadarButtonClick() {
        val activeRoute = flightDirector.activeRoute
        val centre = mapController.insetLocation
        val myPosition = myAircraft.lastPosition
        val zoom = mapController.zoom
        val waypoints = activeRoute.waypoints.map { it.location }
        val fragment = MapRadarDialogFragment.create(zoom, centre, myPosition, waypoints)
            .withDimAmount(0.2f)
        fragment.show(parentFragmentManager)
    }

    /**
     * A waypoint is dropped only when the last position is non-zero, and a toast confirms the
     * save.
     */
    private fun onDropWaypointButtonClick() {
        val myPosition = myAircraft.lastPosition
        if (myPosition.isNonZero) {
            // create a unique name
            var index = userWaypoints.allUserWaypoints.size
            var name = "User$index"
            while (userWaypoints.getUserWaypointByCode(name) != null && index < 100) {
                index += 1
                name = "User$index"
            }
            // If the name is still taken after the loop, the current milliseconds are used
            // instead.
            if (userWaypoints.getUserWaypointByCode(name) != null) {
                name = "User${System.currentTimeMillis()}"
            }
            // The description is the current UTC time in the formatter's pattern.
            val description = userWaypointNameFormatter.format(OffsetDateTime.now(ZoneOffset.UTC))
            val waypoint = Waypoint.createUserWaypoint(
                myPosition,
                WaypointEntry.Subtype.DROP,
                name,
                description
            )
            userWaypoints.saveUserWaypoint(waypoint)
            toasts.showToast(CoreR.string.map_user_waypoint_dropped_toast)
        }
    }

    /**
     * Animates the inset container and then flips the crosshair setting, which the crosshair
     * subscriptions apply.
     */
    private fun onCrosshairButtonClick() {
        TransitionManager.beginDelayedTransition(binding.insetContentContainer, DEFAULT_TRANSITION)
        mapSettings.toggleCrosshairs()
    }

    /**
     * Animates the inset container and then flips the sequencer setting, which the plan sequencer
     * subscription applies.
     */
    private fun onPlanSequencerButtonClick() {
        TransitionManager.beginDelayedTransition(binding.insetContentContainer, DEFAULT_TRANSITION)
        mapSettings.togglePlanSequencer()
    }

    /**
     * Animates the inset container and then activates the plan through the flight director.
     */
    private fun onTakeOffButtonClick() {
        TransitionManager.beginDelayedTransition(binding.insetContentContainer, DEFAULT_TRANSITION)
        flightDirector.activatePlan()
    }

    /**
     * The setting is toggled first, so the toast reflects the new state. Any shim snackbar is then
     * dismissed.
     */
    private fun onScreenLockButtonClick() {
        TransitionManager.beginDelayedTransition(binding.insetContentContainer, DEFAULT_TRANSITION)
        mapSettings.toggleScreenLocked()
        if (mapSettings.isScreenLocked) {
            toasts.showToast(CoreR.string.screenlock_on_toast)
        } else {
            toasts.showToast(CoreR.string.screenlock_off_toast)
        }
        screenLockSnackbar?.dismiss()
        screenLockSnackbar = null
    }

    private fun onSearchButtonClick() {
        val fragment = WaypointSearchDialogFragment.create(mapController.insetLocation)
            .withDimAmount(0.2f)
        fragment.show(parentFragmentManager)
    }

    /**
     * Flips placemark visibility; the showPlacemarks subscription in onStart updates the toggle.
     */
    private fun onWeatherCameraButtonClicked() {
        val show = !weatherCameraManager.showPlacemarks
        weatherCameraManager.showPlacemarks = show
    }

    /**
     * Flips the overlay and shows a toast for the new state.
     */
    private fun onWeatherOverlayButtonClicked() {
        val enabled = !weatherManager.enabled
        weatherManager.enabled = enabled
        toasts.showToast(
            if (enabled)
                CoreR.string.weather_overlay_on
            else
                CoreR.string.weather_overlay_off
        )
    }

    /**
     * Flipping the setting drives every fullscreen-dependent subscription.
     */
    private fun onExpandButtonClicked() {
        TransitionManager.beginDelayedTransition(binding.insetContentContainer, DEFAULT_TRANSITION)
        fullscreenSettings.toggleFullscreenEnabled()
    }

    private fun onPlanButtonClick() {
        showOrUpdatePlannerDialog()
    }

    /**
     * Opens the plan sheet for the current plan; with no plan nothing happens.
     */
    private fun onPlanSheetButtonClick() {
        val plan = flightDirector.plan
        if (plan != null) {
            PlanSheetActivity.start(requireContext(), plan.id, plan.displayName)
        }
    }

    /**
     * When the aircraft position is known, the mode is not TRACK_UP, and the aircraft lies outside
     * the bounding box scaled by 0.5, the first tap recenters. Otherwise it cycles to the next
     * mode and shows that mode's toast.
     */
    private fun onCameraModeButtonClick() {
        val myPositionRaw = myAircraft.lastPosition
        val viewRectangle = mapController.boundingBox.scaleBy(0.5)
        val currentMode = mapController.cameraMode
        if (myPositionRaw.isNonZero && currentMode != MapController.CameraMode.TRACK_UP &&
            !viewRectangle.contains(myPositionRaw.latitude, myPositionRaw.longitude)) {
            recenterOnAircraft(myPositionRaw)
        } else {
            val newMode = mapController.changeToNextCameraMode()
            // The when covers NORMAL, NORTH_UP and TRACK_UP with no else branch.
            val toast = when (newMode) {
                MapController.CameraMode.NORMAL -> CoreR.string.camera_mode_normal_toast
                MapController.CameraMode.NORTH_UP -> CoreR.string.camera_mode_north_up_toast
                MapController.CameraMode.TRACK_UP -> CoreR.string.camera_mode_track_up_toast
            }
            toasts.showToast(toast)
        }
    }

    // Recenter the map on our aircraft
    private fun onCameraModeButtonLongClick() {
        // A zero position means no fix yet, and then the long press does nothing.
        val myPosition = myAircraft.lastPosition
        if (myPosition.isNonZero) {
            recenterOnAircraft(myPosition)
        }
    }

    /**
     * Only the location changes; the camera mode stays as it is.
     */
    private fun recenterOnAircraft(myPosition: LatLong) {
        log.info("Camera centred on aircraft position: {}", myPosition)
        mapController.setLatLong(myPosition, false)
        toasts.showToast(CoreR.string.camera_centred_on_aircraft)
    }

    private fun onCrosshairInfoClick() {
        showOrUpdateCrosshairOptionsDialog()
    }

    /**
     * The setting is transparency, so alpha is 255 × (1 − value). For example, 0.25 gives 255 ×
     * 0.75 = 191.25, which becomes 191. Views whose background is null are skipped.
     */
    private fun updateDrawerTransparency(alpha: Float) {
        val currentAlpha = (255 * (1.0f - alpha)).toInt()
        binding.overlayToggleDrawer.backgroundAlpha = currentAlpha
        binding.bottomLeftDrawer.backgroundAlpha = currentAlpha
        binding.bottomRightDrawer.backgroundAlpha = currentAlpha
        binding.topRightDrawer.backgroundAlpha = currentAlpha
        binding.flightTimerView.backgroundAlpha = currentAlpha
        binding.trafficButtonView.backgroundAlpha = currentAlpha
        binding.hudFragment.background?.alpha = currentAlpha
        binding.progressOverlay.background?.alpha = currentAlpha
        getPlanSequencer(binding).background?.alpha = currentAlpha
        getCrosshairInfoView(binding).background?.alpha = currentAlpha
    }

    /**
     * The same scale goes to all six drawer and button views.
     */
    private fun updateToggleIconScale(scale: Float) {
        binding.overlayToggleDrawer.iconScale = scale
        binding.bottomLeftDrawer.iconScale = scale
        binding.bottomRightDrawer.iconScale = scale
        binding.topRightDrawer.iconScale = scale
        binding.flightTimerView.iconScale = scale
        binding.trafficButtonView.iconScale = scale
    }

    /**
     * The app insets with top forced to 0 are added to the system insets. For example, system (0,
     * 24, 0, 48) plus app (80, 56, 0, 0) gives (80, 24, 0, 48). The map and crosshair always use
     * this sum, while content padding uses only the system insets in fullscreen.
     */
    private fun updateFullscreenDetails(details: FullscreenDetails, fullscreenEnabled: Boolean) {
        // App insets without the top edge.
        val mapInsetArea = Rect()
        mapInsetArea.set(details.appInsets)
        mapInsetArea.top = 0

        // System insets combined with the app insets.
        val screenIntersectionArea = Rect()
        screenIntersectionArea.set(details.systemInsets)
        screenIntersectionArea.top += mapInsetArea.top
        screenIntersectionArea.left += mapInsetArea.left
        screenIntersectionArea.right += mapInsetArea.right
        screenIntersectionArea.bottom += mapInsetArea.bottom

        // In fullscreen mode the content is only padded by the system insets.
        val contentInsets = if (fullscreenEnabled) details.systemInsets else screenIntersectionArea
        binding.insetContentContainer.setPadding(
            contentInsets.left,
            contentInsets.top,
            contentInsets.right,
            contentInsets.bottom)
        mapController.setInsets(screenIntersectionArea)
        binding.crosshairView.setInsets(screenIntersectionArea)
    }

    /**
     * Each show-or-update helper follows this shape: reuse a dialog already in the parent manager
     * under its tag or create one, anchor it to the button's global visible rect inside the
     * activity's visible rect with the system insets as margin, then show or update it. This one
     * sits right of the options button, centred vertically.
     */
    @SuppressLint("RtlHardcoded")
    private fun showOrUpdateOptionsDialog() {
        val margin = fullscreenSettings.systemInsets

        val anchor = binding.topRightDrawer.getOptionsButton().globalVisibleRect
        val bounds = requireActivity().getVisibleRect()
        val dialogFragmentManager = parentFragmentManager
        val dialog =
            (dialogFragmentManager.findFragmentByTag(
                MapOptionsDialogFragment::class.getDefaultTag()
            ) as? MapOptionsDialogFragment)
                ?: MapOptionsDialogFragment.create()
        val anchoredDialog = dialog
            .withAnchorView(anchor, bounds, margin, Gravity.RIGHT, Gravity.CENTER_VERTICAL)
            .withDimAmount(0.2f)

        anchoredDialog.showOrUpdate(dialogFragmentManager)
    }

    /**
     * Centred horizontally at the bottom of the plan button.
     */
    private fun showOrUpdatePlannerDialog() {
        val margin = fullscreenSettings.systemInsets

        val anchor = binding.bottomRightDrawer.getPlanButton().globalVisibleRect
        val bounds = requireActivity().getVisibleRect()
        val dialogFragmentManager = parentFragmentManager
        val dialog =
            (dialogFragmentManager.findFragmentByTag(
                PlannerDialogFragment::class.getDefaultTag()
            ) as? PlannerDialogFragment)
                ?: PlannerDialogFragment.create()
        val anchoredDialog = dialog
            .withAnchorView(anchor, bounds, margin, Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM)
            .withDimAmount(0.2f)

        anchoredDialog.showOrUpdate(dialogFragmentManager)
    }

    /**
     * Anchored centred horizontally at the top of the traffic button.
     */
    private fun showOrUpdateTrafficSettingsDialog() {
        val margin = fullscreenSettings.systemInsets

        val anchor = binding.trafficButtonView.globalVisibleRect
        val bounds = requireActivity().getVisibleRect()
        val dialogFragmentManager = parentFragmentManager
        val dialog =
            (dialogFragmentManager.findFragmentByTag(
                TrafficSettingsDialogFragment::class.getDefaultTag()
            ) as? TrafficSettingsDialogFragment)
                ?: TrafficSettingsDialogFragment.create()
        val anchoredDialog = dialog
            .withAnchorView(anchor, bounds, margin, Gravity.CENTER_HORIZONTAL, Gravity.TOP)
            .withDimAmount(0.2f)

        anchoredDialog.showOrUpdate(dialogFragmentManager)
    }

    @SuppressLint("RtlHardcoded")
    private fun showOrUpdateHelpDialog() {
        val margin = fullscreenSettings.systemInsets

        val anchor = binding.topRightDrawer.getHelpButton().globalVisibleRect
        val bounds = requireActivity().getVisibleRect()
        val dialogFragmentManager = parentFragmentManager
        val dialog =
            (dialogFragmentManager.findFragmentByTag(
                MapHelpDialogFragment::class.getDefaultTag()
            ) as? MapHelpDialogFragment)
                ?: MapHelpDialogFragment.create(binding.overlayToggleDrawer.showCustomGroupsButton)
        val anchoredDialog = dialog
            .withAnchorView(anchor, bounds, margin, Gravity.RIGHT, Gravity.CENTER_VERTICAL)
            .withDimAmount(0.6f)

        anchoredDialog.showOrUpdate(dialogFragmentManager)
    }

    /**
     * The map centre is passed only when the dialog is first created.
     */
    private fun showOrUpdateMapSelectDialog() {
        val margin = fullscreenSettings.systemInsets

        val anchor = binding.bottomLeftDrawer.getMapSelectButton().globalVisibleRect
        val bounds = requireActivity().getVisibleRect()
        val mapCenter = mapController.location

        val dialogFragmentManager = parentFragmentManager
        val dialog =
            (dialogFragmentManager.findFragmentByTag(
                MapSelectDialogFragment::class.getDefaultTag()
            ) as? MapSelectDialogFragment)
                ?: MapSelectDialogFragment.create(mapCenter)
        val anchoredDialog = dialog
            .withAnchorView(anchor, bounds, margin, Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM)
            .withDimAmount(0.2f)

        anchoredDialog.showOrUpdate(dialogFragmentManager)
    }

    /**
     * Anchored to whichever crosshair info view is visible.
     */
    @SuppressLint("RtlHardcoded")
    private fun showOrUpdateCrosshairOptionsDialog() {
        val margin = fullscreenSettings.systemInsets

        val anchor = getCrosshairInfoView(binding).globalVisibleRect
        val bounds = requireActivity().getVisibleRect()
        val dialogFragmentManager = parentFragmentManager
        val dialog =
            (dialogFragmentManager.findFragmentByTag(
                CrosshairOptionsDialogFragment::class.getDefaultTag()
            ) as? CrosshairOptionsDialogFragment)
                ?: CrosshairOptionsDialogFragment.create()
        val anchoredDialog = dialog
            .withAnchorView(anchor, bounds, margin, Gravity.RIGHT, Gravity.CENTER_VERTICAL)
            .withDimAmount(0.2f)

        anchoredDialog.showOrUpdate(dialogFragmentManager)
    }

    /**
     * Anchored centred horizontally at the top of the flight timer view.
     */
    private fun showOrUpdateAirborneSettingsDialog() {
        val margin = fullscreenSettings.systemInsets

        val anchor = binding.flightTimerView.globalVisibleRect
        val bounds = requireActivity().getVisibleRect()
        val dialogFragmentManager = parentFragmentManager
        val dialog =
            (dialogFragmentManager.findFragmentByTag(
                AirborneSettingsDialogFragment::class.getDefaultTag()
            ) as? AirborneSettingsDialogFragment)
                ?: AirborneSettingsDialogFragment.create()
        val anchoredDialog = dialog
            .withAnchorView(anchor, bounds, margin, Gravity.CENTER_HORIZONTAL, Gravity.TOP)
            .withDimAmount(0.2f)

        anchoredDialog.showOrUpdate(dialogFragmentManager)
    }

    /**
     * The custom groups and KML dialogs anchor to the left of their overlay drawer buttons.
     */
    @SuppressLint("RtlHardcoded")
    private fun showOrUpdateCustomGroupsDialog() {
        val margin = fullscreenSettings.systemInsets

        val anchor = binding.overlayToggleDrawer.customGroupsButton.globalVisibleRect
        val bounds = requireActivity().getVisibleRect()
        val dialogFragmentManager = parentFragmentManager
        val dialog =
            (dialogFragmentManager.findFragmentByTag(
                CustomWaypointGroupsDialogFragment::class.getDefaultTag()
            ) as? CustomWaypointGroupsDialogFragment)
                ?: CustomWaypointGroupsDialogFragment.create()
        val anchoredDialog = dialog
            .withAnchorView(anchor, bounds, margin, Gravity.LEFT, Gravity.CENTER_VERTICAL)
            .withDimAmount(0.2f)

        anchoredDialog.showOrUpdate(dialogFragmentManager)
    }

    @SuppressLint("RtlHardcoded")
    private fun showOrUpdateKmlOverlaysDialog() {
        val margin = fullscreenSettings.systemInsets

        val anchor = binding.overlayToggleDrawer.kmlOverlaysButton.globalVisibleRect
        val bounds = requireActivity().getVisibleRect()
        val dialogFragmentManager = parentFragmentManager
        val dialog =
            (dialogFragmentManager.findFragmentByTag(
                KmlSelectionDialogFragment::class.getDefaultTag()
            ) as? KmlSelectionDialogFragment)
                ?: KmlSelectionDialogFragment.create()
        val anchoredDialog = dialog
            .withAnchorView(anchor, bounds, margin, Gravity.LEFT, Gravity.CENTER_VERTICAL)
            .withDimAmount(0.2f)

        anchoredDialog.showOrUpdate(dialogFragmentManager)
    }

    /**
     * Replaces the drawer's toggle state with the manager's current enabled groups.
     */
    private fun updateToggleViews() {
        binding.overlayToggleDrawer.enabledDisplayGroups = waypointManager.getEnabledDisplayGroups()
    }

    private fun toggleDisplayGroup(group: WaypointDisplayGroup, checked: Boolean) {
        waypointManager.setDisplayGroupEnabled(group, checked)
    }

    /**
     * Uses the same test as onViewCreated, so callers get the variant that is visible.
     */
    private fun getPlanSequencer(binding: MapsFragmentBinding): PlanSequencer {
        return if (useVerticalPlanSequencer()) {
            binding.verticalPlanSequencer
        } else {
            binding.horizontalPlanSequencer
        }
    }

    /**
     * Uses the same test as onViewCreated, so callers get the crosshair info view that is visible.
     */
    private fun getCrosshairInfoView(binding: MapsFragmentBinding): CrosshairInfoView {
        return if (useTopCrosshairInfo()) {
            binding.topCrosshairInfoView
        } else {
            binding.bottomCrosshairInfoView
        }
    }

    // Re-anchors any open anchored dialogs once the view has been recreated.
    private fun updateAnchoredDialogs() {
        // The outer post runs after onViewCreated returns, and each found dialog is posted again
        // before it is shown. The isAdded checks skip the work if the fragment or dialog has been
        // removed in between.
        GlobalUiHandler.postMainThread {
            // Map custom groups
            if (isAdded) {
                val dialog = parentFragmentManager
                    .findFragmentByTag(CustomWaypointGroupsDialogFragment::class.getDefaultTag())
                    as? CustomWaypointGroupsDialogFragment
                if (dialog != null) {
                    GlobalUiHandler.postMainThread {
                        if (dialog.isAdded) {
                            showOrUpdateCustomGroupsDialog()
                        }
                    }
                }
            }

            // Map custom overlays
            if (isAdded) {
                val dialog = parentFragmentManager
                    .findFragmentByTag(KmlSelectionDialogFragment::class.getDefaultTag())
                    as? KmlSelectionDialogFragment
                if (dialog != null) {
                    GlobalUiHandler.postMainThread {
                        if (dialog.isAdded) {
                            showOrUpdateKmlOverlaysDialog()
                        }
                    }
                }
            }

            // Map select button dialog
            if (isAdded) {
                val dialog = parentFragmentManager
                    .findFragmentByTag(MapSelectDialogFragment::class.getDefaultTag())
                    as? MapSelectDialogFragment
                if (dialog != null) {
                    GlobalUiHandler.postMainThread {
                        if (dialog.isAdded) {
                            showOrUpdateMapSelectDialog()
                        }
                    }
                }
            }

            // Options dialog
            if (isAdded) {
                val dialog = parentFragmentManager
                    .findFragmentByTag(MapOptionsDialogFragment::class.getDefaultTag())
                    as? MapOptionsDialogFragment
                if (dialog != null) {
                    GlobalUiHandler.postMainThread {
                        if (dialog.isAdded) {
                            showOrUpdateOptionsDialog()
                        }
                    }
                }
            }

            // Plan dialog
            if (isAdded) {
                val dialog = parentFragmentManager
                    .findFragmentByTag(PlannerDialogFragment::class.getDefaultTag())
                    as? PlannerDialogFragment
                if (dialog != null) {
                    GlobalUiHandler.postMainThread {
                        if (dialog.isAdded) {
                            showOrUpdatePlannerDialog()
                        }
                    }
                }
            }

            // Crosshair options dialog
            if (isAdded) {
                val dialog = parentFragmentManager
                    .findFragmentByTag(CrosshairOptionsDialogFragment::class.getDefaultTag())
                    as? CrosshairOptionsDialogFragment
                if (dialog != null) {
                    GlobalUiHandler.postMainThread {
                        if (dialog.isAdded) {
                            showOrUpdateCrosshairOptionsDialog()
                        }
                    }
                }
            }

            // Map help dialog
            if (isAdded) {
                val dialog = parentFragmentManager
                    .findFragmentByTag(MapHelpDialogFragment::class.getDefaultTag())
                    as? MapHelpDialogFragment
                if (dialog != null) {
                    GlobalUiHandler.postMainThread {
                        if (dialog.isAdded) {
                            showOrUpdateHelpDialog()
                        }
                    }
                }
            }

            // Airborne settings
            if (isAdded) {
                val dialog = parentFragmentManager
                    .findFragmentByTag(AirborneSettingsDialogFragment::class.getDefaultTag())
                    as? AirborneSettingsDialogFragment
                if (dialog != null) {
                    GlobalUiHandler.postMainThread {
                        if (dialog.isAdded) {
                            showOrUpdateAirborneSettingsDialog()
                        }
                    }
                }
            }
        }
    }
}
