/*
 * Shows the flight plan as a list inside a planner dialog, with a header for choosing aircraft and
 * pilot and buttons to close the dialog or activate the plan. In onViewCreated, Rx streams tied to
 * the view lifecycle keep the screen current. Plan and flight-status changes refresh the adapter
 * and buttons. Changes to plan waypoints refetch runways and landing fees into cached fields.
 * Profile changes refresh the header. Tapping a row opens a popup menu whose actions go to
 * FlightDirector or to the enclosing PlannerDialogFragment, and its view action reads the cached
 * runways and fees.
 */
package com.dalrenex.marvin.app.maps.plans

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.core.view.isVisible
import autodispose2.AutoDispose.autoDisposable
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.android.findParent
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.flightdirector.FlightStatusEvent
import com.dalrenex.marvin.app.maps.route.RunwayPair
import com.dalrenex.marvin.app.maps.route.RunwaysManager
import com.dalrenex.marvin.app.settings.profiles.ProfileManager
import com.dalrenex.marvin.databinding.PlanFragmentBinding
import com.dalrenex.marvin.flighthistory.ACTIVE_FLIGHT_NOTIFICATION_CHANNEL
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.model.Plan
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.notifications.Notifications
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.smartbrief.landingfees.LandingFeeDetails
import com.dalrenex.marvin.smartbrief.landingfees.SmartBriefLandingFees
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxjava3.core.Observable.merge
import io.reactivex.rxjava3.schedulers.Schedulers.io
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max

class PlanFragment : BaseFragment() {
    /**
     * Looked up through the parents on every access; it is null when no PlannerDialogFragment
     * encloses this fragment, and then dismiss does nothing and menu actions are not handled.
     */
    private val dialogFragment: PlannerDialogFragment? get() =
        findParent { it is PlannerDialogFragment } as? PlannerDialogFragment

    /**
     * Filled by the landing-fee stream and null until its first result; the view action then
     * passes a null fee.
     */
    private var landingFeesInPlan: Set<LandingFeeDetails>? = null
    /**
     * Filled by the runway stream and null until its first result; the view action then passes an
     * empty runway list.
     */
    private var runwaysInPlan: List<RunwayPair>? = null
    private var plan: Plan? = null
    private var planAdapter: PlanAdapter? = null
    /**
     * Last list position scrolled to for the active waypoint; starting at 0 means an active
     * waypoint at index 0 never triggers the first scroll.
     */
    private var lastPos = 0

    /**
     * Kept so onDestroyView can close a popup that is still open; cleared by the popup's own
     * dismiss listener.
     */
    private var menuHelper: MenuPopupHelper? = null

    private var _binding: PlanFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    @Inject internal lateinit var myAircraft: MyAircraft
    @Inject internal lateinit var profileManager: ProfileManager
    @Inject internal lateinit var flightDirector: FlightDirector
    @Inject internal lateinit var notifications: Notifications
    @Inject internal lateinit var runwaysManager: RunwaysManager
    @Inject internal lateinit var smartBriefLandingFees: SmartBriefLandingFees

    override fun inject(injector: FragmentInjector) = injector.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PlanFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.doneButton.setOnClickListener {
            dismiss()
        }
        binding.planButton.setOnClickListener {
            dismiss()
        }
        binding.activateButton.setOnClickListener {
            // The active-flight notification permission is requested before the dialog closes and
            // the plan is activated.
            notifications.requestPermissionIfNecessary(this, ACTIVE_FLIGHT_NOTIFICATION_CHANNEL)
            dismiss()
            flightDirector.activatePlan()
        }

        binding.planHeader.onActiveAircraftChanged = {
            profileManager.activeAircraftId = it.id
        }
        binding.planHeader.onActivePilotChanged = {
            profileManager.activePilotId = it.id
        }

        planAdapter = PlanAdapter(flightDirector)
        binding.planList.setAdapter(planAdapter)
        binding.planList.setOnItemClickListener { parent, itemView, position, id ->
            val wpt = parent.getAdapter().getItem(position) as Waypoint
            onItemClick(wpt, (itemView as PlanRowView).popupAnchor)
        }

        // With the debounce, only a position that stays unchanged for 500 ms updates the
        // no-location warning, which shows while the position is zero.
        myAircraft
            .currentPosition()
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(mainThread())
            .to(autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { binding.planNoLocationError.isVisible = it.isZero }

        // startWithItem makes the block run once at subscription, so the list and buttons are
        // filled before any plan or status change arrives.
        merge(flightDirector.planChanges(), flightDirector.flightStatusEvents())
            .startWithItem(Unit)
            .to(autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                plan = flightDirector.plan?.copy()
                planAdapter?.plan = plan
                binding.planHeader.update(flightDirector)
                binding.planList.invalidateViews()
                // Plan and activate buttons show only while planning, and the done button only
                // during an active flight.
                binding.planButton.isVisible = flightDirector.isPlanning
                binding.activateButton.isVisible = flightDirector.isPlanning
                binding.doneButton.isVisible = flightDirector.isFlightActive
            }

        // Runways are keyed by waypoint record ids, so a plan update with the same waypoints does
        // not refetch. switchMap drops the pending lookup when the list changes, and no plan
        // yields an empty list.
        flightDirector.plan()
            .map { it.value?.waypoints?.map { it.recordId } ?: emptyList() }
            .distinctUntilChanged()
            .switchMap { runwaysManager.runways(it) }
            .observeOn(mainThread())
            .to(autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { runwaysInPlan = it }

        // Waypoints without a code are skipped; the fee lookup runs on the io scheduler, and a
        // pending lookup is dropped when the code list changes.
        flightDirector.plan()
            .map { it.value?.waypoints?.mapNotNull { wpt -> wpt.code } ?: emptyList() }
            .distinctUntilChanged()
            .switchMapSingle { smartBriefLandingFees.landingFees(it).subscribeOn(io()) }
            .observeOn(mainThread())
            .to(autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { landingFeesInPlan = it }

        // The header is refreshed when the aircraft or pilot lists or the active ids change;
        // repeated identical combinations are filtered out.
        combineLatest(
            profileManager.aircraftProfiles(),
            profileManager.activeAircraftId(),
            profileManager.pilotProfiles(),
            profileManager.activePilotId()
        )
            .distinctUntilChanged()
            .to(autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { binding.planHeader.update(profileManager) }
    }

    override fun onResume() {
        super.onResume()

        // Both header parts are refreshed on each resume, not just when a stream emits.
        binding.planHeader.update(flightDirector)
        binding.planHeader.update(profileManager)

        // This subscription is made on every resume; AutoDispose ends a subscription started while
        // resumed at the matching pause, so subscriptions do not pile up.
        flightDirector.flightStatusEvents()
            .observeOn(mainThread())
            .to(autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { onFlightStatusEvent(it) }
    }

    override fun onDestroyView() {
        // The adapter and binding are released before super; onFlightStatusEvent returns early
        // once the adapter is null.
        planAdapter = null
        _binding = null

        menuHelper?.dismiss()
        menuHelper = null

        super.onDestroyView()
    }

    private fun onItemClick(waypoint: Waypoint, view: View) {
        // The menu is built fresh for each tap from the menu resource and anchored to the row's
        // popupAnchor view.
        val menuBuilder = MenuBuilder(requireContext())
        requireActivity().menuInflater.inflate(R.menu.plan_select_waypoint_action_menu, menuBuilder)

        val planning = flightDirector.isPlanning

        // Both activation items get the waypoint code appended to their title. They are enabled
        // only when not planning and direct-to is possible.
        menuBuilder.findItem(R.id.activate)?.let {
            it.title = "${it.title} ${waypoint.code}"
            it.isEnabled = !planning && flightDirector.isDirectToPossible
        }
        menuBuilder.findItem(R.id.directTo)?.let {
            it.title = "${it.title} ${waypoint.code}"
            it.isEnabled = !planning && flightDirector.isDirectToPossible
        }
        menuBuilder.findItem(R.id.view)?.let {
            it.title = "${it.title} ${waypoint.code}"
        }

        menuBuilder.setCallback(object : MenuBuilder.Callback {
            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
                // Returning false reports the item as not handled when no enclosing planner dialog
                // exists.
                val tabs = dialogFragment ?: return false

                when (item.itemId) {
                    R.id.activate -> {
                        flightDirector.activateWaypoint(waypoint, false)
                    }
                    R.id.directTo -> {
                        flightDirector.activateWaypoint(waypoint, true)
                    }
                    R.id.insertBefore -> {
                        // Insert positions derive from the waypoint index: for the row at index 2,
                        // insertBefore inserts at 2 and insertAfter at 3.
                        tabs.insertWaypoint(waypoint.index)
                    }
                    R.id.insertAfter -> {
                        tabs.insertWaypoint(waypoint.index + 1)
                    }
                    R.id.removeFromPlan -> {
                        tabs.removeWaypointFromPlan(waypoint)
                    }
                    R.id.view -> {
                        // Runways are matched by record id and the landing fee by code, taking the
                        // first fee with that code.
                        val wptRunways = runwaysInPlan?.filter { it.wptRecordId == waypoint.recordId }
                        val wptLandingFees = landingFeesInPlan?.firstOrNull { waypoint.code == it.code }
                        tabs.showWaypointActionFragment(
                            waypoint,
                            wptRunways ?: emptyList(),
                            null,
                            wptLandingFees
                        )
                    }
                }

                return true
            }

            override fun onMenuModeChange(menu: MenuBuilder) {}
        })

        menuHelper = MenuPopupHelper(requireContext(), menuBuilder, view).apply {
            setForceShowIcon(true)
            setGravity(Gravity.END)
            // Clearing the field here means onDestroyView only dismisses a popup that is still
            // showing.
            setOnDismissListener { menuHelper = null }
            show()
        }
    }

    private fun onFlightStatusEvent(event: FlightStatusEvent) {
        val adapter = planAdapter ?: return
        // The safe call yields null for null waypoints and true for an empty list, so either case
        // clears the adapter's event.
        adapter.flightStatusEvent = if (event.waypoints?.isNullOrEmpty() != false) {
            null
        } else {
            event
        }
        binding.planList.invalidateViews()

        // While flying, scroll the list to the active waypoint when it changes.
        if (flightDirector.isFlightActive) {
            // With no active waypoint the index is -1, which is clamped to 0.
            val activeWptIndex = flightDirector.activeWaypoint?.index ?: -1
            val pos = max(activeWptIndex, 0)
            // Scrolls only to a new position the adapter holds: active index 3, lastPos 0 and
            // count 5 select row 3 and store 3.
            if (pos != lastPos && adapter.count > pos) {
                binding.planList.setSelection(pos)
                lastPos = pos
            }
        }
    }

    private fun dismiss() {
        // Does nothing when this fragment is not inside a PlannerDialogFragment.
        dialogFragment?.dismiss()
    }
}
