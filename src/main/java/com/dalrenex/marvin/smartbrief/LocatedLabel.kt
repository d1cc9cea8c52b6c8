package com.dalrenex.marvin.smartbrief

/**
 * Simple textual data with a location
 */
data class LocatedLabel(
    val text: String,
    val latitude: Double,
    val longitude: Double
)
