/*
 * Creates FullscreenSettings objects from a KxSharedPreferences provider. Each get() takes the
 * preferences from the provider and passes them to the constructor through newInstance.
 */
package com.dalrenex.marvin.app.settings;

import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FullscreenSettings_Factory implements Factory<FullscreenSettings> {
  private final Provider<KxSharedPreferences> prefsProvider;

  public FullscreenSettings_Factory(Provider<KxSharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public FullscreenSettings get() {
    return newInstance(prefsProvider.get());
  }

  public static FullscreenSettings_Factory create(Provider<KxSharedPreferences> prefsProvider) {
    return new FullscreenSettings_Factory(prefsProvider);
  }

  /**
   * Direct construction path for a caller that already holds the preferences object.
   */
  public static FullscreenSettings newInstance(KxSharedPreferences prefs) {
    return new FullscreenSettings(prefs);
  }
}
