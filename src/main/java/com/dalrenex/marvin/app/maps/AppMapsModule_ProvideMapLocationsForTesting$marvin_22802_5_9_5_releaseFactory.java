/*
 * Supplies a DevToolGroup by passing a Bus from its provider to the module's
 * provideMapLocationsForTesting$marvin_22802_5_9_5_release method each time get() runs. The module
 * given at construction is kept and reused for every call.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.devtools.core.DevToolGroup;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMapsModule_ProvideMapLocationsForTesting$marvin_22802_5_9_5_releaseFactory implements Factory<DevToolGroup> {
  private final AppMapsModule module;

  private final Provider<Bus> busProvider;

  public AppMapsModule_ProvideMapLocationsForTesting$marvin_22802_5_9_5_releaseFactory(
      AppMapsModule module, Provider<Bus> busProvider) {
    this.module = module;
    this.busProvider = busProvider;
  }

  @Override
  public DevToolGroup get() {
    // busProvider.get() is called on every get(), so the Bus passed in is whatever that provider
    // returns at that moment.
    return provideMapLocationsForTesting$marvin_22802_5_9_5_release(module, busProvider.get());
  }

  public static AppMapsModule_ProvideMapLocationsForTesting$marvin_22802_5_9_5_releaseFactory create(
      AppMapsModule module, Provider<Bus> busProvider) {
    return new AppMapsModule_ProvideMapLocationsForTesting$marvin_22802_5_9_5_releaseFactory(module, busProvider);
  }

  public static DevToolGroup provideMapLocationsForTesting$marvin_22802_5_9_5_release(
      AppMapsModule module, Bus bus) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(module.provideMapLocationsForTesting$marvin_22802_5_9_5_release(bus));
  }
}
