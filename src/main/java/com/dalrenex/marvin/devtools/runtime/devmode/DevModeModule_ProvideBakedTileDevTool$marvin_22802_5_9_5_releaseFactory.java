/*
 * Supplies the baked-tile DevTool by passing DevModeSettings from its provider to the
 * DevModeModule method that builds the tool. get reads the settings on each call, and the static
 * helper calls the module and throws if that call yields null.
 */
package com.dalrenex.marvin.devtools.runtime.devmode;

import com.dalrenex.marvin.devtools.core.DevTool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DevModeModule_ProvideBakedTileDevTool$marvin_22802_5_9_5_releaseFactory implements Factory<DevTool> {
  private final DevModeModule module;

  private final Provider<DevModeSettings> settingsProvider;

  public DevModeModule_ProvideBakedTileDevTool$marvin_22802_5_9_5_releaseFactory(
      DevModeModule module, Provider<DevModeSettings> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public DevTool get() {
    return provideBakedTileDevTool$marvin_22802_5_9_5_release(module, settingsProvider.get());
  }

  public static DevModeModule_ProvideBakedTileDevTool$marvin_22802_5_9_5_releaseFactory create(
      DevModeModule module, Provider<DevModeSettings> settingsProvider) {
    return new DevModeModule_ProvideBakedTileDevTool$marvin_22802_5_9_5_releaseFactory(module, settingsProvider);
  }

  public static DevTool provideBakedTileDevTool$marvin_22802_5_9_5_release(DevModeModule instance,
      DevModeSettings settings) {
    // checkNotNullFromProvides raises a NullPointerException on a null tool, so every consumer of
    // this DevTool receives a non-null value.
    return Preconditions.checkNotNullFromProvides(instance.provideBakedTileDevTool$marvin_22802_5_9_5_release(settings));
  }
}
