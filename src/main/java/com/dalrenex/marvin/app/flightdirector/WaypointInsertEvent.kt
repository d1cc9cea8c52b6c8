/*
 * Plan plus insert index; isAppend when index reaches the end.
 */
package com.dalrenex.marvin.app.flightdirector

import com.dalrenex.marvin.model.Plan

class WaypointInsertEvent(val plan: Plan, val index: Int) {
    val isAppend: Boolean
        get() = index >= plan.waypoints.size
}
