/*
 * Sealed base for closest-waypoint list entries, each carrying a tag.
 */
package com.dalrenex.marvin.app.maps.waypoint

sealed class ClosestWaypointItem(open val tag: String) {
}
