package com.dalrenex.marvin.app.flightdirector

import com.dalrenex.marvin.model.Waypoint
import java.util.Date

/**
 * Every field has a default, so an event may carry any subset of the flight state.
 */
data class FlightStatusEvent(
    val waypoints: List<WaypointStatus>? = null,
    val activeWaypoint: Waypoint? = null,
    val previousWaypoint: Waypoint? = null,
    val nextWaypoint: Waypoint? = null,
    val landingWayPoint: Waypoint? = null,
    val landingEta: Date? = null,
    /**
     * Enroute time in minutes
     */
    val ete: Int = 0,
    /**
     * ETA of next waypoint
     */
    val eta: Date? = null,
    /**
     * Distance to next waypoint, nm
     */
    val dtg: Float = 0.0f,
    /**
     * True course to next waypoint, degrees
     */
    val dtk: Float = 0.0f,
    /**
     * Groundspeed, knots
     */
    val groundSpeedKnots: Float = 0.0f,
    /**
     * Track, deg
     */
    val trk: Float = 0.0f,
    val ata: Date? = null,
    val atd: Date? = null,
    val isHeadingTo: Boolean = false,
    val mode: FlightDirector.Mode? = null
) {
    companion object {
        /**
         * Carries only the mode; waypoints and times stay null, ete, dtg, dtk, speed and track
         * stay zero, and isHeadingTo stays false.
         */
        @JvmStatic
        fun cancelEvent(mode: FlightDirector.Mode): FlightStatusEvent {
            return FlightStatusEvent(mode = mode)
        }
    }
}
