/*
 * Supplies a PlacemarkProvider by passing a MapsWaypointPlacemarkProvider from its provider into
 * MapOverlayModule.bindWaypointPlacemarkProvider, so waypoint placemarks can be requested under
 * the general PlacemarkProvider type. get() performs the lookup and the module call each time. The
 * static helper performs only the module call and the null check.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.app.maps.waypoint.MapsWaypointPlacemarkProvider;
import com.dalrenex.marvin.map.placemark.PlacemarkProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapOverlayModule_BindWaypointPlacemarkProviderFactory implements Factory<PlacemarkProvider> {
  private final MapOverlayModule module;

  private final Provider<MapsWaypointPlacemarkProvider> waypointPlacemarkProvider;

  public MapOverlayModule_BindWaypointPlacemarkProviderFactory(
      MapOverlayModule module, Provider<MapsWaypointPlacemarkProvider> waypointPlacemarkProvider) {
    this.module = module;
    this.waypointPlacemarkProvider = waypointPlacemarkProvider;
  }

  @Override
  public PlacemarkProvider get() {
    return bindWaypointPlacemarkProvider(module, waypointPlacemarkProvider.get());
  }

  public static MapOverlayModule_BindWaypointPlacemarkProviderFactory create(
      MapOverlayModule module, Provider<MapsWaypointPlacemarkProvider> waypointPlacemarkProvider) {
    return new MapOverlayModule_BindWaypointPlacemarkProviderFactory(module, waypointPlacemarkProvider);
  }

  public static PlacemarkProvider bindWaypointPlacemarkProvider(MapOverlayModule instance,
      MapsWaypointPlacemarkProvider provider) {
    // Throws a NullPointerException if the module returns null, so the PlacemarkProvider returned
    // here is never null.
    return Preconditions.checkNotNullFromProvides(instance.bindWaypointPlacemarkProvider(provider));
  }
}
