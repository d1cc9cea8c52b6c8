/*
 * Dagger bindings that serve the KML placemark provider and the KML tile renderer wherever a
 * PlacemarkProvider or a BakedTileRenderer is injected.
 */
package com.dalrenex.marvin.app.maps.kml

import com.dalrenex.marvin.app.maps.BakedTileRenderer
import com.dalrenex.marvin.map.placemark.PlacemarkProvider
import dagger.Binds
import dagger.Module

@Module
@Suppress("unused")
abstract class KmlModule {
    @Binds
    internal abstract fun placemarkProvider(provider: KmlPlacemarkProvider): PlacemarkProvider

    @Binds
    internal abstract fun tileRenderer(renderer: KmlTileRenderer): BakedTileRenderer
}
