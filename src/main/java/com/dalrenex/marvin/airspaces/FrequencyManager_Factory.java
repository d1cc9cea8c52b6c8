/*
 * Builds a FrequencyManager from an AirspacesManager. get() resolves the held provider and hands
 * the result to the constructor through newInstance.
 */
package com.dalrenex.marvin.airspaces;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FrequencyManager_Factory implements Factory<FrequencyManager> {
  private final Provider<AirspacesManager> airspacesManagerProvider;

  public FrequencyManager_Factory(Provider<AirspacesManager> airspacesManagerProvider) {
    this.airspacesManagerProvider = airspacesManagerProvider;
  }

  @Override
  public FrequencyManager get() {
    // A new FrequencyManager is created on every call. Resolving the AirspacesManager may in turn
    // resolve its own MyAircraft and ErsaDBManager dependencies.
    return newInstance(airspacesManagerProvider.get());
  }

  public static FrequencyManager_Factory create(
      Provider<AirspacesManager> airspacesManagerProvider) {
    return new FrequencyManager_Factory(airspacesManagerProvider);
  }

  public static FrequencyManager newInstance(AirspacesManager airspacesManager) {
    return new FrequencyManager(airspacesManager);
  }
}
