/*
 * Supplies a PlacemarkProvider backed by a WeatherCameraPlacemarkProvider. get() fetches the
 * camera provider, hands it to MapOverlayModule.bindWeatherCameraPlacemarkProvider and returns the
 * module's result under the general PlacemarkProvider type. It follows the same shape as the
 * waypoint factory beside it, differing only in the source type and the module method it calls.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.map.placemark.PlacemarkProvider;
import com.dalrenex.marvin.weatherCameras.WeatherCameraPlacemarkProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapOverlayModule_BindWeatherCameraPlacemarkProviderFactory implements Factory<PlacemarkProvider> {
  private final MapOverlayModule module;

  private final Provider<WeatherCameraPlacemarkProvider> weatherCameraPlacemarkProvider;

  public MapOverlayModule_BindWeatherCameraPlacemarkProviderFactory(
      MapOverlayModule module,
      Provider<WeatherCameraPlacemarkProvider> weatherCameraPlacemarkProvider) {
    this.module = module;
    this.weatherCameraPlacemarkProvider = weatherCameraPlacemarkProvider;
  }

  @Override
  public PlacemarkProvider get() {
    // Each call queries weatherCameraPlacemarkProvider again; reuse of one instance depends on
    // that provider, not on this factory.
    return bindWeatherCameraPlacemarkProvider(module, weatherCameraPlacemarkProvider.get());
  }

  public static MapOverlayModule_BindWeatherCameraPlacemarkProviderFactory create(
      MapOverlayModule module,
      Provider<WeatherCameraPlacemarkProvider> weatherCameraPlacemarkProvider) {
    return new MapOverlayModule_BindWeatherCameraPlacemarkProviderFactory(module, weatherCameraPlacemarkProvider);
  }

  public static PlacemarkProvider bindWeatherCameraPlacemarkProvider(MapOverlayModule instance,
      WeatherCameraPlacemarkProvider provider) {
    return Preconditions.checkNotNullFromProvides(instance.bindWeatherCameraPlacemarkProvider(provider));
  }
}
