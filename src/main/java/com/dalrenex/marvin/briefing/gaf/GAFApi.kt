package com.dalrenex.marvin.briefing.gaf

/**
 * Drops the area keys and joins every area's list; an empty map gives an empty list.
 */
val Map<String, List<GafEntry>>.gafEntries: List<GafEntry> get() = values.flatten()
