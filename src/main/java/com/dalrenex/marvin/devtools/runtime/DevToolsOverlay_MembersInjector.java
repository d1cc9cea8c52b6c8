/*
 * Sets the DevToolsSettings field of a DevToolsOverlay that already exists, using the value from
 * the provider given to the constructor.
 */
package com.dalrenex.marvin.devtools.runtime;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevToolsOverlay_MembersInjector implements MembersInjector<DevToolsOverlay> {
  private final Provider<DevToolsSettings> devToolsSettingsProvider;

  public DevToolsOverlay_MembersInjector(Provider<DevToolsSettings> devToolsSettingsProvider) {
    this.devToolsSettingsProvider = devToolsSettingsProvider;
  }

  public static MembersInjector<DevToolsOverlay> create(
      Provider<DevToolsSettings> devToolsSettingsProvider) {
    return new DevToolsOverlay_MembersInjector(devToolsSettingsProvider);
  }

  @Override
  public void injectMembers(DevToolsOverlay instance) {
    // Each call reads the provider once and assigns the result through the public static setter,
    // which can also be called directly without an injector.
    injectDevToolsSettings(instance, devToolsSettingsProvider.get());
  }

  public static void injectDevToolsSettings(DevToolsOverlay instance,
      DevToolsSettings devToolsSettings) {
    instance.devToolsSettings = devToolsSettings;
  }
}
