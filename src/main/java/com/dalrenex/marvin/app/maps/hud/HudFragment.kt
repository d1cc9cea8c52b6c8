package com.dalrenex.marvin.app.maps.hud

/**
 * Observation waypoint distance limit; the NZ limit is five times larger.
 */
private const val OBSERVATION_WPT_MAX_DISTANCE = 100.0

private const val OBSERVATION_WPT_NZ_MAX_DISTANCE = 500.0
