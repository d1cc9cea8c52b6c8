/*
 * Builds the core DevToolGroup from a set of dev tools. get fetches the set from toolsProvider and
 * passes it, with the module, to the static provide method. That method delegates to
 * DevToolsModule and rejects a null group.
 */
package com.dalrenex.marvin.devtools.runtime;

import com.dalrenex.marvin.devtools.core.DevTool;
import com.dalrenex.marvin.devtools.core.DevToolGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DevToolsModule_ProvideCoreDevGroup$marvin_22802_5_9_5_releaseFactory implements Factory<DevToolGroup> {
  private final DevToolsModule module;

  private final Provider<Set<DevTool>> toolsProvider;

  public DevToolsModule_ProvideCoreDevGroup$marvin_22802_5_9_5_releaseFactory(
      DevToolsModule module, Provider<Set<DevTool>> toolsProvider) {
    this.module = module;
    this.toolsProvider = toolsProvider;
  }

  @Override
  public DevToolGroup get() {
    // The set is fetched again on every get; an empty set is not checked here and goes to the
    // module as is.
    return provideCoreDevGroup$marvin_22802_5_9_5_release(module, toolsProvider.get());
  }

  public static DevToolsModule_ProvideCoreDevGroup$marvin_22802_5_9_5_releaseFactory create(
      DevToolsModule module, Provider<Set<DevTool>> toolsProvider) {
    return new DevToolsModule_ProvideCoreDevGroup$marvin_22802_5_9_5_releaseFactory(module, toolsProvider);
  }

  public static DevToolGroup provideCoreDevGroup$marvin_22802_5_9_5_release(DevToolsModule instance,
      Set<DevTool> tools) {
    // A null group from the module makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCoreDevGroup$marvin_22802_5_9_5_release(tools));
  }
}
