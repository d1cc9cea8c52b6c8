/*
 * Creates AirborneStatusStateMachine objects for Dagger by pulling an AirborneSettings from the
 * held provider and handing it to the constructor through newInstance.
 */
package com.dalrenex.marvin.sensor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirborneStatusStateMachine_Factory implements Factory<AirborneStatusStateMachine> {
  private final Provider<AirborneSettings> airborneSettingsProvider;

  public AirborneStatusStateMachine_Factory(Provider<AirborneSettings> airborneSettingsProvider) {
    this.airborneSettingsProvider = airborneSettingsProvider;
  }

  @Override
  public AirborneStatusStateMachine get() {
    // The provider is queried on every call, so whether the settings object is shared depends on
    // how that provider is bound, not on this factory.
    return newInstance(airborneSettingsProvider.get());
  }

  public static AirborneStatusStateMachine_Factory create(
      Provider<AirborneSettings> airborneSettingsProvider) {
    return new AirborneStatusStateMachine_Factory(airborneSettingsProvider);
  }

  public static AirborneStatusStateMachine newInstance(AirborneSettings airborneSettings) {
    return new AirborneStatusStateMachine(airborneSettings);
  }
}
