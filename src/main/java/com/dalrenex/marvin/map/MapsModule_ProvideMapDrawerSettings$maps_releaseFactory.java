/*
 * Dagger factory for MapDrawerSettings. It passes KxSharedPreferences from its provider to
 * MapsModule.provideMapDrawerSettings$maps_release.
 */
package com.dalrenex.marvin.map;

import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapsModule_ProvideMapDrawerSettings$maps_releaseFactory implements Factory<MapDrawerSettings> {
  private final Provider<KxSharedPreferences> prefsProvider;

  public MapsModule_ProvideMapDrawerSettings$maps_releaseFactory(
      Provider<KxSharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MapDrawerSettings get() {
    // The preferences provider is queried on every call, and the module method runs each time.
    return provideMapDrawerSettings$maps_release(prefsProvider.get());
  }

  public static MapsModule_ProvideMapDrawerSettings$maps_releaseFactory create(
      Provider<KxSharedPreferences> prefsProvider) {
    return new MapsModule_ProvideMapDrawerSettings$maps_releaseFactory(prefsProvider);
  }

  public static MapDrawerSettings provideMapDrawerSettings$maps_release(
      KxSharedPreferences prefs) {
    // A null result from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MapsModule.provideMapDrawerSettings$maps_release(prefs));
  }
}
