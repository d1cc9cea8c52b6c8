/*
 * Turns text typed into the query field into a live list of matching waypoints for the enclosing
 * WaypointSearchDialogFragment. Each edit goes into queryRelay. The data source combines it with
 * the selected database, weather observations, an approximate aircraft position and the MGRS/UTM
 * setting, then queries on the IO thread and delivers WaypointItem rows to the main thread for
 * diffing and binding. Tapping a row hands its item to the dialog, and the view binding only
 * exists between onCreateView and onDestroyView.
 */
package com.dalrenex.marvin.app.maps.waypoint

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.rxjava3.DiffComputation
import com.lorlano.poweradapters.data.rxjava3.DiffStrategy
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.lorlano.poweradapters.data.toAdapter
import com.lorlano.poweradapters.recyclerview.toRecyclerAdapter
import com.dalrenex.android.doubleArgument
import com.dalrenex.android.findParent
import com.dalrenex.android.hideKeyboard
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.maps.route.RunwaysManager
import com.dalrenex.marvin.app.waypoints.WaypointManager
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.WaypointSearchFragmentBinding
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.WaypointEntry.Companion.sortedByDistanceFrom
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.map.MapSettings
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.sensor.Location3D
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.smartbrief.landingfees.SmartBriefLandingFees
import com.dalrenex.marvin.smartbrief.observations.ObservationManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class WaypointSearchFragment : BaseFragment() {

    /**
     * Starts with an empty query, so the combined stream has a query value at once, and that value
     * yields an empty list.
     */
    private val queryRelay = behaviorRelay("")

    @Inject
    internal lateinit var runwaysManager: RunwaysManager

    @Inject
    internal lateinit var mapSettings: MapSettings

    @Inject
    internal lateinit var observationManager: ObservationManager

    private var _binding: WaypointSearchFragmentBinding? = null
    /**
     * Throws IllegalStateException outside the onCreateView to onDestroyView window. The row click
     * listener depends on this accessor.
     */
    private val binding get() = checkNotNull(_binding)
    private val dialogFragment by lazy {
        // Resolved lazily on first use, so the parent is only looked up when a row is clicked.
        // checkNotNull fails if no WaypointSearchDialogFragment is found.
        checkNotNull(findParent { it is WaypointSearchDialogFragment } as? WaypointSearchDialogFragment)
    }

    @Inject
    internal lateinit var smartBriefLandingFees: SmartBriefLandingFees

    @Inject
    internal lateinit var myAircraft: MyAircraft

    /**
     * When both coordinates are exactly 0.0, the mapping below treats them as "no query location".
     */
    private val queryLatitude: Double by doubleArgument("queryLatitude")
    private val queryLongitude: Double by doubleArgument("queryLongitude")

    @Inject
    internal lateinit var waypointManager: WaypointManager

    @Inject
    internal lateinit var ersaDbManager: ErsaDBManager

    /**
     * Observable.defer builds the chain only at subscription, so the injected lateinit managers
     * are not read during construction, before injection. Rows are matched by entry id and
     * compared with equals, so a changed METAR or fee re-binds the row. The diff is computed
     * synchronously.
     */
    private val data: Data<WaypointItem> = observableData(
        { _ ->
            Observable.defer {
                val queryChanges = queryRelay.distinctUntilChanged()
                val dbChanges = ersaDbManager.userSelectedDatabase().distinctUntilChanged()
                // Gives this source an initial empty list, so results do not wait for the first
                // observation list.
                val observationChanges = observationManager.sortedObservations().startWithItem(emptyList())

                // The position is deduplicated and throttled to one emission per 10 seconds, with
                // the latest value emitted at the end of the window. Small movements therefore do
                // not rerun the database query constantly.
                val position = myAircraft.currentPosition().toApproximateLocation(4).distinctUntilChanged().throttleLatest(10, TimeUnit.SECONDS, true)
                val showMgrsUtm = mapSettings.showMgrsUtm().distinctUntilChanged()

                combineLatest(
                    queryChanges,
                    dbChanges,
                    observationChanges,
                    position,
                    showMgrsUtm
                )
                    .observeOn(Schedulers.io())
                    .distinctUntilChanged()
                    .map { (query, db, observations, aircraftPosition, showMgrs) ->
                        if (query.length >= 2 && db.isOpen) {
                            // This is null while the aircraft position is unknown. In that case,
                            // with no query coordinates either, searchPosition is also null.
                            val aircraftLocation: Location3D? = aircraftPosition.value
                            // An explicit query location takes precedence over the aircraft position.
                            val searchPosition: LatLong? = if (queryLatitude == 0.0 && queryLongitude == 0.0) {
                                aircraftLocation
                            } else {
                                Location(queryLatitude, queryLongitude)
                            }

                            // The search is centred on searchPosition, but the results are sorted
                            // by distance from the aircraft. With an explicit query location, the
                            // order still reflects the aircraft's distance.
                            val entries = db.listWaypoints(
                                query,
                                waypointManager.getDialogSubtypes(),
                                searchPosition,
                                3000.0,
                                true
                            ).sortedByDistanceFrom(aircraftLocation, true)
                            // Landing fees and runways are fetched in one batch for all entries,
                            // then matched per entry below. A missing match gives null or an empty
                            // runway list, and firstOrNull takes the first of any duplicates.
                            val landingFees = smartBriefLandingFees.getLandingFees(entries.map { it.code })
                            val allRunways = runwaysManager.runways(db, entries.map { it.recordId })

                            entries.map { entry ->
                                WaypointItem(
                                    currentLocation = aircraftLocation,
                                    entry = entry,
                                    showMgrsUtm = showMgrs,
                                    runwayPairs = allRunways.filter { rw -> rw.wptRecordId == entry.recordId },
                                    metar = observations.firstOrNull { it.location == entry.code },
                                    landingFees = landingFees.firstOrNull { it.code == entry.code }
                                )
                            }
                        } else {
                            // Queries shorter than two characters, or a closed database, yield no
                            // rows. For example, typing "Y" shows nothing.
                            emptyList()
                        }
                    }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        },
        diffStrategy = DiffStrategy.FineGrained<WaypointItem>(
            { a, b -> a.entry.id == b.entry.id },
            { a, b -> a == b }
        ),
        diffComputation = DiffComputation.Synchronous
    )

    /**
     * Rows show only the core waypoint item, with actions and extras hidden.
     */
    private val binder: Binder<WaypointItem, ClosestWaypointView> =
        binder(com.dalrenex.marvin.R.layout.closest_waypoints_fragment_waypoint_item) { _, value: WaypointItem, _, _ ->
            item = value
            showActions = false
            showExtras = false
            setOnClickListener {
                // The keyboard is hidden before the dialog is notified, while the binding still
                // exists.
                binding.queryText.hideKeyboard()
                dialogFragment.onWaypointClick(value)
            }
        }

    override fun inject(injector: FragmentInjector) = injector.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = WaypointSearchFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.queryText.requestFocus()
        // The same data instance feeds both the adapter and dataLayout.
        binding.recyclerView.adapter = data.toAdapter(binder).toRecyclerAdapter()
        binding.dataLayout.setData(data)

        // With no item animator, rows update in place without animation on each diff.
        binding.recyclerView.itemAnimator = null

        binding.queryText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field's current text rather than s. A null text becomes an empty
                // query.
                queryRelay.accept(binding.queryText.text?.toString() ?: "")
            }
        })

        // The empty-view message uses the same two-character threshold as the data mapping. The
        // subscription is disposed with the view lifecycle.
        queryRelay.observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                if (it.length < 2) {
                    binding.emptyView.text = getString(R.string.search_for_waypoints_and_locations)
                } else {
                    binding.emptyView.text = getString(R.string.no_waypoints)
                }
            }
    }

    override fun onDestroyView() {
        // The data and adapter are detached before _binding is cleared. After that, the binding
        // accessor would throw.
        binding.dataLayout.setData(null)
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }
}
