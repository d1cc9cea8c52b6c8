/*
 * Dagger factory that builds MapSettings from an ErsaDBManager and KxSharedPreferences taken from
 * providers.
 */
package com.dalrenex.marvin.map;

import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapSettings_Factory implements Factory<MapSettings> {
  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<KxSharedPreferences> prefsProvider;

  public MapSettings_Factory(Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<KxSharedPreferences> prefsProvider) {
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MapSettings get() {
    // Asks both providers again on each call, so every get() constructs a new MapSettings.
    return newInstance(ersaDBManagerProvider.get(), prefsProvider.get());
  }

  public static MapSettings_Factory create(Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<KxSharedPreferences> prefsProvider) {
    return new MapSettings_Factory(ersaDBManagerProvider, prefsProvider);
  }

  /**
   * Lets callers build a MapSettings directly from ready dependencies, without going through
   * providers.
   */
  public static MapSettings newInstance(ErsaDBManager ersaDBManager, KxSharedPreferences prefs) {
    return new MapSettings(ersaDBManager, prefs);
  }
}
