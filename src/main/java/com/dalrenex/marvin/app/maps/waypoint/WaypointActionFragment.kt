package com.dalrenex.marvin.app.maps.waypoint

/**
 * Bundle key for the waypoint's index argument.
 */
private const val ARG_WAYPOINT_INDEX = "waypointIndex"

private const val ARG_WAYPOINT_ITEM = "waypointItem"
