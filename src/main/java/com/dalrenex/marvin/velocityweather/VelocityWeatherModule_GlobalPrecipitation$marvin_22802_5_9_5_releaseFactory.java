/*
 * Supplies the TileProduct built by globalPrecipitation$marvin_22802_5_9_5_release on the held
 * VelocityWeatherModule. get() takes a Context and a VelocityWeatherApi from their providers,
 * Context first, and passes them with the module to the static helper. The helper calls the module
 * method and throws a NullPointerException if it returns null.
 */
package com.dalrenex.marvin.velocityweather;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VelocityWeatherModule_GlobalPrecipitation$marvin_22802_5_9_5_releaseFactory
    implements Factory<TileProduct> {
  private final VelocityWeatherModule module;

  private final Provider<Context> contextProvider;

  private final Provider<VelocityWeatherApi> apiProvider;

  public VelocityWeatherModule_GlobalPrecipitation$marvin_22802_5_9_5_releaseFactory(
      VelocityWeatherModule module,
      Provider<Context> contextProvider,
      Provider<VelocityWeatherApi> apiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public TileProduct get() {
    // No product is cached, so a second get() calls the module method again and may return a
    // different TileProduct, depending on that method.
    return globalPrecipitation$marvin_22802_5_9_5_release(
        module, contextProvider.get(), apiProvider.get());
  }

  public static VelocityWeatherModule_GlobalPrecipitation$marvin_22802_5_9_5_releaseFactory create(
      VelocityWeatherModule module,
      Provider<Context> contextProvider,
      Provider<VelocityWeatherApi> apiProvider) {
    return new VelocityWeatherModule_GlobalPrecipitation$marvin_22802_5_9_5_releaseFactory(
        module, contextProvider, apiProvider);
  }

  public static TileProduct globalPrecipitation$marvin_22802_5_9_5_release(
      VelocityWeatherModule instance, Context context, VelocityWeatherApi api) {
    return Preconditions.checkNotNullFromProvides(
        instance.globalPrecipitation$marvin_22802_5_9_5_release(context, api));
  }
}
