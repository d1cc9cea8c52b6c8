/*
 * Builds a new DevToolsSettings around a KxSharedPreferences from the held provider on every get.
 * newInstance builds one from a preferences object the caller already holds.
 */
package com.dalrenex.marvin.devtools.runtime;

import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevToolsSettings_Factory implements Factory<DevToolsSettings> {
  private final Provider<KxSharedPreferences> prefsProvider;

  public DevToolsSettings_Factory(Provider<KxSharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public DevToolsSettings get() {
    return newInstance(prefsProvider.get());
  }

  public static DevToolsSettings_Factory create(Provider<KxSharedPreferences> prefsProvider) {
    return new DevToolsSettings_Factory(prefsProvider);
  }

  public static DevToolsSettings newInstance(KxSharedPreferences prefs) {
    return new DevToolsSettings(prefs);
  }
}
