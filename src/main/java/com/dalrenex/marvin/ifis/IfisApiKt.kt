/*
 * Maps a route entry to a RouteSegment; a null significant point becomes an empty string.
 */
package com.dalrenex.marvin.ifis

import com.dalrenex.marvin.planfiling.RouteDescriptionEntry

internal fun RouteDescriptionEntry.toRouteSegment() = RouteSegment(
        airway,
        significantPoint ?: "",
        speed,
        level,
        rules
)
