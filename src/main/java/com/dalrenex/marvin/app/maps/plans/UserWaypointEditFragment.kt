package com.dalrenex.marvin.app.maps.plans

/**
 * Changing a key string stops finding values stored under the old one.
 */
private const val KEY_ID = "id"
private const val KEY_LAT = "lat"
private const val KEY_LON = "lon"
private const val KEY_INDEX = "index"
private const val MODE_PLAN = 1
private const val MODE_MAP = 2
private const val MODE_LIST = 3
