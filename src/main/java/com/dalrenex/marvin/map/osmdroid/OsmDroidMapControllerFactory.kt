/*
 * Creates the osmdroid implementation of MapController, passing every argument through unchanged,
 * so code that depends only on MapControllerFactory gets an OsmDroidMapController without naming
 * it.
 */
package com.dalrenex.marvin.map.osmdroid

import com.dalrenex.marvin.map.MapController
import com.dalrenex.marvin.map.MapControllerFactory
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.ui.theme.ThemeSettings

class OsmDroidMapControllerFactory : MapControllerFactory() {
    override fun create(
        myAircraft: MyAircraft,
        themeSettings: ThemeSettings,
        attachableOverlays: Set<AttachableOverlay>,
        startTracking: Boolean,
    ): MapController =
        OsmDroidMapController(myAircraft, themeSettings, attachableOverlays, startTracking)
}
