/*
 * Supplies the Moshi built by WeatherCameraModule.provideMoshi for injection. get forwards to the
 * static provideMoshi, which calls the module method on every request. checkNotNullFromProvides
 * throws rather than let a null result reach injected code.
 */
package com.dalrenex.marvin.weatherCameras;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherCameraModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final WeatherCameraModule module;

  public WeatherCameraModule_ProvideMoshiFactory(WeatherCameraModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static WeatherCameraModule_ProvideMoshiFactory create(WeatherCameraModule module) {
    return new WeatherCameraModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(WeatherCameraModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
