/*
 * Dagger module that fills two multibound sets: Set<AttachableOverlay> with the map overlays, and
 * Set<PlacemarkProvider> with placemark sources. It also binds a single TileSource under the
 * @Baked qualifier. The two sets are linked, because the provider set is injected into
 * MapsPlacemarkOverlay, which is itself one of the overlays, so a new provider shows up on the map
 * through that one overlay. Most bindings just rebind an injected instance to the interface, while
 * the range ring and bullseye overlays are built here from their dependencies.
 */
package com.dalrenex.marvin.app.maps

import android.content.Context

import com.dalrenex.marvin.app.airfields.DapGeoOverlay
import com.dalrenex.marvin.app.maps.hud.HudSettings
import com.dalrenex.marvin.app.maps.placemark.BullseyeOverlay
import com.dalrenex.marvin.app.maps.placemark.UserRangeRingOverlay
import com.dalrenex.marvin.app.maps.route.ActiveRouteOverlay
import com.dalrenex.marvin.app.maps.route.RunwaysOverlay
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointOverlay
import com.dalrenex.marvin.app.maps.waypoint.MapsPlacemarkOverlay
import com.dalrenex.marvin.app.maps.waypoint.MapsWaypointPlacemarkProvider
import com.dalrenex.marvin.app.settings.user.UserDatabase
import com.dalrenex.marvin.app.waypoints.WaypointManager
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.map.TileSource
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import com.dalrenex.marvin.map.osmdroid.overlays.MyAircraftIconOverlay
import com.dalrenex.marvin.map.osmdroid.overlays.MyAircraftTrackOverlay
import com.dalrenex.marvin.map.placemark.PlacemarkProvider
import com.dalrenex.marvin.weatherCameras.WeatherCameraPlacemarkProvider

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class MapOverlayModule {

    @IntoSet
    @Provides
    fun bindPlacemarkOverlay(context: Context, placemarkProviders: Set<@JvmSuppressWildcards PlacemarkProvider>): AttachableOverlay =
        MapsPlacemarkOverlay(context, placemarkProviders)

    @IntoSet
    @Provides
    fun bindRunwaysOverlay(runwaysOverlay: RunwaysOverlay): AttachableOverlay = runwaysOverlay

    @IntoSet
    @Provides
    fun bindDapGeoOverlay(dapGeoOverlay: DapGeoOverlay): AttachableOverlay = dapGeoOverlay

    /**
     * This overlay is built by hand, so any change to the UserRangeRingOverlay constructor must be
     * made in this call too.
     */
    @IntoSet
    @Provides
    internal fun bindRangeRingOverlay(ersaDBManager: ErsaDBManager, userDatabase: UserDatabase): AttachableOverlay =
        UserRangeRingOverlay(ersaDBManager, userDatabase)

    @IntoSet
    @Provides
    internal fun bindBullseyeOverlay(ersaDBManager: ErsaDBManager, waypointManager: WaypointManager, hudSettings: HudSettings): AttachableOverlay =
        BullseyeOverlay(ersaDBManager, waypointManager, hudSettings)

    @IntoSet
    @Provides
    fun bindClosestWaypointOverlay(waypointOverlay: ClosestWaypointOverlay): AttachableOverlay = waypointOverlay

    @IntoSet
    @Provides
    fun bindActiveRouteOverlay(activeRouteOverlay: ActiveRouteOverlay): AttachableOverlay = activeRouteOverlay

    @IntoSet
    @Provides
    fun bindMyAircraftIconOverlay(myAircraftIconOverlay: MyAircraftIconOverlay): AttachableOverlay = myAircraftIconOverlay

    @IntoSet
    @Provides
    fun bindMyAircraftTrackOverlay(myAircraftTrackOverlay: MyAircraftTrackOverlay): AttachableOverlay = myAircraftTrackOverlay

    /**
     * Each provider bound into this set reaches the map only through the MapsPlacemarkOverlay
     * built in bindPlacemarkOverlay.
     */
    @Provides
    @IntoSet
    fun bindWaypointPlacemarkProvider(waypointPlacemarkProvider: MapsWaypointPlacemarkProvider): PlacemarkProvider = waypointPlacemarkProvider

    @Provides
    @IntoSet
    fun bindWeatherCameraPlacemarkProvider(weatherCameraPlacemarkProvider: WeatherCameraPlacemarkProvider): PlacemarkProvider = weatherCameraPlacemarkProvider

    @Provides
    @Baked
    fun bakedTileSource(bakedTileSource: BakedTileSource): TileSource = bakedTileSource
}
