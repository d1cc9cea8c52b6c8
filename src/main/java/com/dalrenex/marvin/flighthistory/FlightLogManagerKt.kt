/*
 * Names the recorder directory, its live log file and the key of the preference that switches
 * flight history on and off.
 */
package com.dalrenex.marvin.flighthistory

internal const val MARVIN_FLIGHT_RECORDER_DIR = "com.dalrenex.marvin.flight_recorder"

@Suppress("MemberVisibilityCanBePrivate")
internal const val MARVIN_FLIGHT_RECORDER_FILE = "marvin_balck_box"

internal const val PREF_FLIGHT_HISTORY_ENABLED_KEY = "flightLogHistory.enabled"
