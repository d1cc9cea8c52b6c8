/*
 * Shows the action buttons for one WaypointItem taken from the fragment arguments and carries each
 * action out through the injected flight director, waypoint manager, user waypoints, range rings
 * and event bus. onViewCreated fills the showcase, wires each button to a private handler and sets
 * visibility from the entry's type and id. Two subscriptions tied to the view lifecycle also run
 * there: one reveals the documents button after a background resource lookup, and one keeps the
 * bullseye label in step with the bullseye id stream. Most handlers close the hosting stack dialog
 * when they finish, while rangeRing pushes a further child into it instead. delete is public so
 * the hosting dialog can call it from its title action button.
 */
package com.dalrenex.marvin.app.maps.waypoint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.android.findParent
import com.dalrenex.android.show
import com.dalrenex.core.withArguments
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.StackDialogFragment
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.maps.MapRecenterEvent
import com.dalrenex.marvin.app.maps.plans.UserWaypointEditFragment
import com.dalrenex.marvin.app.maps.route.RunwayPair
import com.dalrenex.marvin.app.resources.ResourceDbManager
import com.dalrenex.marvin.app.settings.waypoints.RangeRings
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints
import com.dalrenex.marvin.app.waypoints.WaypointManager
import com.dalrenex.marvin.briefing.BriefingActivity
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.WaypointActionFragmentBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.sensor.Location3D
import com.dalrenex.marvin.smartbrief.landingfees.LandingFeeDetails
import com.dalrenex.marvin.smartbrief.observations.NaipsObservation
import com.squareup.otto.Bus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private const val ARG_WAYPOINT_INDEX = "waypointIndex"

/**
 * Argument key under which create and rangeRing store the WaypointItem.
 */
private const val ARG_WAYPOINT_ITEM = "waypointItem"

/**
 * Actions on one waypoint, shown in a stack dialog below the waypoint's showcase: add to plan,
 * direct to, briefing, airfield documents, edit (user waypoints), range ring, bullseye and
 * recentre. User waypoints can also be deleted through [delete].
 */
class WaypointActionFragment : BaseFragment() {

    @Inject internal lateinit var flightDirector: FlightDirector
    @Inject internal lateinit var ersaDBManager: ErsaDBManager
    @Inject internal lateinit var resourceDbManager: ResourceDbManager
    @Inject internal lateinit var waypointManager: WaypointManager
    @Inject internal lateinit var userWaypoints: UserWaypoints
    @Inject internal lateinit var rangeRings: RangeRings
    @Inject internal lateinit var bus: Bus
    @Inject internal lateinit var dialogs: Dialogs

    /**
     * Comes from the argument written under ARG_WAYPOINT_ITEM, which create always sets.
     */
    private val item: WaypointItem by WaypointItemArgumentDelegate(key = ARG_WAYPOINT_ITEM)

    /**
     * Non-null only between onCreateView and onDestroyView, so binding throws outside that window
     * and click handlers and subscriptions must only touch it while the view exists.
     */
    private var _binding: WaypointActionFragmentBinding? = null

    private val binding get() = _binding!!

    /**
     * The stack dialog this fragment is shown in; null if it was added some other way.
     */
    private val dialogFragment
        get() = findParent { it is StackDialogFragment } as? StackDialogFragment

    private val entry: WaypointEntry get() = item.entry

    /**
     * The waypoint's code, shown as the dialog title.
     */
    val title: String
        get() = entry.code

    /**
     * Only user waypoints can be deleted.
     */
    val showDeleteButton: Boolean
        get() = isUserWaypoint

    /**
     * Requires an id as well as the USR type, because edit and delete both work on the waypoint
     * through its id.
     */
    private val isUserWaypoint: Boolean
        get() = entry.type == WaypointEntry.Type.USR && entry.id != null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached here; the fragment manager attaches the returned root.
        _binding = WaypointActionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The buttons below carry the actions, so the showcase shows only the details.
        binding.showcaseView.showActions = false
        binding.showcaseView.item = item

        binding.addToPlan.setOnClickListener { addToPlan() }
        binding.directTo.setOnClickListener { directTo() }
        binding.briefing.setOnClickListener { briefing() }
        binding.documents.setOnClickListener { documents() }
        binding.edit.setOnClickListener { edit() }
        binding.rangeRing.setOnClickListener { rangeRing() }
        binding.bullseye.setOnClickListener { toggleBullseye() }
        binding.recentre.setOnClickListener { recentre() }

        // Briefing is offered only for airports, matching BriefingActivity.startForAirfield.
        binding.briefing.isVisible = entry.type == WaypointEntry.Type.APT
        binding.edit.isVisible = isUserWaypoint
        // The bullseye is kept by waypoint id.
        binding.bullseye.isVisible = entry.id != null
        // Enabled when not flying direct, or when a new direct-to is possible. For example,
        // isFlightDirect true with isDirectToPossible false disables the button. When the button
        // is enabled but direct-to is not possible, directTo shows the no-location alert.
        binding.directTo.isEnabled = !flightDirector.isFlightDirect || flightDirector.isDirectToPossible

        // Whether the airfield has documents is read from the resource databases off the main
        // thread.
        binding.documents.isVisible = false
        // For non-airports the callable returns false without reading the databases. AutoDispose
        // ends the subscription with the view lifecycle, so results arriving after the view is
        // destroyed are dropped. A failed lookup leaves the button hidden and is only logged.
        Single.fromCallable { entry.type == WaypointEntry.Type.APT && resourceDbManager.doesAirportHaveResources(entry) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe({ hasDocuments -> binding.documents.isVisible = hasDocuments }, { log.warn("Airfield resource lookup failed", it) })

        // An empty id means no bullseye is set, and the isNotEmpty check stops that from matching
        // this entry. distinctUntilChanged relabels the button only when the state flips.
        waypointManager.bullseyeWaypointId()
            .map { it.isNotEmpty() && it == entry.id }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { isBullseye ->
                binding.bullseye.setText(if (isBullseye) R.string.unset_as_bullseye else R.string.set_as_bullseye)
            }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun addToPlan() {
        flightDirector.addWaypointToPlan(entry, -1)
        // dialogFragment is null when there is no hosting stack dialog, and then nothing is
        // dismissed.
        dialogFragment?.dismiss()
    }

    /**
     * The dialog closes only when direct-to succeeds; without a position an alert explains why.
     */
    private fun directTo() {
        if (flightDirector.isDirectToPossible) {
            flightDirector.setDirectTo(entry)
            dialogFragment?.dismiss()
        } else {
            dialogs.newBuilder(requireContext(), viewLifecycleOwner)
                .setTitle(R.string.error_no_location_title)
                .setMessage(R.string.error_no_location)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    private fun briefing() {
        BriefingActivity.startForAirfield(requireContext(), entry.code, entry.recordId, entry.id, true)
        dialogFragment?.dismiss()
    }

    /**
     * The maps screen opens the airfield's documents.
     */
    private fun documents() {
        bus.post(DoubleTapAirfieldEvent(entry.code, entry.originDbRegion, entry.recordId))
        dialogFragment?.dismiss()
    }

    private fun edit() {
        // The editor goes on the dialog's parent manager when there is one, so it is not a child
        // of the dialog being dismissed on the next line.
        val id = entry.id ?: return
        UserWaypointEditFragment.create(id).show(dialogFragment?.parentFragmentManager ?: parentFragmentManager)
        dialogFragment?.dismiss()
    }

    private fun rangeRing() {
        // The dialog stays open with range ring settings for the same item on top; without a
        // hosting dialog the click does nothing.
        dialogFragment?.pushChild(RangeRingSettingsFragment().withArguments(ARG_WAYPOINT_ITEM to item))
    }

    /**
     * Makes this waypoint the bullseye, or clears the bullseye if it already is.
     */
    private fun toggleBullseye() {
        val id = entry.id ?: return
        // An empty string clears the bullseye, matching the isNotEmpty check in onViewCreated. The
        // button label changes through that subscription, not here.
        waypointManager.bullseyeWaypointId = if (waypointManager.bullseyeWaypointId == id) "" else id
    }

    private fun recentre() {
        bus.post(MapRecenterEvent(entry.location))
        dialogFragment?.dismiss()
    }

    /**
     * Asks before deleting a user waypoint, then removes it with its range ring, clears it as the
     * bullseye and closes the dialog.
     */
    fun delete() {
        // The id is taken first so the confirm lambda can use it as non-null; isUserWaypoint then
        // adds the type check.
        val id = entry.id ?: return
        if (!isUserWaypoint) return
        dialogs.newBuilder(requireContext(), viewLifecycleOwner)
            .setTitle(R.string.delete_user_waypoint)
            .setMessage(getString(R.string.delete_user_waypoint_detail, entry.code))
            .setPositiveButton(R.string.ok) { _, _ ->
                userWaypoints.deleteUserWaypoints(id)
                // The ring delete runs on the io scheduler and is not tied to any lifecycle, so it
                // can finish after the dialog has closed; failures are only logged.
                rangeRings.deleteRingForWaypointIds(id)
                    .subscribeOn(Schedulers.io())
                    .subscribe({}, { log.warn("Failed to delete range ring of {}", id, it) })
                // The bullseye is cleared only if it pointed at the deleted waypoint.
                if (waypointManager.bullseyeWaypointId == id) {
                    waypointManager.bullseyeWaypointId = ""
                }
                dialogFragment?.dismiss()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    companion object {
        private val log: Logger = LoggerFactory.getLogger(WaypointActionFragment::class.simpleName!!)

        /**
         * The item goes into the arguments so the delegate behind item can read it back when the
         * fragment is recreated.
         */
        fun create(item: WaypointItem): WaypointActionFragment =
            WaypointActionFragment().withArguments(ARG_WAYPOINT_ITEM to item)

        /**
         * For a waypoint of a plan, seen from [myPosition].
         */
        fun create(
            myPosition: Location3D,
            waypoint: Waypoint,
            showMgrs: Boolean,
            usableRunways: List<RunwayPair>,
            observation: NaipsObservation?,
            landingFeeDetails: LandingFeeDetails?,
        ): WaypointActionFragment = create(
            WaypointItem(
                currentLocation = myPosition,
                entry = WaypointEntry.fromWaypoint(waypoint),
                showMgrsUtm = showMgrs,
                runwayPairs = usableRunways,
                metar = observation,
                landingFees = landingFeeDetails,
            )
        )
    }
}
