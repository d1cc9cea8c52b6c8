/*
 * Defines the z-order values that overlays report through preferredZOrder, which
 * AttachableOverlay.compareTo compares in ascending order. The constants are not listed in numeric
 * order: CLOSEST_WAYPOINT_OVERLAY (0) sorts first and MY_AIRCRAFT_ICON (100) sorts last.
 */
package com.dalrenex.marvin.map.osmdroid.overlays

import androidx.annotation.IntDef

object AttachableOverlayZOrderConstants {

    /**
     * Lint rejects any preferredZOrder value outside this set; with SOURCE retention there is no
     * runtime check.
     */
    @IntDef(
        SMARTBRIEF_COMPOSITE_OVERLAY, VELOCITY_WEATHER_OVERLAY, CLOSEST_WAYPOINT_OVERLAY, PLACEMARK_OVERLAY, TRAFFIC_OVERLAY, RANGE_RING_OVERLAY, BULLSEYE_OVERLAY, DAP_GEO_OVERLAY, MY_AIRCRAFT_TRACK_OVERLAY, AIRSPACES_OVERLAY, RUNWAYS_OVERLAY, ACTIVE_ROUTE_OVERLAY, RULER, MY_AIRCRAFT_ICON
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class AttachableOverlayZOrder

    const val SMARTBRIEF_COMPOSITE_OVERLAY = 10
    const val VELOCITY_WEATHER_OVERLAY = 5
    const val CLOSEST_WAYPOINT_OVERLAY = 0
    const val PLACEMARK_OVERLAY = 20
    const val TRAFFIC_OVERLAY = 18
    const val RANGE_RING_OVERLAY = 14
    const val BULLSEYE_OVERLAY = 16
    const val DAP_GEO_OVERLAY = 12
    const val MY_AIRCRAFT_TRACK_OVERLAY = 30
    const val AIRSPACES_OVERLAY = 40
    const val RUNWAYS_OVERLAY = 60
    const val ACTIVE_ROUTE_OVERLAY = 50
    const val RULER = 70
    const val MY_AIRCRAFT_ICON = 100
}
