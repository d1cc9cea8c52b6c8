/*
 * Lists waypoints, and optionally weather cameras, near a tapped map location, inside a parent
 * ClosestWaypointsDialogFragment that supplies the tap location, search radius and display flags.
 * Each subscription to the data source reads the waypoints, runways and cameras once. It then
 * rebuilds a sorted item list whenever observations, landing fees, the aircraft position or the
 * MGRS/UTM setting emit. The view feeds that data to a collection view through three binders, one
 * per item class. Item clicks go back to the parent dialog or to the flight director, and several
 * actions dismiss the parent dialog.
 */
package com.dalrenex.marvin.app.maps.waypoint

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.MapperBuilder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.rxjava3.DiffComputation
import com.lorlano.poweradapters.data.rxjava3.DiffStrategy
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.lorlano.poweradapters.data.toAdapter
import com.dalrenex.android.findParent
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.maps.route.RunwayPair
import com.dalrenex.marvin.app.maps.route.RunwaysManager
import com.dalrenex.marvin.app.waypoints.WaypointManager
import com.dalrenex.marvin.briefing.BriefingActivity
import com.dalrenex.marvin.core.R as commonR
import com.dalrenex.marvin.databinding.ClosestWaypointsFragmentBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.dialogs.clickableLinks
import com.dalrenex.marvin.dialogs.tintIcon
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.ersadb.WaypointEntry.Companion.sortedByDistanceFrom
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.map.MapSettings
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.smartbrief.landingfees.SmartBriefLandingFees
import com.dalrenex.marvin.smartbrief.observations.ObservationManager
import com.dalrenex.marvin.weatherCameras.WeatherCameraManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Must sit under a ClosestWaypointsDialogFragment, since most properties read through
 * dialogFragment, which throws if no such parent exists.
 */
class ClosestWaypointsFragment : BaseFragment() {

    @Inject
    internal lateinit var observationManager: ObservationManager

    @Inject
    internal lateinit var smartBriefLandingFees: SmartBriefLandingFees

    @Inject
    internal lateinit var dialogs: Dialogs

    @Inject
    internal lateinit var waypointManager: WaypointManager

    @Inject
    internal lateinit var mapSettings: MapSettings

    @Inject
    internal lateinit var cameraManager: WeatherCameraManager

    @Inject
    internal lateinit var ersaDBManager: ErsaDBManager

    @Inject
    internal lateinit var runwaysManager: RunwaysManager

    @Inject
    internal lateinit var myAircraft: MyAircraft

    @Inject
    internal lateinit var flightDirector: FlightDirector

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: ClosestWaypointsFragmentBinding? = null

    override fun inject(injector: FragmentInjector) = injector.inject(this)

    /**
     * Observable.defer delays the database queries and the camera sort until subscription, so they
     * run on the io scheduler and not while the fragment is constructed. Results are delivered on
     * the main thread. For diffing, two items are the same row when their class and tag match, and
     * their contents are unchanged when they are equal. The diff is computed synchronously.
     */
    private val data: Data<ClosestWaypointItem> =
        observableData(
            { _ ->
                Observable.defer {
                    // The camera list is sorted once per subscription; later emissions only filter
                    // it.
                    val cameras = if (showCameras) {
                        val center = tapLocation
                        cameraManager.cameras
                            .cameraInfo
                            .sortedBy { center.distanceTo(it.location) }
                    } else {
                        emptyList()
                    }

                    // Waypoints and their runways are fixed for the life of the subscription; only
                    // the streams combined below make the list refresh.
                    val waypoints = waypointsSortedByDistance()
                    val waypointRecordIds = waypoints.map { it.recordId }
                    val runways = runways(waypointRecordIds)
                    // startWithItem gives observations an immediate empty list, so the combined
                    // list can appear before the first real observations arrive.
                    val observations = observationManager.sortedObservations()
                        .startWithItem(emptyList())
                    val landingFees = smartBriefLandingFees
                        .landingFees(waypoints.map { it.code })
                        .toObservable()
                    // distinctUntilChanged drops repeated approximate positions. throttleLatest
                    // then passes the first position at once and afterwards at most the latest one
                    // per 10-second window. The true flag also delivers a pending last value when
                    // the source completes.
                    val myLocation = myAircraft.currentPosition()
                        .toApproximateLocation(4)
                        .distinctUntilChanged()
                        .throttleLatest(10, TimeUnit.SECONDS, true)
                    val showMgrsUtm = mapSettings.showMgrsUtm()
                        .distinctUntilChanged()

                    combineLatest(observations, landingFees, myLocation, showMgrsUtm).map { (observations, landingFees, location, showMgrsUtm) ->
                        val myLocation = location.value
                        // queryDistance is a getter, so the camera radius is re-read on every
                        // emission, while the waypoint list keeps the radius it had at
                        // subscription time.
                        val nearbyCameras = cameras.filter { tapLocation.distanceTo(it.location) <= queryDistance }
                        buildList<ClosestWaypointItem> {
                            addAll(
                                waypoints.mapIndexed { index, wp ->
                                    val item = WaypointItem(
                                        myLocation,
                                        wp,
                                        showMgrsUtm,
                                        runways.filter { it.wptRecordId == wp.recordId },
                                        observations.firstOrNull { wp.code == it.location },
                                        landingFees.firstOrNull { wp.code == it.code },
                                    )
                                    // Only the first entry of the distance-sorted list can become
                                    // the showcase. If that entry is not an airport, there is no
                                    // showcase row, even when the second entry is one.
                                    if (showActions && wp.type == WaypointEntry.Type.APT && index == 0) {
                                        ShowcaseWaypointItem(item)
                                    } else {
                                        item
                                    }
                                },
                            )
                            // sortedBy is stable, so a camera at the same distance as a waypoint
                            // stays after it, because waypoints are added first.
                            if (showCameras) {
                                addAll(nearbyCameras.map { WeatherCameraItem(myLocation, it) })
                            }
                        }.sortedBy { item ->
                            // The showcase item always sorts to the top
                            when (item) {
                                is ShowcaseWaypointItem -> 0f
                                is WaypointItem -> item.distanceTo(tapLocation)
                                is WeatherCameraItem -> item.distanceTo(tapLocation)
                            }
                        }
                    }
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            diffStrategy = DiffStrategy.FineGrained<ClosestWaypointItem>(
                { o, n -> o::class == n::class && o.tag == n.tag },
                { o, n -> o == n },
            ),
            diffComputation = DiffComputation.Synchronous,
        )

    /**
     * Resolved on first access by walking up the parent chain. checkNotNull raises
     * IllegalStateException when no matching parent is found.
     */
    private val dialogFragment: ClosestWaypointsDialogFragment by lazy {
        checkNotNull(findParent { it is ClosestWaypointsDialogFragment } as? ClosestWaypointsDialogFragment)
    }

    /**
     * These three values are copied from the parent once and cached for this fragment's lifetime.
     */
    val tapLocation: Location by lazy { dialogFragment.tapLocation }
    val showActions: Boolean by lazy { dialogFragment.showActions }
    val showCameras: Boolean by lazy { dialogFragment.showCameras }
    /**
     * Never below 15.0. For example, a search zone of 5 gives 15.0, and a zone of 20 gives 20.0.
     */
    val queryDistance: Double get() = dialogFragment.mapTouchSearchZoneNm.toDouble().coerceAtLeast(15.0)

    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView.
     */
    private val binding: ClosestWaypointsFragmentBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ClosestWaypointsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dataCollectionView.apply {
            isItemAnimationEnabled = false
            setData(this@ClosestWaypointsFragment.data)
            // Each item class is mapped to its own binder, so the showcase item gets the header
            // layout and not the normal row.
            adapter = this@ClosestWaypointsFragment.data.toAdapter(
                MapperBuilder<Any>()
                    .bind(ShowcaseWaypointItem::class.java, showcaseBinder)
                    .bind(WaypointItem::class.java, normalBinder)
                    .bind(WeatherCameraItem::class.java, cameraBinder)
                    .build()
            )
        }
    }

    override fun onDestroyView() {
        // The binding is cleared so the fragment does not hold views after they are destroyed.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Asks the user-selected database for entries of the dialog's subtypes around tapLocation
     * within queryDistance, then orders them by distance from tapLocation.
     */
    private fun waypointsSortedByDistance(): List<WaypointEntry> {
        return ersaDBManager.getUserSelectedDatabase()
                .listWaypoints(
                    null,
                    waypointManager.getDialogSubtypes(),
                    tapLocation,
                    queryDistance,
                    false,
                ).sortedByDistanceFrom(
            tapLocation,
            true,
        )
    }

    /**
     * Fetches runways for all listed waypoints in one call. The data source later assigns them to
     * each waypoint by matching wptRecordId.
     */
    private fun runways(waypointRecordIds: List<Long>): List<RunwayPair> {
        return runwaysManager.runways(
            ersaDBManager.getUserSelectedDatabase(),
            waypointRecordIds,
        )
    }

    /**
     * The action listeners receive a possibly null entry, and a null entry is ignored. Clicking
     * the row itself hands the wrapped WaypointItem to the parent.
     */
    private val showcaseBinder = binder<ShowcaseWaypointItem, ClosestWaypointShowcaseView>(R.layout.closest_waypoints_fragment_waypoint_header) { _, showcaseItem, _ ->
        item = showcaseItem.item
        onLandingFeesAttributionClickListener = { html ->
            landingFeesAttributionDialog(html)
        }
        setOnClickListener {
            dialogFragment.onWaypointClick(showcaseItem.item)
        }
        onAddToPlanClickListener = {
            it?.onAddToPlanClick()
        }
        onDirectToClickListener = {
            it?.onDirectToClick()
        }
        onQuickBriefingClickListener = {
            it?.onQuickBriefingClick()
        }
    }

    /**
     * Action buttons follow the parent's showActions flag and extras are always shown. Unlike the
     * showcase, no quick-briefing listener is set here.
     */
    private val normalBinder = binder<WaypointItem, ClosestWaypointView>(R.layout.closest_waypoints_fragment_waypoint_item) { _, item: WaypointItem, _ ->
        this.item = item
        setOnClickListener {
            dialogFragment.onWaypointClick(item)
        }
        showActions = this@ClosestWaypointsFragment.showActions
        showExtras = true
        onAddToPlanClickListener = {
            it?.onAddToPlanClick()
        }
        onDirectToClickListener = {
            it?.onDirectToClick()
        }
    }

    /**
     * When direct-to is not possible, an alert is shown and the dialog stays open, so the user can
     * pick another action.
     */
    private fun WaypointEntry.onDirectToClick() {
        if (flightDirector.isDirectToPossible) {
            flightDirector.setDirectTo(this)
            dialogFragment.dismiss()
        } else {
            noLocationAlertDialog()
        }
    }

    /**
     * The OK button has a null listener, so it only closes the alert.
     */
    private fun noLocationAlertDialog() =
        dialogs.newBuilder(requireContext(), viewLifecycleOwner)
            .setTitle(commonR.string.error_no_location_title)
            .setMessage(commonR.string.error_no_location)
            .setPositiveButton(android.R.string.ok, null)
            .setIcon(commonR.drawable.ic_warning)
            .show()
            .tintIcon()

    /**
     * The click argument is forwarded unchanged with the item to the parent's onCameraClick.
     */
    private val cameraBinder = binder<WeatherCameraItem, ClosestWaypointCameraView>(R.layout.closest_waypoints_fragment_camera_item) { _, item: WeatherCameraItem, _ ->
        this.item = item
        onImageClickListener = {
            dialogFragment.onCameraClick(item, it)
        }
    }

    /**
     * Flag 0 is the legacy HTML mode. clickableLinks is applied after show.
     */
    private fun landingFeesAttributionDialog(html: String) {
        dialogs.newBuilder(requireContext(), viewLifecycleOwner)
            .setMessage(Html.fromHtml(html, 0))
            .setPositiveButton(android.R.string.ok) { _, _ -> }
            .show()
            .tintIcon()
            .clickableLinks()
    }

    /**
     * Adds the waypoint to the flight plan, then closes the dialog.
     */
    private fun WaypointEntry.onAddToPlanClick() {
        flightDirector.addWaypointToPlan(this, -1)
        dialogFragment.dismiss()
    }

    private fun WaypointEntry.onQuickBriefingClick() {
        // Opens the briefing for this airfield using its code, record id and id, then closes the
        // dialog.
        BriefingActivity.startForAirfield(
            requireContext(),
            code,
            recordId,
            id,
            true,
        )
        dialogFragment.dismiss()
    }
}
