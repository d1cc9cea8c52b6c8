/*
 * Builds AirborneSettings objects for Dagger: each get() asks the stored provider for a
 * KxSharedPreferences and passes it to newInstance, which calls the constructor, so nothing is
 * cached here and every call yields a new instance.
 */
package com.dalrenex.marvin.sensor;

import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirborneSettings_Factory implements Factory<AirborneSettings> {
  private final Provider<KxSharedPreferences> prefsProvider;

  public AirborneSettings_Factory(Provider<KxSharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AirborneSettings get() {
    return newInstance(prefsProvider.get());
  }

  public static AirborneSettings_Factory create(Provider<KxSharedPreferences> prefsProvider) {
    return new AirborneSettings_Factory(prefsProvider);
  }

  public static AirborneSettings newInstance(KxSharedPreferences prefs) {
    return new AirborneSettings(prefs);
  }
}
