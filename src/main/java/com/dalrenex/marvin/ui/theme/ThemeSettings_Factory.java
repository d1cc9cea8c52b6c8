/*
 * Builds ThemeSettings for Dagger from a single KxSharedPreferences provider. The provider is
 * resolved on each get() call and passed to newInstance, which calls the constructor. No instance
 * is cached, so each get() returns a new ThemeSettings.
 */
package com.dalrenex.marvin.ui.theme;

import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemeSettings_Factory implements Factory<ThemeSettings> {
  private final Provider<KxSharedPreferences> prefsProvider;

  public ThemeSettings_Factory(Provider<KxSharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ThemeSettings get() {
    return newInstance(prefsProvider.get());
  }

  public static ThemeSettings_Factory create(Provider<KxSharedPreferences> prefsProvider) {
    return new ThemeSettings_Factory(prefsProvider);
  }

  public static ThemeSettings newInstance(KxSharedPreferences prefs) {
    return new ThemeSettings(prefs);
  }
}
