package com.dalrenex.marvin.app.flightdirector

import java.util.Date

/**
 * Status of one waypoint; ids and code may be null, and eti is in minutes like ete.
 */
data class WaypointStatus(val id: String?,
        val waypointId: String?,
        val code: String?,
        val groundSpeed: Float,
        val distance: Float,
        /**
         * Enroute time in minutes
         */
        val eti: Int,
        /**
         * The time of arrival, estimated
         */
        val eta: Date?,
        /**
         * The current track to this waypoint, in degrees
         */
        val track: Float,
        val ata: Date?,
        val atd: Date?)
