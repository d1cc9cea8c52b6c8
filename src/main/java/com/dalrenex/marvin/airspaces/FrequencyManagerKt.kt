/*
 * Filter lists for frequency airspaces, plus the conversion from an airspace entry to a Frequency.
 */
@file:JvmName("FrequencyManagerKt")

package com.dalrenex.marvin.airspaces

import com.dalrenex.marvin.ersadb.AirspaceEntry

internal val FREQ_TYPES = listOf("FIA", "EFREQ", "PRD")

internal val PRD_FREQ_DESCRIPTIONS = listOf("COMMON FREQUENCY ZONE", "MANDATORY BROADCAST ZONE", "FISCOM")

/**
 * Null unless both display id and frequency are present.
 */
internal fun AirspaceEntry.toFrequency() =
	if (getDisplayId() == null || getFrequency() == null)
		null
	else
		Frequency(getDisplayId()!!, getFrequency()!!)
