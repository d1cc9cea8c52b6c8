package com.dalrenex.marvin.smartbrief

/**
 * A direction and optional speed at a location
 */
data class LocatedDirection(
    /**
     * Direction to render
     */
    val direction: Int,
    /**
     * Speed to render, if applicable
     */
    val speed: Int?,
    val latitude: Double,
    val longitude: Double
)
