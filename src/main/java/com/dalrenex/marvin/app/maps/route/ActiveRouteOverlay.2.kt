package com.dalrenex.marvin.app.maps.route

/**
 * Spacing, in nautical miles, between markers drawn along each route leg.
 */
private const val LEG_SEGMENT_MARKER_INTERVAL_NM = 10
