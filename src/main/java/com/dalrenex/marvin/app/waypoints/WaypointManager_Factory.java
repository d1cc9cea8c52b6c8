/*
 * Builds WaypointManager objects from a plain SharedPreferences provider and a KxSharedPreferences
 * provider. get resolves both on every call and hands them to newInstance, which calls the
 * WaypointManager constructor directly.
 */
package com.dalrenex.marvin.app.waypoints;

import android.content.SharedPreferences;

import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaypointManager_Factory implements Factory<WaypointManager> {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<KxSharedPreferences> kxPrefsProvider;

  public WaypointManager_Factory(Provider<SharedPreferences> prefsProvider,
      Provider<KxSharedPreferences> kxPrefsProvider) {
    this.prefsProvider = prefsProvider;
    this.kxPrefsProvider = kxPrefsProvider;
  }

  @Override
  public WaypointManager get() {
    // No caching happens here, so every get yields a new WaypointManager built from freshly
    // resolved preferences objects.
    return newInstance(prefsProvider.get(), kxPrefsProvider.get());
  }

  public static WaypointManager_Factory create(Provider<SharedPreferences> prefsProvider,
      Provider<KxSharedPreferences> kxPrefsProvider) {
    return new WaypointManager_Factory(prefsProvider, kxPrefsProvider);
  }

  public static WaypointManager newInstance(SharedPreferences prefs,
      KxSharedPreferences kxPrefs) {
    // The plain preferences come first and the Kx wrapper second, as the constructor expects.
    return new WaypointManager(prefs, kxPrefs);
  }
}
