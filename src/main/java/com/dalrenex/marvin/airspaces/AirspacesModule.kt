/*
 * Dagger module that adds the airspaces overlay and tile renderer, each as a singleton, to the
 * injected sets of AttachableOverlay and BakedTileRenderer bindings.
 */
package com.dalrenex.marvin.airspaces

import com.dalrenex.marvin.app.maps.BakedTileRenderer
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
abstract class AirspacesModule {
    @Binds
    @IntoSet
    @Singleton
    internal abstract fun overlay(airspacesOverlay: AirspacesOverlay): AttachableOverlay

    @Binds
    @IntoSet
    @Singleton
    internal abstract fun tileRenderer(airspacesTileRenderer: AirspacesTileRenderer): BakedTileRenderer
}
