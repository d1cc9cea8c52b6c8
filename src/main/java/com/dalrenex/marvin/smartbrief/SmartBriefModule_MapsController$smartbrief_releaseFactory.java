/*
 * Supplies a MapController by fetching a MapControllerFactory, a MyAircraft, ThemeSettings and a
 * set of AttachableOverlay objects from their Providers, then passing them to SmartBriefModule's
 * mapsController method. get() asks every Provider again on each call and keeps nothing, so
 * whether instances are shared depends on how those Providers are scoped. The static method lets
 * callers skip the Providers and pass the values directly. Either path refuses a null result from
 * the module method.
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

public final class SmartBriefModule_MapsController$smartbrief_releaseFactory implements Factory<MapController> {
  private final Provider<MapControllerFactory> mapControllerFactoryProvider;

  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<ThemeSettings> themeSettingsProvider;

  private final Provider<Set<AttachableOverlay>> attachableOverlaysProvider;

  public SmartBriefModule_MapsController$smartbrief_releaseFactory(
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
    // The Providers are asked in the module method's parameter order. If one of them throws, the
    // Providers after it are never called.
    return mapsController$smartbrief_release(mapControllerFactoryProvider.get(), myAircraftProvider.get(), themeSettingsProvider.get(), attachableOverlaysProvider.get());
  }

  public static SmartBriefModule_MapsController$smartbrief_releaseFactory create(
      Provider<MapControllerFactory> mapControllerFactoryProvider,
      Provider<MyAircraft> myAircraftProvider, Provider<ThemeSettings> themeSettingsProvider,
      Provider<Set<AttachableOverlay>> attachableOverlaysProvider) {
    return new SmartBriefModule_MapsController$smartbrief_releaseFactory(mapControllerFactoryProvider, myAircraftProvider, themeSettingsProvider, attachableOverlaysProvider);
  }

  public static MapController mapsController$smartbrief_release(
      MapControllerFactory mapControllerFactory, MyAircraft myAircraft, ThemeSettings themeSettings,
      Set<AttachableOverlay> attachableOverlays) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null.
    // This makes a null controller fail here, at creation, rather than later where it is used.
    return Preconditions.checkNotNullFromProvides(SmartBriefModule.mapsController$smartbrief_release(mapControllerFactory, myAircraft, themeSettings, attachableOverlays));
  }
}
