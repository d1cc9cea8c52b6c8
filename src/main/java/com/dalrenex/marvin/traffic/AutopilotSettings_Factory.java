/*
 * Builds AutopilotSettings for Dagger. get() pulls a KxSharedPreferences from the held provider
 * and passes it to newInstance, which calls the constructor, so every get() call yields a new
 * AutopilotSettings.
 */
package com.dalrenex.marvin.traffic;

import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutopilotSettings_Factory implements Factory {
  private final Provider prefsProvider;

  public AutopilotSettings_Factory(Provider prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AutopilotSettings get() {
    // The cast throws ClassCastException if the provider yields another type.
    return newInstance((KxSharedPreferences) prefsProvider.get());
  }

  public static AutopilotSettings_Factory create(Provider prefsProvider) {
    return new AutopilotSettings_Factory(prefsProvider);
  }

  public static AutopilotSettings newInstance(KxSharedPreferences prefs) {
    return new AutopilotSettings(prefs);
  }
}
