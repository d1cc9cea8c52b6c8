/*
 * Produces a TileProduct by calling ausPrecipitation$marvin_22802_5_9_5_release on the held
 * VelocityWeatherModule with a Context and a VelocityWeatherApi. get() resolves both providers,
 * Context first, then routes through the static helper, which turns a null return from the module
 * method into a NullPointerException. The module instance is fixed at construction and shared by
 * all calls.
 */
package com.dalrenex.marvin.velocityweather;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VelocityWeatherModule_AusPrecipitation$marvin_22802_5_9_5_releaseFactory
    implements Factory<TileProduct> {
  private final VelocityWeatherModule module;

  private final Provider<Context> contextProvider;

  private final Provider<VelocityWeatherApi> apiProvider;

  public VelocityWeatherModule_AusPrecipitation$marvin_22802_5_9_5_releaseFactory(
      VelocityWeatherModule module,
      Provider<Context> contextProvider,
      Provider<VelocityWeatherApi> apiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public TileProduct get() {
    return ausPrecipitation$marvin_22802_5_9_5_release(
        module, contextProvider.get(), apiProvider.get());
  }

  public static VelocityWeatherModule_AusPrecipitation$marvin_22802_5_9_5_releaseFactory create(
      VelocityWeatherModule module,
      Provider<Context> contextProvider,
      Provider<VelocityWeatherApi> apiProvider) {
    return new VelocityWeatherModule_AusPrecipitation$marvin_22802_5_9_5_releaseFactory(
        module, contextProvider, apiProvider);
  }

  public static TileProduct ausPrecipitation$marvin_22802_5_9_5_release(
      VelocityWeatherModule instance, Context context, VelocityWeatherApi api) {
    // Callers that already hold the module, Context and api can use this helper directly and still
    // get the same null check as get().
    return Preconditions.checkNotNullFromProvides(
        instance.ausPrecipitation$marvin_22802_5_9_5_release(context, api));
  }
}
