/*
 * Dagger factory for MapController. It takes a MapControllerFactory, the MyAircraft, theme
 * settings and a set of attachable overlays from four providers and passes them to
 * MapsModule.mapsController$maps_release.
 */
package com.dalrenex.marvin.map;

import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.ui.theme.ThemeSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class MapsModule_MapsController$maps_releaseFactory implements Factory<MapController> {
  private final Provider<MapControllerFactory> mapControllerFactoryProvider;

  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<ThemeSettings> themeSettingsProvider;

  private final Provider<Set<AttachableOverlay>> attachableOverlaysProvider;

  public MapsModule_MapsController$maps_releaseFactory(
      Provider<MapControllerFactory> mapControllerFactoryProvider,
      Provider<MyAircraft> myAircraftProvider, Provider<ThemeSettings> themeSettingsProvider,
      Provider<Set<AttachableOverlay>> attachableOverlaysProvider) {
    this.mapControllerFactoryProvider = mapControllerFactoryProvider;
    this.myAircraftProvider = myAircraftProvider;
    this.themeSettingsProvider = themeSettingsProvider;
    this.attachableOverlaysProvider = attachableOverlaysProvider;
  }

  @Override
  public MapController get() {
    // All four providers are queried on each call, in constructor order, and nothing is cached.
    // Each get() calls the module method again.
    return mapsController$maps_release(mapControllerFactoryProvider.get(), myAircraftProvider.get(), themeSettingsProvider.get(), attachableOverlaysProvider.get());
  }

  public static MapsModule_MapsController$maps_releaseFactory create(
      Provider<MapControllerFactory> mapControllerFactoryProvider,
      Provider<MyAircraft> myAircraftProvider, Provider<ThemeSettings> themeSettingsProvider,
      Provider<Set<AttachableOverlay>> attachableOverlaysProvider) {
    // create only wraps the providers; none is queried until get() runs.
    return new MapsModule_MapsController$maps_releaseFactory(mapControllerFactoryProvider, myAircraftProvider, themeSettingsProvider, attachableOverlaysProvider);
  }

  public static MapController mapsController$maps_release(
      MapControllerFactory mapControllerFactory, MyAircraft myAircraft,
      ThemeSettings themeSettings, Set<AttachableOverlay> attachableOverlays) {
    // A null from the module method is rejected with a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(MapsModule.mapsController$maps_release(mapControllerFactory, myAircraft, themeSettings, attachableOverlays));
  }
}
