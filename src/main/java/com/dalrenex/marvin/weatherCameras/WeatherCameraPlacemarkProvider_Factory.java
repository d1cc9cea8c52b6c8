/*
 * Creates WeatherCameraPlacemarkProvider instances for injection, each wrapping the
 * WeatherCameraManager taken from a single provider. get asks that provider on every call and
 * hands the result to newInstance, which calls the constructor. create builds the factory from the
 * provider.
 */
package com.dalrenex.marvin.weatherCameras;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherCameraPlacemarkProvider_Factory implements Factory<WeatherCameraPlacemarkProvider> {
  private final Provider<WeatherCameraManager> weatherCameraManagerProvider;

  public WeatherCameraPlacemarkProvider_Factory(
      Provider<WeatherCameraManager> weatherCameraManagerProvider) {
    this.weatherCameraManagerProvider = weatherCameraManagerProvider;
  }

  @Override
  public WeatherCameraPlacemarkProvider get() {
    return newInstance(weatherCameraManagerProvider.get());
  }

  public static WeatherCameraPlacemarkProvider_Factory create(
      Provider<WeatherCameraManager> weatherCameraManagerProvider) {
    return new WeatherCameraPlacemarkProvider_Factory(weatherCameraManagerProvider);
  }

  public static WeatherCameraPlacemarkProvider newInstance(
      WeatherCameraManager weatherCameraManager) {
    return new WeatherCameraPlacemarkProvider(weatherCameraManager);
  }
}
