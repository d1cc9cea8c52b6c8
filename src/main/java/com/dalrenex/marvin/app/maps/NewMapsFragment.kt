/*
 * Runs the main moving-map screen. It builds the map view from the map controller and connects the
 * drawer buttons to handlers. Rx streams keep the drawers, HUD, plan sequencer, crosshair info,
 * traffic button and progress overlay in step with settings and flight state. Streams subscribed
 * in onViewCreated last until the view is destroyed, while those subscribed in onStart end on stop
 * and are made again on the next start. Camera position and mode are restored once the root view
 * has been laid out and are written back to map settings in onPause. Anchored dialogs are looked
 * up by tag, reused if present, positioned against the button that opened them, and re-anchored
 * after recreation.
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

import androidx.core.view.ViewCompat
import androidx.transition.TransitionManager

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.jakewharton.rxrelay3.PublishRelay
import com.dalrenex.android.getDefaultTag
import com.dalrenex.android.handler
import com.dalrenex.android.show
import com.dalrenex.android.isExtraLargeDevice
import com.dalrenex.android.isLargeDevice
import com.dalrenex.android.isLandscape
import com.dalrenex.core.withAnchorView
import com.dalrenex.core.withDimAmount
import com.dalrenex.core.showOrUpdate
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.app.flightdirector.FlightDirector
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
import com.dalrenex.marvin.databinding.MapsFragmentBinding
import com.dalrenex.marvin.ersadb.ErsaDBDownloader
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.flighthistory.FlightTimer
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.kotlin.visibleRect
import com.dalrenex.marvin.kotlin.globalVisibleRect
import com.dalrenex.marvin.map.MapController
import com.dalrenex.marvin.map.MapController.CameraMode
import com.dalrenex.marvin.map.MapDrawerSettings
import com.dalrenex.marvin.map.SavedCameraLocation
import com.dalrenex.marvin.model.Location
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.plansheet.PlanSheetActivity
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.rx.filterNotNull
import com.dalrenex.marvin.rx.publishRelay
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.rx.withCount
import com.dalrenex.marvin.scratchpad.ScratchPadFragment
import com.dalrenex.marvin.sensor.AirborneStatusStateMachine
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.traffic.NearbyTraffic
import com.dalrenex.marvin.traffic.TrafficSettings
import com.dalrenex.marvin.traffic.TrafficSettingsDialogFragment
import com.dalrenex.marvin.ui.DEFAULT_TRANSITION
import com.dalrenex.marvin.velocityweather.VelocityWeatherManager
import com.dalrenex.marvin.waypoints.WaypointDisplayGroup
import com.dalrenex.marvin.weatherCameras.WeatherCameraManager
import com.squareup.otto.Subscribe

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import javax.inject.Inject

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Map screen built on MapsFragment; mMapController, mMapSettings and mToasts are not declared here
 * and are inherited. Two views exist for both the plan sequencer and the crosshair info, and size
 * and orientation checks pick one of each. The same checks are repeated on every lookup, so the
 * helper methods and the visibility setup in onViewCreated must stay in agreement.
 */
class NewMapsFragment : MapsFragment() {

    /**
     * Logger for this class; messages use SLF4J {} placeholders, so arguments are formatted only
     * when the level is enabled.
     */
    val log: Logger = LoggerFactory.getLogger(NewMapsFragment::class.java.name)

    /**
     * Backing reference for the view binding. It is set in onCreateView and cleared in
     * onDestroyView, so it is non-null only while the fragment has a view.
     */
    private var _binding: MapsFragmentBinding? = null

    /**
     * Formats the description of dropped user waypoints from the current UTC time as a two-digit
     * day, short month name and 24-hour time followed by a literal Z. MMM takes its month names
     * from the default locale.
     */
    private val userWaypointNameFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("dd-MMM HH:mm:ss'Z'")

    /**
     * Carries ERSA database progress from the bus handler onErsaDbUpdateProgress into Rx, so the
     * view subscriptions can move it to the main thread and end with the view. As a PublishRelay
     * it drops events sent while no view subscription exists instead of replaying them.
     */
    private val updateProgressRelay: PublishRelay<ErsaDBDownloader.UpdateProgressEvent> = publishRelay()

    /**
     * Filled by injector.inject(this) in inject(). These are lateinit, so reading any of them
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject internal lateinit var airborneStatus: AirborneStatusStateMachine
    @Inject internal lateinit var crosshairManager: CrosshairManager
    @Inject internal lateinit var ersaDBManager: ErsaDBManager
    @Inject internal lateinit var ersaDBRegionManager: ErsaDBRegionManager
    @Inject internal lateinit var flightDirector: FlightDirector
    @Inject internal lateinit var flightTimer: FlightTimer
    @Inject internal lateinit var fullscreenSettings: FullscreenSettings
    @Inject internal lateinit var kmlManager: KmlManager
    @Inject internal lateinit var mapDrawerSettings: MapDrawerSettings
    @Inject internal lateinit var myAircraft: MyAircraft
    @Inject internal lateinit var nearbyTraffic: NearbyTraffic
    @Inject internal lateinit var trafficSettings: TrafficSettings
    @Inject internal lateinit var userWaypoints: UserWaypoints
    @Inject internal lateinit var waypointManager: WaypointManager
    @Inject internal lateinit var weatherCameraManager: WeatherCameraManager
    @Inject internal lateinit var weatherManager: VelocityWeatherManager

    /**
     * Non-null view binding for use between onCreateView and onDestroyView. The !! throws
     * NullPointerException if it is read outside that window, for example from a callback that
     * outlives the view.
     */
    private val binding: MapsFragmentBinding
        get() = _binding!!

    /**
     * Only a fresh creation (no saved state) reads the first-run flag, which decides whether the
     * controller zooms on the first location fix. The flag is then cleared, so later fresh
     * creations do not zoom. On recreation from saved state neither the controller setting nor the
     * flag is touched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            val isFirst = mMapSettings.cameraFirstRun
            log.debug("onCreate firstRun={}", isFirst)
            mMapController.setShouldZoomOnLocationFix(isFirst)
            if (isFirst) {
                mMapSettings.cameraFirstRun = false
            }
        }
    }

    /**
     * The base class inflates the layout and MapsFragmentBinding is bound to it. The !! expects
     * the base to return a view, and the binding must exist before onViewCreated reads it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        _binding = MapsFragmentBinding.bind(view)

        return view
    }

    /**
     * Builds the view. It creates and focuses the map, adds the HUD child once, connects the
     * drawer callbacks, and subscribes the view-scoped streams that turn settings and flight state
     * into visibility and drawer state. AutoDispose ties each subscription to viewLifecycleOwner,
     * so the subscriptions end when the view lifecycle is destroyed instead of outliving the
     * binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.overlayToggleDrawer.setOnWeatherOverlayButtonClicked {
            this@NewMapsFragment.onWeatherOverlayButtonClicked()
        }
        // This listener calls back into the fragment; onDestroyView sets it to null again.
        binding.overlayToggleDrawer.setToggleListener { group, enabled ->
            this@NewMapsFragment.toggleDisplayGroup(group, enabled)
        }

        // Seeds the toggle drawer with the display groups that are enabled now. Later changes
        // arrive through the enabledDisplayGroupsChanged subscription in onStart.
        updateToggleViews()

        // Update the action bar title
        setFragmentTitle("", null, true)

        // Create the map view
        val mapView = mMapController.createView(view.context, 3.0)
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Index 0 makes the map the first child of mapContainerLayout, so it is drawn beneath the
        // layout's other children, and MATCH_PARENT makes it fill the container.
        binding.mapContainerLayout.addView(mapView, 0, params)

        // Move focus to the mapView to allow keypresses to be handled
        mapView.isFocusable = true
        mapView.isFocusableInTouchMode = true
        mapView.requestFocus()

        // After recreation the child fragment manager restores the HUD under its tag. A new
        // HudFragment is added only when none is found, so hud_fragment never gets a second
        // instance.
        val hudFragment = childFragmentManager.findFragmentByTag(getDefaultTag(HudFragment::class))
        if (hudFragment as? HudFragment == null) {
            childFragmentManager.beginTransaction()
                .replace(com.dalrenex.marvin.R.id.hud_fragment, HudFragment(), getDefaultTag(HudFragment::class)).commit()
        }

        // Crosshair cursor positions, with nulls and repeats removed, update the inset location
        // shown in the active crosshair info view. observeOn moves that view update to the main
        // thread.
        crosshairManager.cursorLocation().filterNotNull().distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe { location ->
                getCrosshairInfoView(binding).setInsetLocation(location)
            }

        binding.overlayToggleDrawer.setOnWeatherCameraButtonClicked {
            onWeatherCameraButtonClicked()
        }
        getCrosshairInfoView(binding).setOnClick {
            onCrosshairInfoClick()
        }

        // In the other direction, the map controller's inset location goes to the crosshair
        // manager whenever it changes.
        mMapController.insetLocation().distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe { location ->
                crosshairManager.updateMapInsetCenter(location)
            }

        // One view of each pair is shown, picked by the same checks that getPlanSequencer and
        // getCrosshairInfoView use. The visibility of the chosen plan sequencer is then overridden
        // by the combined plan stream further down.
        binding.horizontalPlanSequencer.visibility =
            if (!useVerticalPlanSequencer()) View.VISIBLE else View.GONE
        binding.verticalPlanSequencer.visibility =
            if (useVerticalPlanSequencer()) View.VISIBLE else View.GONE

        binding.topCrosshairInfoView.visibility = if (useTopCrosshairInfo()) View.VISIBLE else View.GONE
        binding.bottomCrosshairInfoView.visibility = if (!useTopCrosshairInfo()) View.VISIBLE else View.GONE

        // Steps the active waypoint back or forward within the current plan. With no plan, or no
        // neighbouring waypoint, the tap does nothing.
        getPlanSequencer(binding).setOnPreviousClick {
            val previousWaypoint = flightDirector.plan?.getPreviousWaypoint(
                flightDirector.activeWaypoint)
            if (previousWaypoint != null) {
                flightDirector.activateWaypoint(previousWaypoint, false)
            }
        }
        getPlanSequencer(binding).setOnNextClick {
            val nextWaypoint = flightDirector.plan?.getNextWaypoint(
                flightDirector.activeWaypoint)
            if (nextWaypoint != null) {
                flightDirector.activateWaypoint(nextWaypoint, false)
            }
        }

        // The shim is visible only while the screen is locked (see updateScreenLockMode); tapping
        // it only shows the screen-lock toast.
        binding.screenLockShim.setOnClickListener { mToasts.showToast(R.string.screenlock_on) }

        // Drawer buttons forward to the handlers and showOrUpdate helpers below; each dialog
        // opened this way is anchored to the button that opened it.
        binding.topRightDrawer.setOnDropWaypointButtonClick { onDropWaypointButtonClick() }
        binding.topRightDrawer.setOnOptionsButtonClick { showOrUpdateOptionsDialog() }
        binding.topRightDrawer.setOnPlanSequencerButtonClick { onPlanSequencerButtonClick() }
        binding.topRightDrawer.setOnCrosshairButtonClick { onCrosshairButtonClick() }
        binding.topRightDrawer.setOnTakeOffButtonClick { onTakeOffButtonClick() }
        binding.topRightDrawer.setOnScreenLockButtonClick { onScreenLockButtonClick() }
        binding.topRightDrawer.setOnHelpButtonClick { showOrUpdateHelpDialog() }

        binding.bottomRightDrawer.setOnPlanSheetButtonClick { onPlanSheetButtonClick() }
        binding.bottomRightDrawer.setOnPlanButtonClick { onPlanButtonClick() }
        binding.bottomRightDrawer.setOnSearchButtonClick { onSearchButtonClick() }

        binding.bottomLeftDrawer.setOnCameraModeButtonClick { onCameraModeButtonClick() }
        // The long press always recentres on the aircraft when its position is known, while the
        // tap may cycle the camera mode instead.
        binding.bottomLeftDrawer.setOnCameraModeButtonLongClick { onCameraModeButtonLongClick() }
        binding.bottomLeftDrawer.setOnRadarButtonClick { onRadarButtonClick() }
        binding.bottomLeftDrawer.setOnMapSelectButtonClick { showOrUpdateMapSelectDialog() }
        binding.bottomLeftDrawer.setOnMapSelectButtonLongClick { onMapSelectButtonLongClick() }
        binding.bottomLeftDrawer.setOnScratchPadButtonClick { onScratchPadButtonClick() }

        binding.overlayToggleDrawer.setOnExpandButtonClicked { onExpandButtonClicked() }
        binding.overlayToggleDrawer.setOnCustomGroupsButtonClicked { showOrUpdateCustomGroupsDialog() }
        binding.overlayToggleDrawer.setOnKmlOverlaysButtonClicked { showOrUpdateKmlOverlaysDialog() }

        // Camera state is loaded right away only if the root has been laid out and no layout is
        // pending. Otherwise a layout listener waits for the next layout pass and loads the state
        // then.
        val rootView = binding.root
        if (ViewCompat.isLaidOut(rootView) && !rootView.isLayoutRequested) {
            log.debug("onLayoutChange - calling loadState()")
            loadCameraState(savedInstanceState)
        } else {
            rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself before loading, so later layout passes cannot
                    // load the camera state a second time.
                    v.removeOnLayoutChangeListener(this)
                    log.debug("onLayoutChange - calling loadState()")
                    loadCameraState(savedInstanceState)
                }
            })
        }

        // A delayed transition on the root, started just before the change, animates the help
        // button appearing or disappearing.
        mapDrawerSettings.showHelpButton().distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe { show ->
                TransitionManager.beginDelayedTransition(binding.root, DEFAULT_TRANSITION)
                binding.topRightDrawer.setShowHelpButton(show)
            }
        // Transparency and icon scale apply to all drawers at once; updateDrawerTransparency shows
        // how transparency becomes an alpha.
        mapDrawerSettings.drawerTransparency().distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe { transparency ->
                updateDrawerTransparency(transparency)
            }
        mapDrawerSettings.toggleIconScale().distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe { scale ->
                updateToggleIconScale(scale)
            }
        // The emitted value is not used, because updateScreenLockMode reads the current lock state
        // from the settings itself.
        mMapSettings.screenLocked().distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe {
                updateScreenLockMode()
            }
        // resources.isLandscape is read once at subscription, so the details stream is chosen for
        // the orientation the view was created in.
        combineLatest(fullscreenSettings.fullscreenEnabled(),
            fullscreenSettings.fullscreenDetails(resources.isLandscape))
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { (fullscreenEnabled, details) ->
                updateFullscreenDetails(details, fullscreenEnabled)
            }

        // The HUD shows when enabled, unless fullscreen is on and set to hide it. showHud=true,
        // fullscreen=true and hideHud=true give GONE; turning fullscreen off makes it VISIBLE
        // again.
        Observable.combineLatest(mMapSettings.showHud(), fullscreenSettings.hideHud(),
            fullscreenSettings.fullscreenEnabled()) { showHud: Boolean, hideHud: Boolean, fullscreenEnabled: Boolean ->
                showHud && !(fullscreenEnabled && hideHud)
            }
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe {
                binding.hudFragment.visibility = if (it) { View.VISIBLE } else { View.GONE }
            }

        // The pair is built as (fullscreen, hide) although the lambda takes hide first, and the
        // destructuring below depends on that order.
        Observable.combineLatest(fullscreenSettings.hideWaypointDrawer(),
            fullscreenSettings.fullscreenEnabled()) { hide: Boolean, fullscreen: Boolean -> Pair(fullscreen, hide) }
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { (fullscreenOn, hiddenInFullscreen) ->
                binding.overlayToggleDrawer.setFullscreenOn(fullscreenOn)
                binding.overlayToggleDrawer.setHiddenInFullscreen(hiddenInFullscreen)
            }

        // The drawer is hidden only when fullscreen and its hide option are both on; otherwise it
        // is visible.
        Observable.combineLatest(fullscreenSettings.hideBottomLeftDrawer(),
            fullscreenSettings.fullscreenEnabled()) { hide: Boolean, fullscreen: Boolean -> !(fullscreen && hide) }
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe { visible ->
                binding.bottomLeftDrawer.visibility = if (visible) { View.VISIBLE } else { View.GONE }
            }

        // The plan sequencer needs an active flight and the sequencer option on, and is then
        // hidden only in fullscreen with hidePlan set. For example, flight active, sequencer on,
        // fullscreen on and hidePlan on give GONE and mark the drawer's sequencer button hidden;
        // with fullscreen off the sequencer is VISIBLE.
        combineLatest(fullscreenSettings.hidePlan(), fullscreenSettings.fullscreenEnabled(),
            flightDirector.flightActive(), mMapSettings.showPlanSequencer())
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { (hidePlan, fullscreenEnabled, flightActive, showPlanSequencer) ->
                val visible = flightActive && showPlanSequencer && (!fullscreenEnabled || !hidePlan)
                getPlanSequencer(binding).visibility = if (visible) { View.VISIBLE } else { View.GONE }
                binding.topRightDrawer.setPlanSequencerHidden(hidePlan && fullscreenEnabled)
            }

        // This subscription handles only the crosshair overlay; the crosshair button and info view
        // follow the same setting in onStart.
        mMapSettings.showCrosshairs().distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe { show ->
                binding.crosshairView.visibility = if (show) { View.VISIBLE } else { View.GONE }
            }

        // The flight timer follows the same rule as the bottom left drawer: it is hidden only in
        // fullscreen with its hide option set.
        Observable.combineLatest(fullscreenSettings.hideFlightTimer(),
            fullscreenSettings.fullscreenEnabled()) { hide: Boolean, fullscreen: Boolean -> !(fullscreen && hide) }
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe { visible ->
                binding.flightTimerView.visibility = if (visible) { View.VISIBLE } else { View.GONE }
            }

        // Emphasised traffic keeps the button visible even when fullscreen would hide it:
        // hide=true, fullscreen=true and emphasised=true give VISIBLE. The transition animates the
        // change inside the inset container.
        Observable.combineLatest(fullscreenSettings.hideTrafficButton(), fullscreenSettings.fullscreenEnabled(),
            nearbyTraffic.isTrafficEmphasised()) { hide: Boolean, fullscreen: Boolean, emphasised: Boolean ->
                emphasised || !(fullscreen && hide)
            }
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe { visible ->
                TransitionManager.beginDelayedTransition(binding.insetContentContainer, DEFAULT_TRANSITION)
                binding.trafficButtonView.visibility = if (visible) View.VISIBLE else View.GONE
            }

        // Flight state streams feed the drawer buttons that depend on whether a flight is active,
        // being planned, has a user-visible plan, or is direct.
        flightDirector.flightActive().distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe { flightActive ->
                binding.topRightDrawer.setFlightActive(flightActive)
            }
        flightDirector.flightPlanning().distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe { planning ->
                binding.topRightDrawer.setPlanning(planning)
            }
        flightDirector.userVisiblePlan().distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe { visiblePlan ->
                binding.bottomRightDrawer.setUserVisiblePlan(visiblePlan)
            }
        flightDirector.flightDirect().distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe { flightDirect ->
                binding.bottomRightDrawer.setFlightDirect(flightDirect)
            }

        // The top right and bottom right drawers follow the hide-in-fullscreen rule. These pairs
        // are (hide, fullscreen), the reverse of the waypoint drawer pair above.
        Observable.combineLatest(fullscreenSettings.hideBottomRightDrawer(),
            fullscreenSettings.fullscreenEnabled()) { hide: Boolean, fullscreen: Boolean -> Pair(hide, fullscreen) }
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { (hide, fullscreen) ->
                binding.bottomRightDrawer.visibility = if (fullscreen && hide) { View.GONE } else { View.VISIBLE }
            }

        Observable.combineLatest(fullscreenSettings.hideTopRightDrawer(),
            fullscreenSettings.fullscreenEnabled()) { hide: Boolean, fullscreen: Boolean -> Pair(hide, fullscreen) }
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { (hide, fullscreen) ->
                binding.topRightDrawer.visibility = if (fullscreen && hide) { View.GONE } else { View.VISIBLE }
            }

        // The airborne flag and the elapsed time arrive together, so the timer view gets both on
        // each update; distinctUntilChanged on the pair skips emissions where neither changed.
        combineLatest(airborneStatus.airborne(), flightTimer.flightTimeMillis())
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { (airborne, flightTimeMillis) ->
                binding.flightTimerView.setAirborne(airborne)
                binding.flightTimerView.setFlightTimeMillis(flightTimeMillis)
            }

        binding.flightTimerView.setOnTimerClick {
            showOrUpdateAirborneSettingsDialog()
        }

        // Emphasis expands or collapses the traffic button, while its visibility comes from the
        // combined stream above.
        nearbyTraffic.isTrafficEmphasised()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { emphasized -> binding.trafficButtonView.setExpanded(emphasized) }
        binding.trafficButtonView.setOnTrafficButtonClick {
            showOrUpdateTrafficSettingsDialog()
            log.info("Showing traffic settings dialog")
        }
        // A long press toggles emphasis only when position sending is on; otherwise it opens the
        // traffic settings dialog instead.
        binding.trafficButtonView.setOnTrafficButtonLongClick {
            if (trafficSettings.sendPosition) {
                TransitionManager.beginDelayedTransition(binding.insetContentContainer, DEFAULT_TRANSITION)
                val newEmphasised = !nearbyTraffic.isTrafficEmphasised
                nearbyTraffic.setTrafficEmphasised(newEmphasised)
                log.debug("Traffic button long pressed: isTrafficEmphasised={}", newEmphasised)
            } else {
                showOrUpdateTrafficSettingsDialog()
            }
        }
        // The callsign and connection status are shown as they arrive, with no deduplication.
        trafficSettings.callsignToBroadcast()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { callsign -> binding.trafficButtonView.setCallsign(callsign) }
        nearbyTraffic.connectionStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { status -> binding.trafficButtonView.setConnectionStatus(status) }
        // Turning position sending off also clears emphasis, so the button does not stay expanded
        // while sending is off; this matches the check in the long-press handler.
        trafficSettings.sendPosition()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { trafficEnabled ->
                binding.trafficButtonView.setTrafficEnabled(trafficEnabled)
                if (!trafficEnabled) nearbyTraffic.setTrafficEmphasised(false)
            }

        // Each distinct progress event updates the progress bar and label on the main thread.
        updateProgressRelay
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { progress -> onProgressUpdate(progress) }
        // Reduces events to whether a download is still running, so the overlay changes only when
        // that answer changes. Progress 40 of 100 maps to true and shows the overlay; 100 of 100
        // maps to false and hides it.
        updateProgressRelay
            .map { event -> event.progress < event.total }
            .distinctUntilChanged()
            .switchMap { downloading -> Observable.just(downloading) }
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { visible ->
                binding.progressOverlay.visibility = if (visible) View.VISIBLE else View.GONE
            }
        // distinctUntilChanged followed by skip(1) drops the source that is current at
        // subscription, so the toast appears only when the location source later changes to a
        // different one.
        myAircraft.locationSource()
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .skip(1) // Skip first event
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                mToasts.showToast(getString(R.string.receiving_location_from, it))
            }
        // If the selected database stream fails, its group list falls back to empty and that side
        // then completes. combineLatest keeps using the empty list while changes to the enabled
        // groups still update the drawer.
        Observable.combineLatest(
            ersaDBManager.userSelectedDatabase().map { db -> db.customGroups }.onErrorReturn { emptyList() },
            waypointManager.enabledCustomGroups()) { customGroups, enabledCustomGroups ->
                Pair(customGroups, enabledCustomGroups)
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { (customGroups, enabledCustomGroups) ->
                binding.overlayToggleDrawer.updateCustomGroups(customGroups, enabledCustomGroups)
            }
        // Available and enabled KML overlays are sent to the drawer together, on the main thread.
        Observable.combineLatest(
            kmlManager.availableOverlays(),
            kmlManager.enabledOverlays()) { kmlOverlays, enabledKmlOverlays ->
                Pair(kmlOverlays, enabledKmlOverlays)
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { (kmlOverlays, enabledKmlOverlays) ->
                binding.overlayToggleDrawer.updateKmlOverlays(kmlOverlays, enabledKmlOverlays)
            }

        // Keeps the weather overlay toggle in step with the manager, including changes made by
        // onWeatherOverlayButtonClicked.
        weatherManager.enabled()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                binding.overlayToggleDrawer.setWeatherOverlayEnabled(it)
            }

        // Re-anchor any already-visible dialogs to the recreated views
        if (savedInstanceState != null) {
            // Runs after all the setup above, since each re-show reads button positions through
            // the binding.
            updateAnchoredDialogs()
        }
    }

    /**
     * For each anchored dialog that the parent fragment manager still holds under its default tag,
     * calls the matching showOrUpdate helper so the dialog is placed against the new view's
     * button. The lookups are posted, and each re-show is posted again, so they run after the work
     * already queued on the handler. Every step checks isAdded first, because the fragment or
     * dialog can be removed between posts.
     */
    private fun updateAnchoredDialogs() {
        // Post to the main thread
        handler.post {
            try {
                if (isAdded) {
                    val existingCustomWaypointGroups =
                        parentFragmentManager.findFragmentByTag(getDefaultTag(CustomWaypointGroupsDialogFragment::class))
                            as? CustomWaypointGroupsDialogFragment
                    if (existingCustomWaypointGroups != null) {
                        // The dialog is checked again inside this second post because it may have
                        // been dismissed since the lookup.
                        handler.post {
                            if (existingCustomWaypointGroups.isAdded) showOrUpdateCustomGroupsDialog()
                        }
                    }
                }
                if (isAdded) {
                    val existingKmlSelectionDialogFragment =
                        parentFragmentManager.findFragmentByTag(getDefaultTag(KmlSelectionDialogFragment::class))
                            as? KmlSelectionDialogFragment
                    if (existingKmlSelectionDialogFragment != null) {
                        handler.post {
                            if (existingKmlSelectionDialogFragment.isAdded) showOrUpdateKmlOverlaysDialog()
                        }
                    }
                }
                // The remaining blocks repeat the same pattern for each dialog type; a new
                // anchored dialog needs its own block here to be re-anchored after recreation.
                if (isAdded) {
                    val existingMapSelectDialog =
                        parentFragmentManager.findFragmentByTag(getDefaultTag(MapSelectDialogFragment::class))
                            as? MapSelectDialogFragment
                    if (existingMapSelectDialog != null) {
                        handler.post {
                            if (existingMapSelectDialog.isAdded) showOrUpdateMapSelectDialog()
                        }
                    }
                }
                if (isAdded) {
                    val existingMapOptionsDialog =
                        parentFragmentManager.findFragmentByTag(getDefaultTag(MapOptionsDialogFragment::class))
                            as? MapOptionsDialogFragment
                    if (existingMapOptionsDialog != null) {
                        handler.post {
                            if (existingMapOptionsDialog.isAdded) showOrUpdateOptionsDialog()
                        }
                    }
                }
                if (isAdded) {
                    val existingPlannerDialog =
                        parentFragmentManager.findFragmentByTag(getDefaultTag(PlannerDialogFragment::class))
                            as? PlannerDialogFragment
                    if (existingPlannerDialog != null) {
                        handler.post {
                            if (existingPlannerDialog.isAdded) showOrUpdatePlannerDialog()
                        }
                    }
                }
                if (isAdded) {
                    val existingCrosshairOptionsDialog =
                        parentFragmentManager.findFragmentByTag(getDefaultTag(CrosshairOptionsDialogFragment::class))
                            as? CrosshairOptionsDialogFragment
                    if (existingCrosshairOptionsDialog != null) {
                        handler.post {
                            if (existingCrosshairOptionsDialog.isAdded) showOrUpdateCrosshairOptionsDialog()
                        }
                    }
                }
                if (isAdded) {
                    val existingMapHelpDialog =
                        parentFragmentManager.findFragmentByTag(getDefaultTag(MapHelpDialogFragment::class))
                            as? MapHelpDialogFragment
                    if (existingMapHelpDialog != null) {
                        handler.post {
                            if (existingMapHelpDialog.isAdded) showOrUpdateHelpDialog()
                        }
                    }
                }
                if (isAdded) {
                    val existingAirborneSettingsDialog =
                        parentFragmentManager.findFragmentByTag(getDefaultTag(AirborneSettingsDialogFragment::class))
                            as? AirborneSettingsDialogFragment
                    if (existingAirborneSettingsDialog != null) {
                        handler.post {
                            if (existingAirborneSettingsDialog.isAdded) showOrUpdateAirborneSettingsDialog()
                        }
                    }
                }
            } catch (e: Throwable) {
                // This catch covers only the lookups and the posting. The re-shows run later in
                // their own posts, outside this try, and an exception here skips the lookups after
                // it.
                log.warn("Exception from postMainThread", e)
            }
        }
    }

    /**
     * Reuses the custom groups dialog registered under its tag, or creates one. It is anchored to
     * the custom groups button's on-screen rectangle within the activity's visible frame and
     * system insets, with LEFT and CENTER_VERTICAL gravity and a 0.2 dim. showOrUpdate is called
     * whether the dialog is new or reused, which updateAnchoredDialogs relies on. LEFT stays on
     * the physical side whatever the layout direction, hence the lint suppression.
     */
    @SuppressLint("RtlHardcoded")
    internal fun showOrUpdateCustomGroupsDialog() {
        // Get anchor view info
        val systemInsets = fullscreenSettings.systemInsets
        val globalVisibleRect = binding.overlayToggleDrawer.customGroupsButton.globalVisibleRect
        val visibleFrame = requireActivity().visibleRect

        // Bind to the dialogue fragment
        @Suppress("DEPRECATION")
        val customWaypointGroupsDialogFragment =
            (parentFragmentManager.findFragmentByTag(getDefaultTag(CustomWaypointGroupsDialogFragment::class))
                as? CustomWaypointGroupsDialogFragment)
                ?: CustomWaypointGroupsDialogFragment.create()
        customWaypointGroupsDialogFragment.withAnchorView(
            globalVisibleRect, visibleFrame, systemInsets, Gravity.LEFT, Gravity.CENTER_VERTICAL)
            .withDimAmount(0.2f)
            .showOrUpdate(parentFragmentManager)
    }

    /**
     * Same pattern, anchored to the help button with a heavier 0.6 dim. The showCustomGroupsButton
     * flag is passed only when a new dialog is created, so a reused dialog keeps the value it was
     * created with.
     */
    internal fun showOrUpdateHelpDialog() {
        // Get anchor view info
        val systemInsets = fullscreenSettings.systemInsets
        val globalVisibleRect = binding.topRightDrawer.helpButton.globalVisibleRect
        val visibleFrame = requireActivity().visibleRect

        // Bind to the dialogue fragment
        @Suppress("DEPRECATION")
        val mapHelpDialogFragment =
            (parentFragmentManager.findFragmentByTag(getDefaultTag(MapHelpDialogFragment::class))
                as? MapHelpDialogFragment)
                ?: MapHelpDialogFragment.create(binding.overlayToggleDrawer.showCustomGroupsButton)
        mapHelpDialogFragment.withAnchorView(
            globalVisibleRect, visibleFrame, systemInsets, Gravity.RIGHT, Gravity.CENTER_VERTICAL)
            .withDimAmount(0.6f)
            .showOrUpdate(parentFragmentManager)
    }

    /**
     * Same pattern as the custom groups dialog, anchored to the KML overlays button.
     */
    @SuppressLint("RtlHardcoded")
    internal fun showOrUpdateKmlOverlaysDialog() {
        // Get anchor view info
        val systemInsets = fullscreenSettings.systemInsets
        val globalVisibleRect = binding.overlayToggleDrawer.kmlOverlaysButton.globalVisibleRect
        val visibleFrame = requireActivity().visibleRect

        // Bind to the dialogue fragment
        @Suppress("DEPRECATION")
        val kmlSelectionDialogFragment =
            (parentFragmentManager.findFragmentByTag(getDefaultTag(KmlSelectionDialogFragment::class))
                as? KmlSelectionDialogFragment)
                ?: KmlSelectionDialogFragment.create()
        kmlSelectionDialogFragment.withAnchorView(
            globalVisibleRect, visibleFrame, systemInsets, Gravity.LEFT, Gravity.CENTER_VERTICAL)
            .withDimAmount(0.2f)
            .showOrUpdate(parentFragmentManager)
    }

    /**
     * Anchored to the map select button with CENTER_HORIZONTAL and BOTTOM gravity. The current map
     * location is read on every call but is used only when a new dialog is created.
     */
    internal fun showOrUpdateMapSelectDialog() {
        // Get anchor view info
        val systemInsets = fullscreenSettings.systemInsets
        val globalVisibleRect = binding.bottomLeftDrawer.mapSelectButton.globalVisibleRect
        val visibleFrame = requireActivity().visibleRect
        val location = mMapController.location

        // Bind to the dialogue fragment
        @Suppress("DEPRECATION")
        val mapSelectDialogFragment =
            (parentFragmentManager.findFragmentByTag(getDefaultTag(MapSelectDialogFragment::class))
                as? MapSelectDialogFragment)
                ?: MapSelectDialogFragment.create(location)
        mapSelectDialogFragment.withAnchorView(
            globalVisibleRect, visibleFrame, systemInsets, Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM)
            .withDimAmount(0.2f)
            .showOrUpdate(parentFragmentManager)
    }

    /**
     * Anchored to the options button on the top right drawer, with RIGHT gravity.
     */
    @SuppressLint("RtlHardcoded")
    internal fun showOrUpdateOptionsDialog() {
        // Get anchor view info
        val systemInsets = fullscreenSettings.systemInsets
        val globalVisibleRect = binding.topRightDrawer.optionsButton.globalVisibleRect
        val visibleFrame = requireActivity().visibleRect

        // Bind to the dialogue fragment
        @Suppress("DEPRECATION")
        val mapOptionsDialogFragment =
            (parentFragmentManager.findFragmentByTag(getDefaultTag(MapOptionsDialogFragment::class))
                as? MapOptionsDialogFragment)
                ?: MapOptionsDialogFragment.create()
        mapOptionsDialogFragment.withAnchorView(
            globalVisibleRect, visibleFrame, systemInsets, Gravity.RIGHT, Gravity.CENTER_VERTICAL)
            .withDimAmount(0.2f)
            .showOrUpdate(parentFragmentManager)
    }

    /**
     * Anchored to the plan button on the bottom right drawer. It is opened by onPlanButtonClick
     * and shown again by updateAnchoredDialogs after recreation.
     */
    internal fun showOrUpdatePlannerDialog() {
        // Get anchor view info
        val systemInsets = fullscreenSettings.systemInsets
        val globalVisibleRect = binding.bottomRightDrawer.planButton.globalVisibleRect
        val visibleFrame = requireActivity().visibleRect

        // Bind to the dialogue fragment
        @Suppress("DEPRECATION")
        val plannerDialog =
            (parentFragmentManager.findFragmentByTag(getDefaultTag(PlannerDialogFragment::class))
                as? PlannerDialogFragment)
                ?: PlannerDialogFragment.create()

        plannerDialog.withAnchorView(
            globalVisibleRect, visibleFrame, systemInsets, Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM)
            .withDimAmount(0.2f)
            .showOrUpdate(parentFragmentManager)
    }

    /**
     * Anchored to whichever crosshair info view is active for this configuration, so the anchor is
     * the top or the bottom view accordingly.
     */
    @SuppressLint("RtlHardcoded")
    internal fun showOrUpdateCrosshairOptionsDialog() {
        // Get anchor view info
        val systemInsets = fullscreenSettings.systemInsets
        val globalVisibleRect = getCrosshairInfoView(binding).globalVisibleRect
        val visibleFrame = requireActivity().visibleRect

        // Bind to the dialogue fragment
        @Suppress("DEPRECATION")
        val crosshairOptionsDialog =
            (parentFragmentManager.findFragmentByTag(getDefaultTag(CrosshairOptionsDialogFragment::class))
                as? CrosshairOptionsDialogFragment)
                ?: CrosshairOptionsDialogFragment.create()
        crosshairOptionsDialog.withAnchorView(
            globalVisibleRect, visibleFrame, systemInsets, Gravity.RIGHT, Gravity.CENTER_VERTICAL)
            .withDimAmount(0.2f)
            .showOrUpdate(parentFragmentManager)
    }

    /**
     * Anchored to the flight timer view with TOP gravity; tapping the timer opens it.
     */
    internal fun showOrUpdateAirborneSettingsDialog() {
        // Get anchor view info
        val systemInsets = fullscreenSettings.systemInsets
        val globalVisibleRect = binding.flightTimerView.globalVisibleRect
        val visibleFrame = requireActivity().visibleRect

        // Bind to the dialogue fragment
        @Suppress("DEPRECATION")
        val airborneSettingsDialog =
            (parentFragmentManager.findFragmentByTag(getDefaultTag(AirborneSettingsDialogFragment::class))
                as? AirborneSettingsDialogFragment)
                ?: AirborneSettingsDialogFragment.create()
        airborneSettingsDialog.withAnchorView(
            globalVisibleRect, visibleFrame, systemInsets, Gravity.CENTER_HORIZONTAL, Gravity.TOP)
            .withDimAmount(0.2f)
            .showOrUpdate(parentFragmentManager)
    }

    /**
     * Anchored to the traffic button. Unlike the helpers above, it has no block in
     * updateAnchoredDialogs.
     */
    private fun showOrUpdateTrafficSettingsDialog() {
        // Get anchor view info
        val systemInsets = fullscreenSettings.systemInsets
        val globalVisibleRect = binding.trafficButtonView.globalVisibleRect
        val visibleFrame = requireActivity().visibleRect

        // Bind to the dialogue fragment
        @Suppress("DEPRECATION")
        val dialog =
            (parentFragmentManager.findFragmentByTag(getDefaultTag(TrafficSettingsDialogFragment::class))
                as? TrafficSettingsDialogFragment)
                ?: TrafficSettingsDialogFragment.create()
        dialog.withAnchorView(
            globalVisibleRect, visibleFrame, systemInsets, Gravity.CENTER_HORIZONTAL, Gravity.TOP)
            .withDimAmount(0.2f)
            .showOrUpdate(parentFragmentManager)
    }

    /**
     * Runs when no camera state was saved. For the user's selected database, it takes the first
     * active region, looks up that region's entry and passes the entry's centre to
     * setCameraUnlessPositionUpdateReceived. An empty region list or a missing entry emits
     * nothing. Because of the switchMaps, a change of database or active regions starts the lookup
     * again and can move the camera again until the view is destroyed.
     */
    private fun setSuitableInitialMapPosition() {
        log.debug("setSuitableInitialMapPosition")
        ersaDBManager.userSelectedDatabase()
            .switchMap { db ->
                ersaDBRegionManager.activeRegions()
                    .filter { regions -> regions.isNotEmpty() }
                    .map { regions -> regions.firstOrNull().toOptional() }
                    .filterNotNull()
                    .switchMap { region -> db.regionEntry(region) }
                    .filterNotNull()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { entry ->
                // Set initial location based on ERSA selection
                log.info("Setting initial default map location to region centre region={}", entry.region)
                mMapController.setCameraUnlessPositionUpdateReceived(entry.center, 4)
            }
    }

    /**
     * These subscriptions are made in the started state, so AutoDispose ends them on stop and they
     * are made again on each start.
     */
    override fun onStart() {
        super.onStart()

        // Subscribe to weather camera updates
        weatherCameraManager.updatedCameras()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { cameras -> weatherCameraManager.updateCameras(cameras) }
        // Placemark visibility drives the weather camera toggle in the drawer;
        // onWeatherCameraButtonClicked flips the underlying flag.
        weatherCameraManager.showPlacemarks()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { showWeatherCameras -> binding.overlayToggleDrawer.setWeatherCamerasEnabled(showWeatherCameras) }
        mMapController.cameraMode()
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { mode -> binding.bottomLeftDrawer.setCameraMode(mode) }
        mMapSettings.showPlanSequencer()
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { show -> binding.topRightDrawer.setPlanSequencerEnabled(show) }
        // This is the same setting as the crosshair overlay in onViewCreated; here it drives the
        // drawer button and shows or hides the active crosshair info view.
        mMapSettings.showCrosshairs()
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { show ->
                binding.topRightDrawer.setCrosshairEnabled(show)
                getCrosshairInfoView(binding).visibility = if (show) { View.VISIBLE } else { View.GONE }
            }
        mMapSettings.crosshairInfoCoordinateFormat().withCount()
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { (count, format) ->
                if (count > 1) { // Don't begin a transition during initial setup
                    TransitionManager.beginDelayedTransition(binding.root, DEFAULT_TRANSITION)
                }
                // The coordinate format is applied on every emission, including the first, which
                // does not animate.
                getCrosshairInfoView(binding).setCoordinateFormat(format)
            }
        // updateScreenLockMode also sets the drawer's lock state; both read the same setting.
        mMapSettings.screenLocked()
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { locked ->
                binding.topRightDrawer.setScreenLocked(locked)
            }
        // Flight status events go to whichever plan sequencer is active for this configuration.
        flightDirector.flightStatusEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { event -> getPlanSequencer(binding).setEvent(event) }
        // Each change signal re-reads the enabled groups, and the signal's own value is not used.
        waypointManager.enabledDisplayGroupsChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { updateToggleViews() }
    }

    /**
     * Saves the camera mode and position before the base pause, so loadCameraState can restore
     * them the next time the view is created.
     */
    override fun onPause() {
        saveCameraState()
        super.onPause()
    }

    /**
     * Clears the drawer's toggle listener, which calls back into this fragment, before dropping
     * the binding; the binding is still needed for that, so _binding is set to null only
     * afterwards.
     */
    override fun onDestroyView() {
        binding.overlayToggleDrawer.setToggleListener(null)
        _binding = null
        super.onDestroyView()
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    /**
     * Returns the sequencer made visible in onViewCreated; the choice is worked out again from the
     * current configuration on each call.
     */
    private fun getPlanSequencer(binding: MapsFragmentBinding): PlanSequencer {
        return if (useVerticalPlanSequencer()) binding.verticalPlanSequencer else binding.horizontalPlanSequencer
    }

    private fun getCrosshairInfoView(binding: MapsFragmentBinding): CrosshairInfoView {
        return if (useTopCrosshairInfo()) binding.topCrosshairInfoView else binding.bottomCrosshairInfoView
    }

    /**
     * Vertical only on a device that is neither extra-large nor landscape; any extra-large device,
     * or any device in landscape, gets the horizontal sequencer.
     */
    private fun useVerticalPlanSequencer(): Boolean {
        return !requireContext().isExtraLargeDevice && !resources.isLandscape
    }

    /**
     * Top only when the device is not large and is in landscape; otherwise the bottom view is
     * used.
     */
    private fun useTopCrosshairInfo(): Boolean {
        return !requireContext().isLargeDevice && resources.isLandscape
    }

    private fun onPlanButtonClick() {
        showOrUpdatePlannerDialog()
    }

    /**
     * Opens the plan sheet for the current plan by id and display name; with no plan the tap does
     * nothing.
     */
    private fun onPlanSheetButtonClick() {
        flightDirector.plan?.let { plan ->
            PlanSheetActivity.start(requireContext(), plan.id, plan.displayName)
        }
    }

    private fun onMapSelectButtonLongClick() {
        fun loadBitmapFromView(v: View, width: Int, height: Int): Bitmap {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val c = Canvas(bitmap)
            v.layout(0, 0, v.layoutParams.width, v.layoutParams.height)
            v.draw(c)
            return bitmap
        }
    }

    /**
     * Turns transparency, expected between 0 and 1, into an alpha from 255 down to 0: 0 gives 255,
     * 0.25 gives 191 after toInt truncates 191.25, and 1 gives 0. The custom drawers take the
     * alpha through setBackgroundAlpha, while the other views set it on their background drawable
     * and skip any that have none.
     */
    private fun updateDrawerTransparency(transparency: Float) {
        val alpha = (255 * (1 - transparency)).toInt()
        binding.overlayToggleDrawer.setBackgroundAlpha(alpha)
        binding.bottomLeftDrawer.setBackgroundAlpha(alpha)
        binding.bottomRightDrawer.setBackgroundAlpha(alpha)
        binding.topRightDrawer.setBackgroundAlpha(alpha)
        binding.flightTimerView.setBackgroundAlpha(alpha)
        binding.trafficButtonView.setBackgroundAlpha(alpha)
        binding.hudFragment.background?.alpha = alpha
        binding.progressOverlay.background?.alpha = alpha
        getPlanSequencer(binding).background?.alpha = alpha
        getCrosshairInfoView(binding).background?.alpha = alpha
    }

    /**
     * Applies one icon scale to all four drawers, the flight timer and the traffic button.
     */
    private fun updateToggleIconScale(iconScale: Float) {
        binding.overlayToggleDrawer.setIconScale(iconScale)
        binding.bottomLeftDrawer.setIconScale(iconScale)
        binding.bottomRightDrawer.setIconScale(iconScale)
        binding.topRightDrawer.setIconScale(iconScale)
        binding.flightTimerView.setIconScale(iconScale)
        binding.trafficButtonView.setIconScale(iconScale)
    }

    /**
     * Flips the weather overlay. Setup runs before the flag is set, so it is done by the time the
     * manager reports enabled; disabling skips setup. A toast reports the new state.
     */
    private fun onWeatherOverlayButtonClicked() {
        val enabled = !weatherManager.enabled
        if (enabled) { // Perform setup when enabling
            weatherManager.initializeIfNeeded()
        }
        weatherManager.enabled = enabled

        val toastId: Int = if (enabled) {
            R.string.weather_overlay_on
        } else {
            R.string.weather_overlay_off
        }
        mToasts.showToast(toastId)
    }

    /**
     * Stored through the waypoint manager; the drawer is refreshed by the
     * enabledDisplayGroupsChanged subscription in onStart.
     */
    private fun toggleDisplayGroup(group: WaypointDisplayGroup, enabled: Boolean) {
        waypointManager.setDisplayGroupEnabled(group, enabled)
    }

    /**
     * The press recentres on the aircraft instead of changing the camera mode when three things
     * hold: the aircraft position is known, the mode is not TRACK_UP, and the position lies
     * outside the map bounding box scaled by 0.5. Otherwise the press cycles to the next camera
     * mode and toasts it.
     */
    private fun onCameraModeButtonClick() {
        val currentLocation = myAircraft.location
        val mapBoundingBox = mMapController.boundingBox.scaleBy(0.5)
        val currentCameraMode = mMapController.cameraMode
        val outsideMapView = currentLocation != null
            && currentCameraMode != CameraMode.TRACK_UP
            && !mapBoundingBox.contains(currentLocation)

        if (outsideMapView) {
            // The !! holds here because outsideMapView is true only when currentLocation was
            // non-null.
            recenterOnAircraft(currentLocation!!)
        } else {
            val newCameraMode = mMapController.changeToNextCameraMode()

            // This when is exhaustive with no else branch, so a new CameraMode constant will not
            // compile until it gets a toast here.
            val toastId: Int = when (newCameraMode) {
                CameraMode.NORMAL -> R.string.camera_mode_normal_toast
                CameraMode.NORTH_UP -> R.string.camera_mode_north_up_toast
                CameraMode.TRACK_UP -> R.string.camera_mode_track_up_toast
            }
            mToasts.showToast(toastId)
        }
    }

    /**
     * Recentres without changing the camera mode, and does nothing while the aircraft position is
     * unknown.
     */
    private fun onCameraModeButtonLongClick() {
        myAircraft.location?.let {
            recenterOnAircraft(it)
        }
    }

    /**
     * Passes false as the same animate flag that onMapRecenterEvent passes from its event, then
     * confirms with a toast.
     */
    private fun recenterOnAircraft(myLocation: Location) {
        log.info("Camera centred on aircraft location: {}", myLocation)
        mMapController.setLocation(myLocation, false)
        mToasts.showToast(R.string.camera_centred_on_aircraft)
    }

    /**
     * Shown with a heavier 0.7 dim and not anchored to any button.
     */
    private fun onScratchPadButtonClick() {
        ScratchPadFragment.create().withDimAmount(0.7f).show(parentFragmentManager)
    }

    /**
     * Reads the zoom, map centre and aircraft position at the moment of the tap and gives them to
     * a new radar dialog, together with the active route's waypoints converted to Locations.
     */
    private fun onRadarButtonClick() {
        val plan = flightDirector.activeRoute
        val mapCenter = mMapController.location
        val aircraftLocation = myAircraft.location
        val zoom = mMapController.zoom

        MapRadarDialogFragment.create(
            zoom,
            mapCenter,
            aircraftLocation,
            plan.waypoints.map { waypoint ->
                Location.fromLatLong(waypoint.latitude, waypoint.longitude)
            })
            .withDimAmount(0.2f).show(parentFragmentManager)
    }

    /**
     * Does nothing without a last known position. Names start at User plus the current number of
     * user waypoints and count up past codes that are taken, stopping at 100. With 3 waypoints and
     * User3 taken, User4 is tried next. If the last candidate is still taken, for example with 150
     * waypoints and User150 taken, the loop never runs and the name becomes User followed by the
     * current epoch milliseconds.
     */
    private fun onDropWaypointButtonClick() {
        myAircraft.lastPosition?.let { position ->
            var nameNumber = userWaypoints.allUserWaypoints.size
            var nameCandidate = "User$nameNumber"
            while (userWaypoints.getUserWaypointByCode(nameCandidate) != null && nameNumber < 100) { // Cap at 100 if stuck
                nameNumber++
                nameCandidate = "User$nameNumber"
            }
            if (userWaypoints.getUserWaypointByCode(nameCandidate) != null) {
                nameCandidate = "User${System.currentTimeMillis()}"
            }
            // The description is the UTC drop time in userWaypointNameFormatter's pattern.
            val description = userWaypointNameFormatter.format(OffsetDateTime.now(ZoneOffset.UTC))
            val waypoint = Waypoint.createUserWaypoint(position, WaypointEntry.Subtype.DROP, nameCandidate, description)

            userWaypoints.saveUserWaypoint(waypoint)
            mToasts.showToast(R.string.map_user_waypoint_dropped_toast)
        }
    }

    /**
     * The toggle handlers start a delayed transition on the inset container before changing state,
     * so the view changes made by the setting subscriptions animate.
     */
    private fun onCrosshairButtonClick() {
        TransitionManager.beginDelayedTransition(binding.insetContentContainer, DEFAULT_TRANSITION)
        mMapSettings.toggleCrosshairs()
    }

    private fun onPlanSequencerButtonClick() {
        TransitionManager.beginDelayedTransition(binding.insetContentContainer, DEFAULT_TRANSITION)
        mMapSettings.togglePlanSequencer()
    }

    /**
     * The visible effects come through the flight state subscriptions in onViewCreated, inside the
     * transition started here.
     */
    private fun onTakeOffButtonClick() {
        TransitionManager.beginDelayedTransition(binding.insetContentContainer, DEFAULT_TRANSITION)
        flightDirector.activatePlan()
    }

    private fun onScreenLockButtonClick() {
        TransitionManager.beginDelayedTransition(binding.insetContentContainer, DEFAULT_TRANSITION)
        mMapSettings.toggleScreenLocked()
    }

    private fun onSearchButtonClick() {
        WaypointSearchDialogFragment.create().withDimAmount(0.2f).show(parentFragmentManager)
    }

    /**
     * This handler does not set the drawer toggle; the showPlacemarks() subscription in onStart
     * drives it.
     */
    private fun onWeatherCameraButtonClicked() {
        weatherCameraManager.showPlacemarks = !weatherCameraManager.showPlacemarks
    }

    /**
     * Fullscreen feeds most of the combined visibility streams in onViewCreated, and the
     * transition animates the drawer changes that follow.
     */
    private fun onExpandButtonClicked() {
        TransitionManager.beginDelayedTransition(binding.insetContentContainer, DEFAULT_TRANSITION)
        fullscreenSettings.toggleFullscreenEnabled()
    }

    private fun onCrosshairInfoClick() {
        showOrUpdateCrosshairOptionsDialog()
    }

    /**
     * When locked, the top right and bottom left drawers get setScreenLocked, the other controls
     * drop to 0.6 alpha, and the shim becomes visible. When unlocked, alpha returns to 1.0 and the
     * shim is hidden. The top right drawer keeps full alpha in both states.
     */
    private fun updateScreenLockMode() {
        val screenLocked = mMapSettings.isScreenLocked
        val drawerAlpha = if (screenLocked) 0.6f else 1.0f

        binding.topRightDrawer.setScreenLocked(screenLocked)
        binding.bottomLeftDrawer.setScreenLocked(screenLocked)

        binding.overlayToggleDrawer.alpha = drawerAlpha
        binding.bottomRightDrawer.alpha = drawerAlpha
        binding.flightTimerView.alpha = drawerAlpha
        getCrosshairInfoView(binding).alpha = drawerAlpha
        binding.screenLockShim.visibility = if (screenLocked) View.VISIBLE else View.GONE
    }

    /**
     * Rect(...) copies systemInsets, so adding to maxInsets leaves the details object unchanged.
     * Example: systemInsets (left 0, top 24, right 0, bottom 48) and appInsets (8, 56, 8, 0) give
     * minInsets (8, 0, 8, 0) and maxInsets (8, 24, 8, 48). The content padding is then (0, 24, 0,
     * 48) in fullscreen and (8, 24, 8, 48) otherwise.
     */
    private fun updateFullscreenDetails(appliedInsets: FullscreenDetails, fullscreenEnabled: Boolean) {
        // App insets without the top inset
        val minInsets = with(appliedInsets.appInsets) {
            Rect(left, 0, right, bottom)
        }
        // System insets with the app insets added on each side
        val maxInsets = Rect(appliedInsets.systemInsets).apply {
            top += minInsets.top
            left += minInsets.left
            right += minInsets.right
            bottom += minInsets.bottom
        }

        // In fullscreen only the system insets pad the content
        val insets = if (fullscreenEnabled) {
            appliedInsets.systemInsets
        } else {
            maxInsets
        }

        with(insets) {
            binding.insetContentContainer.setPadding(left, top, right, bottom)
        }

        // The map controller and the crosshair always get maxInsets whether or not fullscreen is
        // on; only the content padding depends on it.
        mMapController.setInsets(maxInsets)

        // Update the crosshair view insets
        binding.crosshairView.setInsets(maxInsets)
    }

    /**
     * Bus event that switches to NORMAL camera mode and then moves to the event location; both
     * calls use the event's animate flag.
     */
    @Subscribe
    private fun onMapRecenterEvent(event: MapRecenterEvent) {
        mMapController.changeCameraMode(CameraMode.NORMAL, event.isAnimate)
        mMapController.setLocation(event.location, event.isAnimate)
    }

    /**
     * Forwarding through the relay means an event that arrives while no view exists is dropped,
     * and otherwise it is handled on the main thread by the view subscriptions.
     */
    @Subscribe
    private fun onErsaDbUpdateProgress(event: ErsaDBDownloader.UpdateProgressEvent) {
        updateProgressRelay.accept(event)
    }

    /**
     * Progress and total are narrowed with toInt for the ProgressBar, and the label fills the
     * downloading_database_cycle format with the event's region and cycle.
     */
    private fun onProgressUpdate(event: ErsaDBDownloader.UpdateProgressEvent) {
        val progress = event.progress
        val total = event.total
        binding.progressBar.setProgress(progress.toInt())
        binding.progressBar.max = total.toInt()
        binding.progressLabel.text = String.format(
            getString(R.string.downloading_database_cycle), event.region, event.cycle)
    }

    /**
     * Restores the stored camera location if there is one, telling the controller whether this is
     * a recreation; otherwise it falls back to the region-based default position. The stored mode
     * name is then turned back into a CameraMode with valueOf.
     */
    private fun loadCameraState(savedInstanceState: Bundle?) {
        val cameraState = mMapSettings.cameraLocationAndZoom
        if (cameraState.isNotEmpty()) {
            // saveCameraState stores the location's toString, so that format and
            // SavedCameraLocation.parse must stay in step.
            val savedCameraLocation = SavedCameraLocation.parse(cameraState)
            mMapController.restoreSavedCameraLocation(savedCameraLocation, savedInstanceState != null)
        } else {
            setSuitableInitialMapPosition()
        }

        val cameraMode = mMapSettings.cameraMode
        if (cameraMode.isNotEmpty()) {
            try {
                val mode = CameraMode.valueOf(cameraMode)
                mMapController.restoreCameraMode(mode)
            } catch (e: IllegalArgumentException) {
                // An unknown mode name only logs a warning, and the controller's current mode
                // stays as it is.
                log.warn("Invalid camera mode preference $cameraMode")
            }
        }
    }

    /**
     * Called from onPause. The mode is stored by enum name for valueOf in loadCameraState. The
     * location is written only when the controller offers one; otherwise the previously saved
     * value is kept.
     */
    private fun saveCameraState() {
        mMapSettings.cameraMode = mMapController.cameraMode.name
        mMapController.cameraLocationForSaving?.also { location ->
            mMapSettings.cameraLocationAndZoom = location.toString()
        }
    }

    /**
     * Update the currently selected state of the toggle bar
     */
    private fun updateToggleViews() {
        // Called at view creation and on each enabledDisplayGroupsChanged event, reading the
        // manager's current set each time.
        binding.overlayToggleDrawer.setEnabledDisplayGroups(waypointManager.enabledDisplayGroups)
    }
}
