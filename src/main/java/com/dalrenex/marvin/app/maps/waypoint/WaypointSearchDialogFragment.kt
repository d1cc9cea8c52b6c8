/*
 * Hosts a waypoint search in a stack dialog and decides what happens when a result is picked:
 * either insert it into the flight plan at a given index or push a WaypointActionFragment for it.
 * The arguments set in create carry a query position, which is forwarded to the root search
 * fragment, and the insert index. updateTitle switches the title bar between search mode and the
 * title and delete button of the action fragment. The file also adds an Observable extension that
 * turns positions into rounded, optional locations.
 */
package com.dalrenex.marvin.app.maps.waypoint

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.dalrenex.android.doubleArgument
import com.dalrenex.android.intArgument
import com.dalrenex.android.show
import com.dalrenex.core.DialogLayout
import com.dalrenex.core.withArguments
import com.dalrenex.core.withNoTitle
import com.dalrenex.java.roundTo
import com.dalrenex.marvin.R
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.Toasts
import com.dalrenex.marvin.app.StackDialogFragment
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.maps.plans.UserWaypointEditFragment
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.rx.NONE
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.sensor.Location3D
import com.dalrenex.marvin.sensor.Position
import io.reactivex.rxjava3.core.Observable

class WaypointSearchDialogFragment : StackDialogFragment() {

    /**
     * A negative value, including the default -1 from create, means there is no insert position,
     * so a picked waypoint opens the action dialog instead.
     */
    private val insertIndex: Int by intArgument("insertIndex")
    /**
     * Both coordinates are 0.0 when create was given no position.
     */
    private val queryLatitude: Double by doubleArgument("queryLatitude")
    private val queryLongitude: Double by doubleArgument("queryLongitude")

    internal lateinit var ersaDbManager: ErsaDBManager
    internal lateinit var flightDirector: FlightDirector
    internal lateinit var toasts: Toasts
    internal lateinit var userWaypoints: UserWaypoints

    override val layout: DialogLayout
        get() = DialogLayout.FIXED_SIZE_WIDE

    /**
     * Only the query position reaches the search fragment; insertIndex stays here and is used in
     * onWaypointClick.
     */
    override fun createRootFragment(): WaypointSearchFragment = WaypointSearchFragment().withArguments(
            "queryLatitude" to queryLatitude,
            "queryLongitude" to queryLongitude)

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        // The keyboard is forced up only on first creation, not when the dialog is restored from
        // saved state.
        if (savedInstanceState == null) {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    override fun updateTitle() {
        // Copying the child into a local lets the type check smart-cast it to
        // WaypointActionFragment.
        val child = child
        if (child is WaypointActionFragment) {
            title = child.title
            actionButtonResource = if (child.showDeleteButton) R.drawable.ic_delete else null
            // The lambda captures the action fragment that was current at this update, so delete
            // acts on that waypoint.
            onActionButtonClick = { child.delete() }
            backButtonResource = R.drawable.ic_arrow_back
        } else {
            title = getString(CoreR.string.search)
            actionButtonResource = null
            onActionButtonClick = null
            backButtonResource = CoreR.drawable.ic_close
        }
    }

    /**
     * If an [insertIndex] was provided creates a route entry from the selected [item] and adds
     * it to the current plan at the index. Otherwise presents an action dialog for the item.
     */
    internal fun onWaypointClick(item: WaypointItem) {
        // An entry with recordId -1 is looked up by id in the user waypoints; any other record id
        // is re-read from the user-selected database. Either lookup can give null.
        val entry = if (item.entry.recordId == -1L) {
            item.entry.id?.let { id -> userWaypoints.getUserWaypoint(id) }?.let { waypoint ->
                WaypointEntry.fromWaypoint(waypoint)
            }
        } else {
            // This read blocks the calling thread. If the database is not open, the click is
            // ignored and the dialog stays open.
            val ersaDb = ersaDbManager.getUserSelectedDatabaseBlocking()
            if (!ersaDb.isOpen) return

            ersaDb.getWaypoint(item.entry.recordId)
        }

        when {
            // A failed lookup shows a generic error toast and closes the whole dialog.
            entry == null -> {
                toasts.showToast(CoreR.string.error_message_default)
                dismissAllowingStateLoss()
            }
            insertIndex >= 0 -> {
                // The freshly read entry is inserted. If addWaypointToPlan throws
                // IndexOutOfBoundsException for this index, the click falls back to the action
                // dialog rather than failing.
                try {
                    flightDirector.addWaypointToPlan(entry, insertIndex)
                    dismissAllowingStateLoss()
                } catch (e: IndexOutOfBoundsException) {
                    showWaypointDialog(item)
                }
            }
            else -> showWaypointDialog(item)
        }
    }

    private fun showWaypointDialog(item: WaypointItem) {
        // entries without an id open the editor for a new user waypoint at their location
        if (item.entry.id != null) {
            // The action fragment gets the original item, not the re-read entry.
            pushChild(WaypointActionFragment.create(item))
        } else {
            // The editor goes on the parent manager because this dialog is dismissed right after.
            UserWaypointEditFragment.create(item.entry.location).show(parentFragmentManager)
            dismissAllowingStateLoss()
        }
    }

    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }

    companion object {

        /**
         * A null ll is stored as latitude 0.0 and longitude 0.0.
         */
        fun create(ll: LatLong? = null, insertIndex: Int = -1): WaypointSearchDialogFragment =
                WaypointSearchDialogFragment().withNoTitle().withArguments(
                        "queryLatitude" to (ll?.latitude ?: 0.0),
                        "queryLongitude" to (ll?.longitude ?: 0.0),
                        "insertIndex" to insertIndex)
    }
}

private const val ARG_QUERY_LATITUDE = "queryLatitude"
private const val ARG_QUERY_LONGITUDE = "queryLongitude"
private const val ARG_INSERT_INDEX = "insertIndex"

/**
 * Maps each position to a location with its coordinates rounded to [precision],
 * or to [NONE] when the position is zero.
 */
fun Observable<Position>.toApproximateLocation(precision: Int): Observable<Optional<Location3D>> =
    map { position: Position ->
        if (position.isNonZero) {
            // Latitude and longitude are each rounded with roundTo using the same precision.
            val latitude = roundTo(position.latitude, precision)
            val longitude = roundTo(position.longitude, precision)
            // Altitude is always set to 0.0; only the rounded coordinates carry over from the
            // position.
            Location3D(latitude, longitude, 0.0).toOptional()
        } else {
            NONE
        }
    }
