/*
 * Supplies the dismiss dev tool that DevToolsModule makes from DevToolsSettings. get takes the
 * settings from their provider on each call and hands them, with the module, to the static provide
 * method. That method forwards the call and throws NullPointerException if the module returns
 * null.
 */
package com.dalrenex.marvin.devtools.runtime;

import com.dalrenex.marvin.devtools.core.DevTool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the Dismiss DevTool DevTool.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DevToolsModule_ProvideDismissDevTool$marvin_22802_5_9_5_releaseFactory implements Factory<DevTool> {
  private final DevToolsModule module;

  private final Provider<DevToolsSettings> devToolsSettingsProvider;

  public DevToolsModule_ProvideDismissDevTool$marvin_22802_5_9_5_releaseFactory(
      DevToolsModule module, Provider<DevToolsSettings> devToolsSettingsProvider) {
    this.module = module;
    this.devToolsSettingsProvider = devToolsSettingsProvider;
  }

  @Override
  public DevTool get() {
    // Settings are drawn when get runs, not stored at construction, so each call may see a
    // different settings object if the provider supplies one.
    return provideDismissDevTool$marvin_22802_5_9_5_release(module, devToolsSettingsProvider.get());
  }

  public static DevToolsModule_ProvideDismissDevTool$marvin_22802_5_9_5_releaseFactory create(
      DevToolsModule module, Provider<DevToolsSettings> devToolsSettingsProvider) {
    return new DevToolsModule_ProvideDismissDevTool$marvin_22802_5_9_5_releaseFactory(module, devToolsSettingsProvider);
  }

  public static DevTool provideDismissDevTool$marvin_22802_5_9_5_release(DevToolsModule instance,
      DevToolsSettings devToolsSettings) {
    // The null check guarantees a non-null DevTool or an exception; there is no third outcome.
    return Preconditions.checkNotNullFromProvides(instance.provideDismissDevTool$marvin_22802_5_9_5_release(devToolsSettings));
  }
}
