/*
 * Builds ConsolidateSharedPrefsMigration objects for Dagger from two SharedPreferences providers.
 * get resolves both providers on every call and passes them in a fixed order: the small prefs
 * first, then the device-specific prefs. create wraps providers in a new factory, while
 * newInstance takes preferences that are already resolved.
 */
package com.dalrenex.marvin.migrations;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsolidateSharedPrefsMigration_Factory implements Factory<ConsolidateSharedPrefsMigration> {
  private final Provider<SharedPreferences> smallPrefsProvider;

  private final Provider<SharedPreferences> deviceSpecificPrefsProvider;

  public ConsolidateSharedPrefsMigration_Factory(
      Provider<SharedPreferences> smallPrefsProvider,
      Provider<SharedPreferences> deviceSpecificPrefsProvider) {
    this.smallPrefsProvider = smallPrefsProvider;
    this.deviceSpecificPrefsProvider = deviceSpecificPrefsProvider;
  }

  @Override
  public ConsolidateSharedPrefsMigration get() {
    // Both arguments have the same type, SharedPreferences, so swapping them here or in
    // newInstance would still compile but would give the migration the wrong stores.
    return new ConsolidateSharedPrefsMigration(smallPrefsProvider.get(), deviceSpecificPrefsProvider.get());
  }

  public static ConsolidateSharedPrefsMigration_Factory create(
      Provider<SharedPreferences> smallPrefsProvider,
      Provider<SharedPreferences> deviceSpecificPrefsProvider) {
    return new ConsolidateSharedPrefsMigration_Factory(smallPrefsProvider, deviceSpecificPrefsProvider);
  }

  /** Proxies {@link ConsolidateSharedPrefsMigration#ConsolidateSharedPrefsMigration}. */
  public static ConsolidateSharedPrefsMigration newInstance(SharedPreferences smallPrefs,
      SharedPreferences deviceSpecificPrefs) {
    return new ConsolidateSharedPrefsMigration(smallPrefs, deviceSpecificPrefs);
  }
}
