package com.dalrenex.marvin.app.maps.waypoint

/**
 * Argument key; must match the key the waypoint item is stored under.
 */
private const val ARG_WAYPOINT_ITEM = "waypointItem"
