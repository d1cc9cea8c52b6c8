/*
 * Builds a DevToolsKeyCombo from DevToolsSettings. get fetches the settings from its provider and
 * passes them to newInstance, so each get yields a new DevToolsKeyCombo.
 */
package com.dalrenex.marvin.devtools.runtime;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DevToolsKeyCombo_Factory implements Factory<DevToolsKeyCombo> {
  private final Provider<DevToolsSettings> devToolsSettingsProvider;

  public DevToolsKeyCombo_Factory(Provider<DevToolsSettings> devToolsSettingsProvider) {
    this.devToolsSettingsProvider = devToolsSettingsProvider;
  }

  @Override
  public DevToolsKeyCombo get() {
    return newInstance(devToolsSettingsProvider.get());
  }

  public static DevToolsKeyCombo_Factory create(
      Provider<DevToolsSettings> devToolsSettingsProvider) {
    return new DevToolsKeyCombo_Factory(devToolsSettingsProvider);
  }

  public static DevToolsKeyCombo newInstance(DevToolsSettings devToolsSettings) {
    // Calls the constructor directly, with no null check on the settings or on the result.
    return new DevToolsKeyCombo(devToolsSettings);
  }
}
