/*
 * Wires SmartBrief into dependency injection. Three fragments are registered in a map keyed by
 * their class. A MapController qualified with SmartBriefOverlay is built from the set of overlays
 * contributed under the same qualifier. The placemark overlay in that set draws from a separate
 * qualified set of placemark providers, so overlays and providers are collected independently
 * before the controller is created.
 */
package com.dalrenex.marvin.smartbrief

import android.content.Context
import androidx.fragment.app.Fragment
import com.dalrenex.dagger.FragmentKey
import com.dalrenex.marvin.map.MapController
import com.dalrenex.marvin.map.MapControllerFactory
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import com.dalrenex.marvin.map.osmdroid.overlays.MyAircraftIconOverlay
import com.dalrenex.marvin.map.placemark.PlacemarkProvider
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.smartbrief.placemark.SmartBriefPlacemarkOverlay
import com.dalrenex.marvin.smartbrief.placemark.SmartBriefWaypointPlacemarkProvider
import com.dalrenex.marvin.ui.theme.ThemeSettings
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.IntoSet
import java.io.File

@Module
abstract class SmartBriefModule {

    /**
     * Each of these binds puts the injected fragment type into the Fragment map under its own
     * class as the key.
     */
    @FragmentKey(SmartBriefFragment::class)
    @Binds
    @IntoMap
    abstract fun smartBriefFragment(fragment: SmartBriefFragment): Fragment

    @FragmentKey(SmartBriefMapFragment::class)
    @Binds
    @IntoMap
    abstract fun smartBriefMapFragment(fragment: SmartBriefMapFragment): Fragment

    @FragmentKey(SmartBriefDetailsFragment::class)
    @Binds
    @IntoMap
    abstract fun smartBriefDetailsFragment(fragment: SmartBriefDetailsFragment): Fragment

    companion object {

        /**
         * Absolute path of a smartbrief folder inside the app's private files directory; only the
         * path is built, and the folder is not created here.
         */
        @JvmName("storagePath\$smartbrief_release")
        @StoragePath
        @Provides
        @JvmStatic
        internal fun storagePath(context: Context): String =
            File(context.filesDir, "smartbrief").absolutePath

        /**
         * The overlay set is every AttachableOverlay marked SmartBriefOverlay, including the five
         * provided below, and it is handed to the factory along with the aircraft and the theme
         * settings.
         */
        @JvmName("mapsController\$smartbrief_release")
        @SmartBriefOverlay
        @Provides
        @JvmStatic
        internal fun mapsController(mapControllerFactory: MapControllerFactory,
                                    myAircraft: MyAircraft,
                                    themeSettings: ThemeSettings,
                                    @SmartBriefOverlay attachableOverlays: @JvmSuppressWildcards Set<AttachableOverlay>): MapController =
            mapControllerFactory.create(myAircraft, themeSettings, attachableOverlays, true)

        /**
         * Takes the SmartBriefOverlay PlacemarkProvider set, which here holds the waypoint
         * provider below, and is itself added to the overlay set that the controller receives.
         */
        @JvmName("bindSmartBriefPlacemarkOverlay\$smartbrief_release")
        @SmartBriefOverlay
        @Provides
        @IntoSet
        @JvmStatic
        internal fun bindSmartBriefPlacemarkOverlay(context: Context,
                                                    smartBriefSession: SmartBriefSession,
                                                    @SmartBriefOverlay placemarkProviders: @JvmSuppressWildcards Set<PlacemarkProvider>): AttachableOverlay =
            SmartBriefPlacemarkOverlay(context, smartBriefSession, placemarkProviders)

        @JvmName("bindSmartBriefWaypointPlacemarkProvider\$smartbrief_release")
        @SmartBriefOverlay
        @Provides
        @IntoSet
        @JvmStatic
        internal fun bindSmartBriefWaypointPlacemarkProvider(waypointPlacemarkProvider: SmartBriefWaypointPlacemarkProvider): PlacemarkProvider =
            waypointPlacemarkProvider

        /**
         * The composite, NOTAM range ring, active route and aircraft icon overlays are each passed
         * through unchanged into the same qualified overlay set.
         */
        @JvmName("bindCompositeOverlay\$smartbrief_release")
        @SmartBriefOverlay
        @Provides
        @IntoSet
        @JvmStatic
        internal fun bindCompositeOverlay(compositeOverlay: SmartBriefCompositeOverlay): AttachableOverlay =
            compositeOverlay

        @JvmName("bindNotamRangeRingOverlay\$smartbrief_release")
        @SmartBriefOverlay
        @Provides
        @IntoSet
        @JvmStatic
        internal fun bindNotamRangeRingOverlay(overlay: NotamRangeRingOverlay): AttachableOverlay =
            overlay

        @JvmName("bindActiveRouteOverlay\$smartbrief_release")
        @SmartBriefOverlay
        @Provides
        @IntoSet
        @JvmStatic
        internal fun bindActiveRouteOverlay(activeRouteOverlay: SmartBriefActiveRouteOverlay): AttachableOverlay =
            activeRouteOverlay

        /**
         * Adds the aircraft icon overlay; the MyAircraft instance itself also goes straight to the
         * controller factory.
         */
        @JvmName("bindMyAircraftOverlay\$smartbrief_release")
        @SmartBriefOverlay
        @Provides
        @IntoSet
        @JvmStatic
        internal fun bindMyAircraftOverlay(myAircraftIconOverlay: MyAircraftIconOverlay): AttachableOverlay =
            myAircraftIconOverlay
    }
}
