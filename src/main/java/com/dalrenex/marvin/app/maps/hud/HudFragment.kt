/*
 * Shows two rows of HUD boxes and keeps each HudBoxLayout in them supplied with live data: a
 * regular row, and a flight-director row that is visible only while a flight is active.
 * onViewCreated fills the rows from the item lists in HudSettings and applies the size scale.
 * onResume subscribes to position, cursor, flight, frequency, airspace, bullseye and observation
 * streams, and each emission calls an update method that passes the latest value to every box. The
 * bullseye location and nearest observation are looked up on the io scheduler and cached in
 * fields, so a box rebuilt later can receive them straight away. A time-tick receiver, registered
 * between onStart and onStop, refreshes the clock boxes.
 */
package com.dalrenex.marvin.app.maps.hud

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.view.updateLayoutParams
import autodispose2.AutoDispose.autoDisposable
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.android.GlobalUiHandler
import com.dalrenex.android.getDefaultTag
import com.dalrenex.core.showOrUpdate
import com.dalrenex.core.withAnchorView
import com.dalrenex.core.withDimAmount
import com.dalrenex.marvin.R
import com.dalrenex.marvin.airspaces.AirspacesManager
import com.dalrenex.marvin.airspaces.FrequencyManager
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.maps.CrosshairManager
import com.dalrenex.marvin.app.maps.waypoint.toApproximateLocation
import com.dalrenex.marvin.app.settings.FullscreenSettings
import com.dalrenex.marvin.app.waypoints.WaypointManager
import com.dalrenex.marvin.databinding.HudFragmentBinding
import com.dalrenex.marvin.ersadb.ErsaDB
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.kotlin.getVisibleRect
import com.dalrenex.marvin.kotlin.globalVisibleRect
import com.dalrenex.marvin.rx.NONE
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.sensor.Location3D
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.smartbrief.observations.NaipsObservation
import com.dalrenex.marvin.smartbrief.observations.ObservationManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.EnumSet
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Distance limit passed to closestWaypointOfType for the first aerodrome search, which uses the
 * "Y" argument.
 */
private const val OBSERVATION_WPT_MAX_DISTANCE = 100.0

/**
 * Larger limit for the fallback search with the "NZ" argument, used only when the first search
 * finds nothing.
 */
private const val OBSERVATION_WPT_NZ_MAX_DISTANCE = 500.0

class HudFragment : BaseFragment() {
    @Inject
    internal lateinit var fullscreenSettings: FullscreenSettings

    @Inject
    internal lateinit var myAircraft: MyAircraft

    @Inject
    internal lateinit var crosshairManager: CrosshairManager

    @Inject
    internal lateinit var airspacesManager: AirspacesManager

    @Inject
    internal lateinit var frequencyManager: FrequencyManager

    @Inject
    internal lateinit var observationManager: ObservationManager

    @Inject
    internal lateinit var hudSettings: HudSettings

    @Inject
    internal lateinit var flightDirector: FlightDirector

    @Inject
    internal lateinit var waypointManager: WaypointManager

    @Inject
    internal lateinit var ersaDbManager: ErsaDBManager

    private var _binding: HudFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    private val log: Logger = LoggerFactory.getLogger(HudFragment::class.simpleName!!)

    /**
     * Cached results of the background lookups in onResume. updateObservation and updateBullseye
     * replay them to the boxes, including after setupChildren reassigns items.
     */
    private var nearestRelevantObservation: NaipsObservation? = null
    private var latestBullseyeLocation: Location3D? = null

    /**
     * Recomputed on every read, so it always reflects the current children of both rows, hidden
     * ones included.
     */
    private val boxes: Sequence<HudBoxLayout>
        get() = (listOf(
            binding.regularHud.children, binding.flightDirectorHud.children
        ).asSequence().flatten().filterIsInstance<HudBoxLayout>())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = HudFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Every subscription below observes on the main thread before touching views and is bound to
     * the view lifecycle through AutoDispose.
     */
    override fun onResume() {
        super.onResume()

        flightDirector.flightActive().distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe {
                // GONE hides the flight row and also gives back the space it took.
                binding.flightDirectorHud.visibility = if (it) View.VISIBLE else View.GONE
            }

        // A new position, cursor location or coordinate format refreshes every box. updateBoxes
        // reads the current values from the managers and ignores the emitted tuple.
        combineLatest(
            myAircraft.currentPosition(), crosshairManager.cursorLocation(), hudSettings.coordinateFormat()
        ).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged()
            .to(autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe {
                updateBoxes()
            }

        combineLatest(
            flightDirector.mode(), flightDirector.flightStatusEvents()
        ).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged()
            .to(autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe {
                updateFlight()
            }

        frequencyManager.frequencies().observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .to(autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe {
                updateFrequencies()
            }

        airspacesManager.nearbyAirspaces().observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .to(autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe {
                updateNearbyAirspaces()
            }

        // Resolves the bullseye waypoint to a location on the io scheduler. A closed database
        // yields NONE, and an empty waypoint id skips the lookup, so there is no entry and no
        // location. The subscriber stores whatever value the optional holds.
        combineLatest(
            ersaDbManager.userSelectedDatabase().distinctUntilChanged(),
            waypointManager.bullseyeWaypointId().distinctUntilChanged()
        ).distinctUntilChanged()
            .observeOn(Schedulers.io())
            .map { (db, waypointId) ->
                if (!db.isOpen) {
                    return@map NONE
                }

                val entry = waypointId.takeIf { it.isNotEmpty() }?.let { id ->
                    db.findWaypointById(id)
                }

                entry?.location.toOptional()
            }.observeOn(AndroidSchedulers.mainThread())
            .to(autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe {
                latestBullseyeLocation = it.value
                updateBullseye()
            }

        // Finds the latest observation for the nearest aerodrome on the io scheduler. The
        // observation list starts empty so the combination can emit before the first real list
        // arrives. The position passes through toApproximateLocation(4), is de-duplicated and is
        // throttled to at most one emission per 10 seconds, which limits how often the database is
        // searched.
        combineLatest(
            ersaDbManager.userSelectedDatabase().distinctUntilChanged(),
            observationManager.sortedObservations().startWithItem(listOf())
                .distinctUntilChanged(),
            myAircraft.currentPosition().toApproximateLocation(4)
                .distinctUntilChanged().throttleLatest(10, TimeUnit.SECONDS, true)
        ).distinctUntilChanged()
            .observeOn(Schedulers.io())
            .map { (db, observations, location) ->
                if (!db.isOpen) {
                    return@map NONE
                }

                // With no location, both the aerodrome and the observation stay null.
                val closestTafAerodrome = location.value?.let { location ->
                    findClosestTafAerodrome(db, location)
                }

                // An observation matches when its location equals the aerodrome's code; find takes
                // the first match in the sorted list.
                val observation = closestTafAerodrome?.let { closestTafAerodrome ->
                    observations.find { it.location == closestTafAerodrome.code }
                }

                // Only observations from the last three hours are shown
                val relevantObservation = observation?.takeIf {
                    // For example, at 12:00 UTC an observation from 09:30 is kept, while one from
                    // 08:45 is dropped and leaves no observation.
                    it.time.isAfter(ZonedDateTime.now(ZoneOffset.UTC).minusHours(3))
                }

                return@map relevantObservation.toOptional()
            }.observeOn(AndroidSchedulers.mainThread())
            .to(autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe({
                nearestRelevantObservation = it.value
                updateObservation()
            }, { error ->
                log.error("Error finding nearest relevant observation.", error)
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Row contents and scale are set up here, once per view, rather than in onResume.
        val hudRows = listOf(binding.regularHud, binding.flightDirectorHud)

        hudSettings.sizeScale().observeOn(AndroidSchedulers.mainThread())
            .to(autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { sizeScale ->
                val targetHeight =
                    (sizeScale * resources.getDimensionPixelSize(R.dimen.hud_view_height)).toInt()

                hudRows.forEach { hudRow ->
                    hudRow.updateLayoutParams {
                        height = targetHeight
                    }

                    // A row may contain only HudBoxLayout children, and anything else throws.
                    // Setting hudScale on each box rescales its padding and text.
                    for (child in hudRow.children) {
                        val hudBoxLayout = child as? HudBoxLayout
                            ?: throw IllegalStateException("HUD row contained invalid child: $child")
                        hudBoxLayout.hudScale = sizeScale
                    }
                }
            }

        // Each new item list reassigns the items of the matching row.
        hudSettings.regularItems().observeOn(AndroidSchedulers.mainThread())
            .to(autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { setupChildren(binding.regularHud, this, HudRow.REGULAR, it) }

        hudSettings.flightItems().observeOn(AndroidSchedulers.mainThread())
            .to(autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { setupChildren(binding.flightDirectorHud, this, HudRow.FLIGHT, it) }

        // Re-show an already existing HUD select dialog anchored to the new views
        GlobalUiHandler.postMainThread {
            // The check runs after the post, because by then the fragment may no longer be added.
            // An existing dialog is shown again with its stored row and index, so it anchors to
            // the new box views.
            if (isAdded) {
                val existingDialog =
                    parentFragmentManager.findFragmentByTag(getDefaultTag(HudSelectDialogFragment::class)) as? HudSelectDialogFragment
                if (existingDialog != null) {
                    GlobalUiHandler.postMainThread {
                        showOrUpdateHudSelectDialog(
                            existingDialog.row, existingDialog.index
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Assigns items to the row's boxes by position: box i shows items[i], boxes past the end of
     * the list are hidden with no item, and items beyond the box count are not shown. Every box
     * gets its listeners reset and is then refreshed with all current and cached data, because a
     * changed item creates a new, empty box view.
     */
    private fun setupChildren(
        linearLayout: LinearLayout, fragment: HudFragment, hudRow: HudRow, items: List<HudItem>
    ) {
        for ((index, v) in linearLayout.children.withIndex()) {
            val boxLayout = v as? HudBoxLayout
                ?: throw IllegalStateException("HUD row contained invalid child: $v")

            // The long click is always consumed, but it opens the select dialog only for editable
            // items. It therefore does nothing on ACTIVE_WAYPOINT or on a hidden box whose item is
            // null.
            boxLayout.setOnLongClickListener {
                if (boxLayout.item?.isEditable == true) {
                    fragment.onHudBoxLongPress(hudRow, index)
                }

                return@setOnLongClickListener true
            }

            if (index in items.indices) {
                boxLayout.visibility = View.VISIBLE
                boxLayout.item = items[index]

                // An empty slot also opens the dialog on a plain click; every other item clears
                // that listener so a leftover one can't fire.
                if (boxLayout.item == HudItem.NONE) {
                    boxLayout.setOnClickListener {
                        fragment.onHudBoxLongPress(hudRow, index)
                    }
                } else {
                    boxLayout.setOnClickListener(null)
                }

                // Has effect only when the new child is an active-waypoint box. It must come after
                // the item assignment, because that assignment replaces the child.
                boxLayout.setOnActiveWaypointCancelClickListener {
                    fragment.onActiveWaypointCancelClick()
                }
            } else {
                boxLayout.visibility = View.GONE
                boxLayout.item = null
            }

            fragment.updateBoxes()
            fragment.updateFlight()
            fragment.updateNearbyAirspaces()
            fragment.updateFrequencies()
            fragment.updateObservation()
            fragment.updateTime()
            fragment.updateBullseye()
        }
    }

    /**
     * Looks for the nearest aerodrome of type APT and subtype AD within
     * OBSERVATION_WPT_MAX_DISTANCE using the "Y" argument. Only if none is found does it search
     * again with "NZ" and the larger limit, and it returns null when both searches find nothing.
     */
    private fun findClosestTafAerodrome(db: ErsaDB, ll: LatLong): WaypointEntry? {
        var closestTafAerodrome = db.closestWaypointOfType(
            "Y", WaypointEntry.Type.APT, EnumSet.of(WaypointEntry.Subtype.AD), ll, OBSERVATION_WPT_MAX_DISTANCE
        )

        if (closestTafAerodrome == null) {
            closestTafAerodrome = db.closestWaypointOfType(
                "NZ",
                WaypointEntry.Type.APT,
                EnumSet.of(WaypointEntry.Subtype.AD),
                ll,
                OBSERVATION_WPT_NZ_MAX_DISTANCE
            )
        }

        return closestTafAerodrome
    }

    /* Clock */

    private var updateClockReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateTime()
        }
    }

    override fun onStart() {
        // Time is refreshed at once because the tick broadcast only arrives at the next minute.
        // The receiver is unregistered in onStop, so it runs only while the fragment is started.
        super.onStart()
        updateTime()
        requireActivity().registerReceiver(
            updateClockReceiver, IntentFilter(Intent.ACTION_TIME_TICK)
        )
    }

    override fun onStop() {
        requireActivity().unregisterReceiver(updateClockReceiver)
        super.onStop()
    }

    /* Clicks */

    private fun onActiveWaypointCancelClick() {
        flightDirector.cancel()
    }

    /* HUD boxes */

    private fun onHudBoxLongPress(row: HudRow, i: Int) {
        showOrUpdateHudSelectDialog(row, i)
    }

    /**
     * Anchors the dialog to box i of the given row, so i must be a valid child index of that row.
     * An existing dialog found by its default tag is reused and updated rather than a second one
     * being added.
     */
    fun showOrUpdateHudSelectDialog(row: HudRow, i: Int) {
        val anchorView = when (row) {
            HudRow.REGULAR -> binding.regularHud[i]
            HudRow.FLIGHT -> binding.flightDirectorHud[i]
        }

        // The anchor's visible rect, the activity's visible rect and the system insets are passed
        // to withAnchorView to place the dialog.
        val systemInsets = fullscreenSettings.systemInsets

        val anchorViewRect = anchorView.globalVisibleRect
        val visibleRect = requireActivity().getVisibleRect()

        val parentFragmentManager = parentFragmentManager

        val existingFragment =
            parentFragmentManager.findFragmentByTag(getDefaultTag(HudSelectDialogFragment::class)) as? HudSelectDialogFragment

        (existingFragment ?: HudSelectDialogFragment.create(row, i)).withAnchorView(
            anchorViewRect, visibleRect, systemInsets, 1, 48
        ).withDimAmount(0.2f).showOrUpdate(parentFragmentManager)
    }

    /**
     * Reads the last known position, cursor and format directly, so it can also be called outside
     * the subscriptions, as setupChildren does.
     */
    private fun updateBoxes() {
        for (boxLayout in boxes) {
            boxLayout.updateBox(
                myAircraft.lastPosition, crosshairManager.getCursorLocation(), hudSettings.coordinateFormat
            )
        }
    }

    private fun updateFlight() {
        for (boxLayout in boxes) {
            boxLayout.updateFlight(flightDirector)
        }
    }

    private fun updateNearbyAirspaces() {
        for (boxLayout in boxes) {
            boxLayout.updateNearbyAirspaces(airspacesManager.nearbyAirspaces)
        }
    }

    private fun updateFrequencies() {
        for (boxLayout in boxes) {
            boxLayout.updateFrequencies(frequencyManager.frequencies)
        }
    }

    private fun updateObservation() {
        for (boxLayout in boxes) {
            boxLayout.updateObservation(nearestRelevantObservation)
        }
    }

    private fun updateTime() {
        // One timestamp is taken for all boxes so every clock box receives the same instant;
        // OffsetDateTime.now() uses the system default zone.
        val time = OffsetDateTime.now()
        for (boxLayout in boxes) {
            boxLayout.updateTime(time)
        }
    }

    private fun updateBullseye() {
        for (boxLayout in boxes) {
            boxLayout.updateBullseye(latestBullseyeLocation)
        }
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }
}
