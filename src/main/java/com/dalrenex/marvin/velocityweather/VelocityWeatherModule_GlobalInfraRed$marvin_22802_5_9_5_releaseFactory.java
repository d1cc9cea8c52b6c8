/*
 * Produces the TileProduct returned by the module's globalInfraRed$marvin_22802_5_9_5_release
 * method, fed with a Context and a VelocityWeatherApi resolved from their providers in that order.
 * The static helper is the single path to the module method: get() uses it, and it wraps the call
 * in checkNotNullFromProvides so a null product raises a NullPointerException.
 */
package com.dalrenex.marvin.velocityweather;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VelocityWeatherModule_GlobalInfraRed$marvin_22802_5_9_5_releaseFactory
    implements Factory<TileProduct> {
  /**
   * Every get() invokes this same module object, so any state the module keeps is shared across
   * the products it builds.
   */
  private final VelocityWeatherModule module;

  private final Provider<Context> contextProvider;

  private final Provider<VelocityWeatherApi> apiProvider;

  public VelocityWeatherModule_GlobalInfraRed$marvin_22802_5_9_5_releaseFactory(
      VelocityWeatherModule module,
      Provider<Context> contextProvider,
      Provider<VelocityWeatherApi> apiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public TileProduct get() {
    return globalInfraRed$marvin_22802_5_9_5_release(
        module, contextProvider.get(), apiProvider.get());
  }

  public static VelocityWeatherModule_GlobalInfraRed$marvin_22802_5_9_5_releaseFactory create(
      VelocityWeatherModule module,
      Provider<Context> contextProvider,
      Provider<VelocityWeatherApi> apiProvider) {
    return new VelocityWeatherModule_GlobalInfraRed$marvin_22802_5_9_5_releaseFactory(
        module, contextProvider, apiProvider);
  }

  public static TileProduct globalInfraRed$marvin_22802_5_9_5_release(
      VelocityWeatherModule instance, Context context, VelocityWeatherApi api) {
    return Preconditions.checkNotNullFromProvides(
        instance.globalInfraRed$marvin_22802_5_9_5_release(context, api));
  }
}
