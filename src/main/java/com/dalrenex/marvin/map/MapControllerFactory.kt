/*
 * Declares how a MapController is built from the aircraft, theme settings, overlays and the
 * position-update flag, and subclasses choose the concrete map implementation.
 */
package com.dalrenex.marvin.map

import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.ui.theme.ThemeSettings

abstract class MapControllerFactory {
    abstract fun create(
        myAircraft: MyAircraft,
        themeSettings: ThemeSettings,
        attachableOverlays: Set<AttachableOverlay>,
        ignorePositionUpdates: Boolean
    ): MapController
}
