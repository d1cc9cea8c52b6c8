/*
 * Holds a custom group's name and whether it is enabled.
 */
package com.dalrenex.marvin.app.maps.waypoint

data class CustomGroupEntry(
    val name: String,
    val isEnabled: Boolean
)
