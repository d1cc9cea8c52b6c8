/*
 * Builds a new DevModeSettings around a KxSharedPreferences from the held provider on every get.
 * newInstance builds one from a preferences object the caller already holds.
 */
package com.dalrenex.marvin.devtools.runtime.devmode;

import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevModeSettings_Factory implements Factory<DevModeSettings> {
  private final Provider<KxSharedPreferences> prefsProvider;

  public DevModeSettings_Factory(Provider<KxSharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public DevModeSettings get() {
    return newInstance(prefsProvider.get());
  }

  public static DevModeSettings_Factory create(Provider<KxSharedPreferences> prefsProvider) {
    return new DevModeSettings_Factory(prefsProvider);
  }

  public static DevModeSettings newInstance(KxSharedPreferences prefs) {
    return new DevModeSettings(prefs);
  }
}
