/*
 * Supplies an OkHttp Cache by asking the held module's cache$marvin_22802_5_9_5_release method to
 * build one from the Application. get() resolves the Application provider, and the static helper
 * rejects a null result with a NullPointerException.
 */
package com.dalrenex.marvin.velocityweather;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class VelocityWeatherModule_Cache$marvin_22802_5_9_5_releaseFactory
    implements Factory<Cache> {
  private final VelocityWeatherModule module;

  private final Provider<Application> applicationProvider;

  public VelocityWeatherModule_Cache$marvin_22802_5_9_5_releaseFactory(
      VelocityWeatherModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // Each call asks the module again. Nothing here stores the result, so any reuse of one Cache
    // across clients has to come from how this factory is bound.
    return cache$marvin_22802_5_9_5_release(module, applicationProvider.get());
  }

  public static VelocityWeatherModule_Cache$marvin_22802_5_9_5_releaseFactory create(
      VelocityWeatherModule module, Provider<Application> applicationProvider) {
    return new VelocityWeatherModule_Cache$marvin_22802_5_9_5_releaseFactory(
        module, applicationProvider);
  }

  public static Cache cache$marvin_22802_5_9_5_release(
      VelocityWeatherModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(
        instance.cache$marvin_22802_5_9_5_release(application));
  }
}
