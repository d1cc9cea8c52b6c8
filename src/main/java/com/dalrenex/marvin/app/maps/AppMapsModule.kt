/*
 * Builds a developer-tools group of four buttons, each of which recenters the map by posting a
 * MapRecenterEvent on the Otto bus with fixed coordinates and a zoom level. The group's shouldShow
 * check limits it to screens whose fragments include a MapsFragment, and its priority of
 * Int.MAX_VALUE places it highest. Nothing is kept between calls; every call builds new tool
 * objects around the given bus.
 */
package com.dalrenex.marvin.app.maps

import com.dalrenex.marvin.R
import com.dalrenex.marvin.devtools.core.DevTool
import com.dalrenex.marvin.devtools.core.DevToolGroup
import com.dalrenex.marvin.devtools.core.SimpleDevToolGroup
import com.dalrenex.marvin.sensor.Location
import com.squareup.otto.Bus

/**
 * Holds no state; its one function needs only the bus it is given.
 */
class AppMapsModule {

    /**
     * Each action posts its event and then returns true, so a button press only sends an event and
     * changes nothing directly.
     */
    internal fun provideMapLocationsForTesting(bus: Bus): DevToolGroup {
        // Location takes latitude before longitude, which Australia's 144.931 confirms; zoom is
        // 10.0 for the first two entries, 12.0 for Australia and 11.0 for New Zealand.
        val tools = listOf(
            DevTool(
                title = { "Latin America" },
                summary = { "Move to a location in LA, for testing waypoint overlay." },
                buttonLabel = { "Go" },
                action = {
                    val location = Location(-23.095, -47.114)
                    bus.post(MapRecenterEvent(location, 10.0))
                    true
                }
            ),
            DevTool(
                title = { "USA" },
                summary = { "Move to a location in the USA, for testing waypoint overlay." },
                buttonLabel = { "Go" },
                action = {
                    val location = Location(33.36, -81.483)
                    bus.post(MapRecenterEvent(location, 10.0))
                    true
                }
            ),
            DevTool(
                title = { "Australia" },
                summary = { "Move to a location in Australia, for testing waypoint overlay." },
                buttonLabel = { "Go" },
                action = {
                    val location = Location(-37.812, 144.931)
                    bus.post(MapRecenterEvent(location, 12.0))
                    true
                }
            ),
            DevTool(
                title = { "New Zealand" },
                summary = { "Move to a location in New Zealand, for testing waypoint overlay." },
                buttonLabel = { "Go" },
                action = {
                    val location = Location(-41.176, 174.883)
                    bus.post(MapRecenterEvent(location, 11.0))
                    true
                }
            )
        )
        // Int.MAX_VALUE gives the group the highest priority; it shows only where a MapsFragment
        // is among the fragments.
        return SimpleDevToolGroup(
            title = "Set screen location and zoom level",
            summary = "Tools for testing map overlays and labels.",
            iconRes = R.drawable.ic_map,
            priority = Int.MAX_VALUE,
            shouldShow = { fragments.any { fr -> fr is MapsFragment } },
            tools = tools
        )
    }
}
