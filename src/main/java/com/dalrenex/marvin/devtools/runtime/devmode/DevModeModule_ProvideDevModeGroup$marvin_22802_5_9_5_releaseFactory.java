/*
 * Supplies the dev-mode DevToolGroup by passing the set of DevTool values from its provider to
 * DevModeModule's group method. The static helper rejects a null group.
 */
package com.dalrenex.marvin.devtools.runtime.devmode;

import com.dalrenex.marvin.devtools.core.DevTool;
import com.dalrenex.marvin.devtools.core.DevToolGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class DevModeModule_ProvideDevModeGroup$marvin_22802_5_9_5_releaseFactory implements Factory<DevToolGroup> {
  private final DevModeModule module;

  private final Provider<Set<DevTool>> toolsProvider;

  public DevModeModule_ProvideDevModeGroup$marvin_22802_5_9_5_releaseFactory(DevModeModule module,
      Provider<Set<DevTool>> toolsProvider) {
    this.module = module;
    this.toolsProvider = toolsProvider;
  }

  @Override
  public DevToolGroup get() {
    // The set is read on every get, so each group is built from whatever tools the provider yields
    // at that moment. An empty set is passed on as it is.
    return provideDevModeGroup$marvin_22802_5_9_5_release(module, toolsProvider.get());
  }

  public static DevModeModule_ProvideDevModeGroup$marvin_22802_5_9_5_releaseFactory create(
      DevModeModule module, Provider<Set<DevTool>> toolsProvider) {
    return new DevModeModule_ProvideDevModeGroup$marvin_22802_5_9_5_releaseFactory(module, toolsProvider);
  }

  public static DevToolGroup provideDevModeGroup$marvin_22802_5_9_5_release(DevModeModule instance,
      Set<DevTool> tools) {
    // Only the returned group is null-checked, and the module method receives the set exactly as
    // the provider gave it.
    return Preconditions.checkNotNullFromProvides(instance.provideDevModeGroup$marvin_22802_5_9_5_release(tools));
  }
}
