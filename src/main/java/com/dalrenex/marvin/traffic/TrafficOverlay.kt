package com.dalrenex.marvin.traffic

private const val RELATIVE_ALTITUDE_SCALING_FACTOR = 300f
private const val ICON_MIN_SCALE = 0.32f
private const val ICON_MAX_SCALE = 0.5f
private const val ICON_SELECTED_SCALE = 1f
private const val DESELECT_DELAY_MILLIS = 5 * 1_000
/**
 * Pads the number to three digits after a prefix, so "FL" and 95 give "FL095".
 */
private const val FLIGHT_LEVEL_STRING_FORMAT = "%s%03d"
