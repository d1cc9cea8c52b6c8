/*
 * Shows a plan's waypoints as PlanRowView rows and gives each row a numeric status from the latest
 * flight status event and the flight director's direct-to state. Setting plan copies its waypoints
 * into a private list. Setting plan or flightStatusEvent refreshes the list only when the new
 * value differs from the old one. getView reuses the recycled view when it is already a
 * PlanRowView.
 */
package com.dalrenex.marvin.app.maps.plans

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.flightdirector.FlightStatusEvent
import com.dalrenex.marvin.model.Plan
import com.dalrenex.marvin.model.Waypoint
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PlanAdapter(
    private val flightDirector: FlightDirector
) : BaseAdapter() {

    /**
     * Copy of the current plan's waypoints, read by getCount and getItem; a change inside the same
     * Plan shows only after plan is set to an unequal value.
     */
    private val waypoints = mutableListOf<Waypoint>()

    var plan: Plan? by object : ObservableProperty<Plan?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: Plan?, newValue: Plan?) {
            if (oldValue != newValue) {
                waypoints.clear()
                if (newValue != null) {
                    waypoints.addAll(newValue.waypoints)
                }
                notifyDataSetChanged()
            }
        }
    }

    var flightStatusEvent: FlightStatusEvent? by object : ObservableProperty<FlightStatusEvent?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: FlightStatusEvent?, newValue: FlightStatusEvent?) {
            if (oldValue != newValue) {
                notifyDataSetChanged()
            }
        }
    }

    override fun getCount(): Int {
        return waypoints.size
    }

    override fun getItem(i: Int): Waypoint {
        return waypoints[i]
    }

    /**
     * Ids are row positions, so an id does not stay with a waypoint when the list changes.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(i: Int, convertView: View?, viewGroup: ViewGroup): View {

        val waypoint = getItem(i)

        val v = if (convertView is PlanRowView) {
            convertView
        } else {
            PlanRowView(viewGroup.context)
        }

        val activeWp = flightStatusEvent?.activeWaypoint
        // Falls back to -1 when there is no event or no active waypoint; with an event present,
        // every row then gets status 4.
        val activeWpIndex = activeWp?.index ?: -1

        // The when cases are checked in order. With active index 0, row 0 gets 5 before the active
        // case is reached. With active index 3 and no direct-to, row 2 gets 1, rows 0 and 1 get 3,
        // and later rows get 4.
        val status = if (flightStatusEvent != null) {
            when {
                activeWpIndex == 0 && i == 0 -> 5 // Currently flying to the start of the plan.
                flightDirector.directFrom != null && activeWpIndex == i && flightDirector.directToIndex == i -> 5 // Direct to from current location to waypoint.
                activeWpIndex == i -> 2 // Active waypoint.
                activeWpIndex - 1 == i && (flightDirector.directFrom == null || flightDirector.directToIndex != activeWpIndex) -> 1 // Leg from previous waypoint to active waypoint.
                i < activeWpIndex -> 3 // Waypoints already passed.
                i > activeWpIndex -> 4 // Upcoming waypoints.
                else -> 0
            }
        } else {
            0
        }

        v.setWaypoint(waypoint, plan, flightStatusEvent, status, i, flightDirector.isPlanning)

        return v
    }
}
