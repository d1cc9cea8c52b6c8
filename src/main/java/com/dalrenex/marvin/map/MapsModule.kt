/*
 * Dependency-injection providers for the maps feature. They create two tile caches in separate
 * directories (one marked NoAutoClean), a cleaner that takes the unqualified cache, drawer
 * settings on the SmallPrefs preferences, and the map controller. The controller comes from
 * whatever mapControllerFactory returns, which is currently the osmdroid factory. Each JvmName
 * fixes the JVM method name to a literal with the module suffix.
 */
package com.dalrenex.marvin.map

import android.content.Context
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.downloads.DownloadCache
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapControllerFactory
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.ui.theme.ThemeSettings
import java.util.concurrent.ExecutorService

object MapsModule {

    @JvmName("provideNoAutoCleanUrlTileCache\$maps_release")
    @JvmStatic
    @NoAutoClean
    internal fun provideNoAutoCleanUrlTileCache(context: Context) =
        UrlTileCache(context, "maptiles-persist")

    @JvmName("provideUrlTileCache\$maps_release")
    @JvmStatic
    internal fun provideUrlTileCache(context: Context) =
        UrlTileCache(context, "maptiles")

    @JvmName("provideUrlTileCacheCleaner\$maps_release")
    @JvmStatic
    internal fun provideUrlTileCacheCleaner(
        ersaDBManager: ErsaDBManager,
        ersaDBRegionManager: ErsaDBRegionManager,
        downloadCache: DownloadCache,
        urlTileCache: UrlTileCache,
        executorService: ExecutorService,
    ) = UrlTileCacheCleaner(
        ersaDBManager,
        ersaDBRegionManager,
        downloadCache,
        urlTileCache,
        executorService,
    )

    @JvmName("provideMapDrawerSettings\$maps_release")
    @JvmStatic
    internal fun provideMapDrawerSettings(@SmallPrefs prefs: KxSharedPreferences) = MapDrawerSettings(prefs)

    @JvmName("mapsController\$maps_release")
    @JvmStatic
    internal fun mapsController(
        mapControllerFactory: MapControllerFactory,
        myAircraft: MyAircraft,
        themeSettings: ThemeSettings,
        attachableOverlays: Set<@JvmSuppressWildcards AttachableOverlay>,
    ): MapController {
        // ignorePositionUpdates is false, so position updates stay enabled for this controller.
        return mapControllerFactory.create(
            myAircraft = myAircraft,
            themeSettings = themeSettings,
            attachableOverlays = attachableOverlays,
            ignorePositionUpdates = false,
        )
    }

    @JvmName("mapControllerFactory\$maps_release")
    @JvmStatic
    internal fun mapControllerFactory(
        osmDroidMapControllerFactory: OsmDroidMapControllerFactory,
    ): MapControllerFactory {
        // Returns the osmdroid factory as the MapControllerFactory type, so consumers depend only
        // on that type.
        return osmDroidMapControllerFactory
    }
}
