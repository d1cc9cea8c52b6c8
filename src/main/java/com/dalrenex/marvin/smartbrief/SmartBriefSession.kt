package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.ersadb.AirspaceType

/**
 * Default altitude bounds; the minimum must stay below the maximum.
 */
private const val DEFAULT_ALTITUDE_MIN = 1000
private const val DEFAULT_ALTITUDE_MAX = 15000

/**
 * Only ARFOR airspace is listed here.
 */
private val NOTAM_AIRSPACE_TYPES = listOf(AirspaceType.ARFOR)
