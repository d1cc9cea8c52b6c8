/*
 * Assembles the MapController for this module from four injected inputs: a MapControllerFactory,
 * the MyAircraft source, ThemeSettings and a set of AttachableOverlay instances. They are handed
 * to mapsController$smartbrief_release on SmartBriefModule.Companion. get() pulls all four from
 * their providers on every call and delegates to the static method, which rejects a null
 * controller. No controller is cached here, so each get() asks the Companion method again.
 */
package com.dalrenex.marvin.smartbrief;

import com.dalrenex.marvin.map.MapController;
import com.dalrenex.marvin.map.MapControllerFactory;
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.ui.theme.ThemeSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SmartBriefModule_Companion_MapsController$smartbrief_releaseFactory implements Factory<MapController> {
  private final Provider<MapControllerFactory> mapControllerFactoryProvider;

  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<ThemeSettings> themeSettingsProvider;

  // The overlays in this set are passed through untouched. Which overlays the map receives depends
  // entirely on what this provider returns, so an empty set still produces a controller call.
  private final Provider<Set<AttachableOverlay>> attachableOverlaysProvider;

  public SmartBriefModule_Companion_MapsController$smartbrief_releaseFactory(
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
    // Arguments are evaluated left to right: factory, aircraft, theme settings, then overlays. If
    // an earlier provider throws, the later providers are not called.
    return mapsController$smartbrief_release(mapControllerFactoryProvider.get(), myAircraftProvider.get(), themeSettingsProvider.get(), attachableOverlaysProvider.get());
  }

  // Builds the factory from the four providers in constructor order. Swapping two providers of the
  // same declared type would still compile, so the argument order must match the constructor.
  public static SmartBriefModule_Companion_MapsController$smartbrief_releaseFactory create(
      Provider<MapControllerFactory> mapControllerFactoryProvider,
      Provider<MyAircraft> myAircraftProvider, Provider<ThemeSettings> themeSettingsProvider,
      Provider<Set<AttachableOverlay>> attachableOverlaysProvider) {
    return new SmartBriefModule_Companion_MapsController$smartbrief_releaseFactory(mapControllerFactoryProvider, myAircraftProvider, themeSettingsProvider, attachableOverlaysProvider);
  }

  public static MapController mapsController$smartbrief_release(
      MapControllerFactory mapControllerFactory, MyAircraft myAircraft,
      ThemeSettings themeSettings, Set<AttachableOverlay> attachableOverlays) {
    // checkNotNullFromProvides throws NullPointerException if the Companion method returns null,
    // so callers always get a non-null MapController.
    return Preconditions.checkNotNullFromProvides(SmartBriefModule.Companion.mapsController$smartbrief_release(mapControllerFactory, myAircraft, themeSettings, attachableOverlays));
  }
}
