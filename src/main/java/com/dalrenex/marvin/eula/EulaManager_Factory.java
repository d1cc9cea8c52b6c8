/*
 * Builds an EulaManager from a SharedPreferences supplied by a provider.
 */
package com.dalrenex.marvin.eula;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EulaManager_Factory implements Factory<EulaManager> {
  private final Provider<SharedPreferences> prefsProvider;

  public EulaManager_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public EulaManager get() {
    // The provider is read on each call and a new EulaManager wraps whatever preferences it
    // returns.
    return newInstance(prefsProvider.get());
  }

  public static EulaManager_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new EulaManager_Factory(prefsProvider);
  }

  /**
   * Direct construction path for callers that already hold the preferences.
   */
  public static EulaManager newInstance(SharedPreferences prefs) {
    return new EulaManager(prefs);
  }
}
